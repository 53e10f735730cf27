/*
 * Mutable record of one start page item: an id, a picture and a target URL, each a public String
 * with a plain getter and setter.
 */
package com.telvavan.renvalor.common.bean;

/**
 * greenDAO entity (StartPageItemBeanDao); id is the key.
 */
public class StartPageItemBean {

    /**
     * The id is a String, not a boxed Long like some other records, so it is null until assigned.
     */
    public String id;
    public String pic;
    public String targetUrl;

    public StartPageItemBean(String id, String pic, String targetUrl) {
        this.id = id;
        this.pic = pic;
        this.targetUrl = targetUrl;
    }

    public StartPageItemBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
