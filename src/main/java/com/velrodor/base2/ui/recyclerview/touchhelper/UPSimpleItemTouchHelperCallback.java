/*
 * Connects ItemTouchHelper to a UPItemTouchHelperAdapter for vertical reordering. Movement flags
 * allow only up and down drags. Drop checks go to the adapter, and moves reach it as adapter
 * positions. View holders implementing UPItemTouchHelperViewHolder are told when a gesture starts
 * and after their view is reset.
 */
package com.velrodor.base2.ui.recyclerview.touchhelper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper回调: 上下拖动排序(由 UPOnStartDragListener 手动开始, 不支持长按开始), 不支持滑动删除
 */
public class UPSimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final UPItemTouchHelperAdapter mAdapter;

    public UPSimpleItemTouchHelperCallback(UPItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With this false, a drag starts only when code calls the helper's startDrag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // No swipe flags are given, matching the disabled swipe.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        return mAdapter.canDropOver(current, target);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move happened, so the adapter should already
        // have moved its data and notified the change.
        return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only non-idle states notify the holder; a null holder fails the instanceof check.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof UPItemTouchHelperViewHolder) {
            ((UPItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The base class resets the view first, then the holder is told the gesture ended.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof UPItemTouchHelperViewHolder) {
            ((UPItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
    }
}
