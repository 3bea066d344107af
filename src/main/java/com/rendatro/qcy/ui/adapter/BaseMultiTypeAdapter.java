/*
 * Multi-type list adapter base that hands each bind to the library's per-type provider dispatch
 * and swallows any exception thrown while binding one item, so that item does not abort the list.
 */
package com.rendatro.qcy.ui.adapter;

import androidx.annotation.Nullable;

import java.util.List;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

public abstract class BaseMultiTypeAdapter<T, V extends BaseViewHolder> extends MultipleItemRvAdapter<T, V> {

	public BaseMultiTypeAdapter(@Nullable List<T> data) {
		super(data);
	}

	@Override public void convert(V helper, T item) {
		try {
			super.convert(helper, item);
		} catch (Exception e) {
			/* ignored */
		}
	}
}
