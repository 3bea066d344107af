package com.velrodor.base2.ui.recyclerview.touchhelper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持拖动排序与滑动删除的Adapter接口, 由 UPSimpleItemTouchHelperCallback 调用
 */
public interface UPItemTouchHelperAdapter {
    /**
     * 条目被拖动到新位置
     *
     * @return 是否接受这次移动
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * 条目被滑动删除
     */
    void onItemDismiss(int position);

    /**
     * 拖动中的条目能否放到目标条目上
     */
    boolean canDropOver(RecyclerView.ViewHolder current, RecyclerView.ViewHolder target);
}
