/*
 * Carries a list of title strings and a version string, returned by the getters as stored.
 */
package com.telvavan.renvalor.bussinessModel.api.bean;

import java.util.List;

public class FriendTitleInfoBean {

    public List<String> titles;
    public String version;

    public List<String> getTitles() {
        return titles;
    }

    public String getVersion() {
        return version;
    }
}
