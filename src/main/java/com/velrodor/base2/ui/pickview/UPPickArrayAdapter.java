/*
 * Serves wheel items straight from the list it was given, which is kept by reference; a null list
 * acts as empty.
 */
package com.velrodor.base2.ui.pickview;

import java.util.List;

/**
 * 以List为数据的滚轮适配器
 */
public class UPPickArrayAdapter<T> implements UPPickViewAdapter<T> {
    private final List<T> mItems;

    public UPPickArrayAdapter(List<T> items) {
        mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public T getItem(int index) {
        // Out-of-range indexes return null, which the wheel draws as empty text.
        if (mItems == null || index < 0 || index >= mItems.size()) {
            return null;
        }
        return mItems.get(index);
    }

    @Override
    public int indexOf(T item) {
        // Matches with equals and returns the first position, or -1.
        return mItems == null ? -1 : mItems.indexOf(item);
    }
}
