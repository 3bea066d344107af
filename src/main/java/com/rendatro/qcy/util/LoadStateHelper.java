package com.rendatro.qcy.util;

import androidx.annotation.Nullable;

import com.rendatro.qcy.http.PageInfo;

import adapter.LoadMoreAdapter;

public class LoadStateHelper {

    public static void applyLoadState(LoadMoreAdapter adapter, @Nullable PageInfo pageInfo) {
        // Without page info, loading more is ended rather than left pending.
        if (pageInfo == null) {
            adapter.endLoadMore();
            return;
        }

        int total = pageInfo.getPages();
        int size = pageInfo.getSize();

        if (size < total) {
            adapter.completeLoadMore();
        } else {
            adapter.endLoadMore();
        }
    }
}
