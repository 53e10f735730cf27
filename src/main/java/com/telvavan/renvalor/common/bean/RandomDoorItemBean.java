/*
 * Mutable record of one item: id, index, picture, tag, name, description and state. Every field is
 * public and each accessor only reads or writes it, so callers can also set fields directly.
 */
package com.telvavan.renvalor.common.bean;

public class RandomDoorItemBean {

    public String id;
    public int index;
    public String pic;
    public String tag;
    public String name;
    public String desc;
    public int state;

    /**
     * Arguments map to fields by position. tag comes just before name and desc, and all three are
     * Strings, so swapping any of them still compiles but stores wrong values.
     */
    public RandomDoorItemBean(String id, int index, String pic, String tag, String name, String desc, int state) {
        this.id = id;
        this.index = index;
        this.pic = pic;
        this.tag = tag;
        this.name = name;
        this.desc = desc;
        this.state = state;
    }

    /**
     * The strings stay null and index and state stay 0 until their setters run.
     */
    public RandomDoorItemBean() {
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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
