package com.velrodor.base2.ui.pickview;

/**
 * 选中条目监听器
 *
 */
public interface OnItemSelectedListener {

    /**
     * 被选中的条目
     *
     * @param index 条目索引
     */
    void onItemSelected(int index);
}
