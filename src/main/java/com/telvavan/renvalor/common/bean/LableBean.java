package com.telvavan.renvalor.common.bean;

/**
 * greenDAO entity (LableBeanDao): one search history label, keyed by its text.
 */
public class LableBean {

    public String Name;

    public LableBean(String Name) {
        this.Name = Name;
    }

    public LableBean() {
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
