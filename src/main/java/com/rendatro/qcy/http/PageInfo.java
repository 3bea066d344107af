/*
 * Holds paging numbers: current page, page count, page size and total. ApiClient's json converter
 * names it as BaseResponse's second type argument, and the KEY_ constants spell the same field
 * names as strings.
 */
package com.rendatro.qcy.http;

public class PageInfo {

    public static final String KEY_CURRENT = "current";
    public static final String KEY_PAGES = "pages";
    public static final String KEY_SIZE = "size";
    public static final String KEY_TOTAL = "total";

    public int current;
    public int pages;
    public int size;
    public int total;

    public int getSize() {
        return size;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public int getCurrent() {

        return current;
    }
}
