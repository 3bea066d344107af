/*
 * A HorizontalScrollView that copies each of its scroll positions onto one other view through
 * scrollTo, so the two move in step.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class SyncHorizontalScrollView extends HorizontalScrollView {
	
	private View syncedView;
	
	public SyncHorizontalScrollView(Context context) {
		super(context);
	}
	
	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	//通过复写onScrollChanged(...)方法来实现
	@Override
	public void onScrollChanged(int l, int t, int oldL, int oldT) {
		
		super.onScrollChanged(l, t, oldL, oldT);
		
		// 所有的参数含义都是一致的
		if (syncedView != null) {
			// Absolute positions are passed, so the other view ends exactly where this one is;
			// with no view set, nothing is mirrored.
			syncedView.scrollTo(l, t);
		}
	}
	
	public void setScrollView(View view) {
		this.syncedView = view;
	}
}
