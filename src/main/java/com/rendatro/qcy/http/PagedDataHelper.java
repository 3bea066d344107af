/*
 * Declares a generic helper whose static bindPage takes a callback, start page, size, key and user
 * id.
 */
package com.rendatro.qcy.http;

public final class PagedDataHelper<T> {

    public static void bindPage(SimpleData.SimpleCallback callback, int initialPage,
                                int initialSize, String key, String inputUid) {

    }
}
