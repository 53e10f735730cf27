package com.telvavan.renvalor.base.db.bean;

import java.util.Map;

/**
 * The host-url list: its version and the url name to url value map.
 */
public class HostUrlBean {

    public int version;
    public Map<String, String> navs;
}
