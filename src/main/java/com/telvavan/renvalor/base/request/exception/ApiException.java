package com.telvavan.renvalor.base.request.exception;

/**
 * A failed API call: the server's result code, plus the envelope's timestamp and dataInfo
 * when the server sent them (HttpManager.ResponseTransformer), or a local message (code -9).
 */
public class ApiException extends RuntimeException {

    private final int code;
    private long timestamp;
    private Object dataInfo;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(int code, long timestamp) {
        this(code, timestamp, null);
    }

    public ApiException(int code, long timestamp, Object dataInfo) {
        super("code:" + code);
        this.code = code;
        this.timestamp = timestamp;
        this.dataInfo = dataInfo;
    }

    public int getCode() {
        return code;
    }

    public Object getDataInfo() {
        return dataInfo;
    }
}
