/*
 * Holds one url name paired with its url value, set through the two-argument constructor or
 * through setters after the empty constructor.
 */
package com.telvavan.renvalor.base.db.bean;

public class HostUrlData {

    public String urlName;
    public String urlValue;

    public HostUrlData(String urlName, String urlValue) {
        this.urlName = urlName;
        this.urlValue = urlValue;
    }

    /**
     * Leaves both fields null until the setters or direct field writes fill them.
     */
    public HostUrlData() {
    }

    public String getUrlName() {
        return urlName;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    public String getUrlValue() {
        return urlValue;
    }

    public void setUrlValue(String urlValue) {
        this.urlValue = urlValue;
    }
}
