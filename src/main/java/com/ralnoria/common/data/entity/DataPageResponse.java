package com.ralnoria.common.data.entity;

/**
 * One page of a paged list: records (a List), pages and total.
 */
public class DataPageResponse<T> {

    /**
     * T is the whole records value, usually a List, not the item type.
     */
    private T records;
    private int pages;
    private int total;

    public T getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
