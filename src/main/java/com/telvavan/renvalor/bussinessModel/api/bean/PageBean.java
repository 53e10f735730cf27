/*
 * Holds one page of a list: its index, the items of type T and a total. The setters and getters
 * store and return the values as given, and nothing checks index or total against the list size.
 */
package com.telvavan.renvalor.bussinessModel.api.bean;

import java.util.List;

public class PageBean<T> {

    public int index;
    public List<T> list;
    public int total;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
