/*
 * Base for quick adapters that wraps each onBindViewHolder in a try/catch. An exception thrown
 * while binding one item is swallowed, which can leave that row partly bound while the rest of the
 * list still draws. The constructors only pass their arguments to BaseQuickAdapter.
 */
package com.rendatro.qcy.ui.adapter;

import androidx.annotation.Nullable;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SafeBindAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public SafeBindAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        try {
            super.onBindViewHolder(holder, position);
        } catch (Exception ignore) {
            // A failing item bind is ignored so the list keeps rendering.
        }
    }

    public SafeBindAdapter(@Nullable List<T> data) {
        super(data);
    }

    public SafeBindAdapter(int layoutResId) {
        super(layoutResId);
    }

}
