package com.example.geeklibrary.widget.recyclerview.listener;

/**
 * Told by KRecyclerView whether the list is scrolling.
 */
public interface OnRecyclerScrollStateListener {
    void onRecyclerScrollState(boolean scrolling);
}
