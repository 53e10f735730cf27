/*
 * Mutable record of one policy text: a boxed id, a title, the contents, a show flag, and creation
 * and update times as longs. Getters and setters only read and write their fields.
 */
package com.telvavan.renvalor.common.bean;

public class PolicyItemBean {

    /**
     * The id is a boxed Long, so unlike the primitive fields it is null after the no-argument
     * constructor.
     */
    public Long id;
    public String title;
    public String contents;
    /**
     * This is a primitive boolean, so it is false after the no-argument constructor, while both
     * times start at 0.
     */
    public boolean show;
    public long createTime;
    public long updateTime;

    public PolicyItemBean(Long id, String title, String contents, boolean show, long createTime, long updateTime) {
        this.id = id;
        this.title = title;
        this.contents = contents;
        this.show = show;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public PolicyItemBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
