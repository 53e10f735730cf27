/*
 * Mutable record of one home banner: id, index, picture, state, target URL and time. All fields
 * are public with plain getters and setters. No value is checked or converted, and the ints index,
 * state and time are stored exactly as given.
 */
package com.telvavan.renvalor.common.bean;

public class HomeBannerItemBean {

    public String id;
    public int index;
    public String pic;
    public int state;
    public String targetUrl;
    public int time;

    /**
     * Copies each argument straight into its field in declaration order. A null id, pic or
     * targetUrl is kept as null.
     */
    public HomeBannerItemBean(String id, int index, String pic, int state, String targetUrl, int time) {
        this.id = id;
        this.index = index;
        this.pic = pic;
        this.state = state;
        this.targetUrl = targetUrl;
        this.time = time;
    }

    public HomeBannerItemBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
