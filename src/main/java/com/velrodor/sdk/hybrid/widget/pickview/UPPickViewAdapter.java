package com.velrodor.sdk.hybrid.widget.pickview;

/**
 * Item source for the pick view: a count, items by position, and the position of a given item.
 */
public interface UPPickViewAdapter<T> {

    // 数组长度
    int getItemsCount();

    // 根据 position 获取数组的 item
    T getItem(int index);

    int indexOf(T item);
}
