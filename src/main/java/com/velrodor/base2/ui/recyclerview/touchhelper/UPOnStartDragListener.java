/*
 * Called to ask that a given view holder start being dragged.
 */
package com.velrodor.base2.ui.recyclerview.touchhelper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 请求开始拖动某个条目的监听
 */
public interface UPOnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
