/*
 * Tells a BaseQuickAdapter, after a page arrives, whether more pages can load, using the page
 * counts in PageInfo.
 */
package com.rendatro.qcy.util;

import androidx.annotation.Nullable;

import com.rendatro.qcy.http.PageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class LoadStateHelper {

    public static void applyLoadState(BaseQuickAdapter<?, ?> adapter, @Nullable PageInfo pageInfo) {
        // Missing page info is handled as the last page.
        if (pageInfo == null) {
            adapter.loadMoreEnd();
            return;
        }

        int total = pageInfo.getPages();
        int current = pageInfo.getCurrent();

        // E.g. current 2 of 5 pages calls loadMoreComplete; current 5 of 5, or a current past the
        // total, calls loadMoreEnd.
        if (current < total) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
