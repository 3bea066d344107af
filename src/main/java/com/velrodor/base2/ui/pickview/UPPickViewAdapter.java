package com.velrodor.base2.ui.pickview;

/**
 * 滚轮适配器
 *
 */
public interface UPPickViewAdapter<T> {

    /**
     * 获取条目数
     *
     * @return 条目数
     */
    int getItemsCount();

    /**
     * 获取条目
     *
     * @param index 索引
     * @return 条目
     */
    T getItem(int index);

    /**
     * 获取条目索引
     *
     * @param item 条目
     * @return 条目索引
     */
    int indexOf(T item);
}
