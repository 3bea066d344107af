/*
 * Callback contract for a RecyclerView's scroll-state changes and scroll deltas.
 */
package com.rendatro.qcy.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface OnRecyclerScrollListener {
    void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState);

    void onScrolled2(@NonNull RecyclerView recyclerView, int dx, int dy);
}
