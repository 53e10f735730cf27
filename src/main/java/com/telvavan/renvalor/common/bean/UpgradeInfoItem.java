/*
 * Mutable record of version information: a version code, a description, an app URL and a version
 * state. Its getters and setters neither check nor convert values.
 */
package com.telvavan.renvalor.common.bean;

/**
 * greenDAO entity (UpgradeInfoItemDao); a single row holding the latest version; id is the row id.
 */
public class UpgradeInfoItem {

    public Long id;
    /**
     * versionCode is stored as an int, so two codes compare numerically: 10 is greater than 9,
     * unlike in string order.
     */
    public int versionCode;
    public String versionDesc;
    public String appUrl;
    public int versionState;

    public UpgradeInfoItem(Long id, int versionCode, String versionDesc, String appUrl, int versionState) {
        this.id = id;
        this.versionCode = versionCode;
        this.versionDesc = versionDesc;
        this.appUrl = appUrl;
        this.versionState = versionState;
    }

    /**
     * Leaves id, versionDesc and appUrl null, and versionCode and versionState at 0, until they
     * are set.
     */
    public UpgradeInfoItem() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public int getVersionState() {
        return versionState;
    }

    public void setVersionState(int versionState) {
        this.versionState = versionState;
    }
}
