package com.rendatro.qcy.ui.adapter;

import android.content.Context;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Divider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Divider row between groups of a mixed list. A Divider carries no data, so nothing is bound.
 */
public class DividerItemProvider extends BaseItemProvider<Divider, BaseViewHolder> {
    public final int viewType;

    public DividerItemProvider(Context context, int viewType) {
        this.mContext = context;
        this.viewType = viewType;
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public int layout() {
        return R.layout.item_search_course_divider;
    }

    @Override
    public void convert(BaseViewHolder helper, Divider data, int position) {
    }
}
