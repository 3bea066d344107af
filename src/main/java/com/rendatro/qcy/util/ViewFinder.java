/*
 * Finds a child view by id once and caches it in a SparseArray stored as the root view's tag, so
 * repeated lookups skip findViewById.
 */
package com.rendatro.qcy.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
	@SuppressWarnings("unchecked")
	public static <T extends View> T findViewCached(View rootView, int id) {
		// The root's tag must be unset or already this cache; any other tag object makes this cast
		// throw ClassCastException.
		SparseArray<View> views = (SparseArray<View>) rootView.getTag();
		if (views == null) {
			views = new SparseArray<View>();
			rootView.setTag(views);
		}

		View view = views.get(id);
		// A missing id caches null, so each later call searches the tree again.
		if (view == null) {
			view = rootView.findViewById(id);
			views.put(id, view);
		}

		return (T) view;
	}

}
