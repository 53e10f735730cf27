/*
 * One page of results: the items as a list and a page count.
 */
package com.telvavan.renvalor.friend.bean;

import java.util.List;

public class QueryResult<T> {

    public List<T> list;
    public int pageCount;

    public List<T> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }
}
