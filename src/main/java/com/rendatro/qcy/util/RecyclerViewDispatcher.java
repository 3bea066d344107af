/*
 * Two static dispatch methods for OnRecyclerScrollListener with empty bodies, so neither calls the
 * listener or reads the RecyclerView or scroll values, and a null listener has no effect.
 */
package com.rendatro.qcy.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewDispatcher {

    public static void dispatchScrolled(OnRecyclerScrollListener listener, @NonNull RecyclerView recyclerView, int dx, int dy) {
    }

    public static void dispatchScrollStateChanged(OnRecyclerScrollListener listener, @NonNull RecyclerView recyclerView, int newState) {
    }
}
