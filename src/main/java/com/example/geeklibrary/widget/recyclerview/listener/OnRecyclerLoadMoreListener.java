package com.example.geeklibrary.widget.recyclerview.listener;

/**
 * Called by KRecyclerView when the list is scrolled to its end.
 */
public interface OnRecyclerLoadMoreListener {
    void onRecyclerLoadMore();
}
