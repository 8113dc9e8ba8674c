package com.lanralor.coach.data;

import java.util.List;

/**
 * Paging envelope: page count, current page, page size, total, and the records of type T.
 */
public class BaseListBean<T> {

    public int pages;
    public int current;
    public int size;
    public int total;

    public List<T> record;

}
