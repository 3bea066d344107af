package com.rendatro.qcy.ui.adapter;

import android.util.Log;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

/**
 * A multi-type adapter (one item provider per view type) that keeps the list alive when one item
 * cannot be bound: the error is logged and the row is left as inflated.
 */
public abstract class SafeBaseAdapter<T, V extends BaseViewHolder> extends MultipleItemRvAdapter<T, V> {

    public static final String TAG = "SafeBaseAdapter";

    public SafeBaseAdapter(@Nullable List<T> data) {
        super(data);
    }

    @Override
    protected void convert(V helper, T item) {
        try {
            super.convert(helper, item);
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot bind item at " + helper.getAdapterPosition(), e);
        }
    }
}
