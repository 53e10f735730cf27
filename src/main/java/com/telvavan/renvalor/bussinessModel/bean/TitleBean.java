package com.telvavan.renvalor.bussinessModel.bean;

/**
 * greenDAO entity (TitleBeanDao); id is the row id returned by insert; userId 0 marks a default title.
 */
public class TitleBean {

    public Long id;
    public int userId;
    public String title;

    public TitleBean(Long id, int userId, String title) {
        this.id = id;
        this.userId = userId;
        this.title = title;
    }

    public TitleBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
