package com.telvavan.renvalor.base.bean;

/**
 * The HTTP response envelope: code 0 is success, dataInfo carries the payload.
 */
public class BaseBean<T> {

    public int code;
    public long timestamp;
    public T dataInfo;

    public boolean requestSuccess() {
        return code == 0;
    }
}
