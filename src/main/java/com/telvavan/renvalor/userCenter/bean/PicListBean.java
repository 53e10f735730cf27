/*
 * Picture entry with local file path, upload progress and status, and result url.
 */
package com.telvavan.renvalor.userCenter.bean;

public class PicListBean {

    public String filePath;
    public int progress;
    public int uploadStatus;
    public String url;
}
