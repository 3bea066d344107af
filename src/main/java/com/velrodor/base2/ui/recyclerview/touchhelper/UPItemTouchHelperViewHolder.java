package com.velrodor.base2.ui.recyclerview.touchhelper;

/**
 * 拖动状态变化时得到通知的ViewHolder接口
 */
public interface UPItemTouchHelperViewHolder {
    /**
     * 条目开始被拖动或滑动
     */
    void onItemSelected();

    /**
     * 拖动或滑动结束
     */
    void onItemClear();
}
