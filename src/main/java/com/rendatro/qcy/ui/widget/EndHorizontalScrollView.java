/*
 * A HorizontalScrollView that copies its scroll position to another HorizontalScrollView and tells
 * a listener when it nears the end or sits at the start. Both checks run in onScrollChanged after
 * each scroll change, using a range based on the display width read in the constructor.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

/**
 * 可以监听滚动到尽头事件的HorizontalScrollView
 * 
 */
public class EndHorizontalScrollView extends HorizontalScrollView {

	public static final int SCROLL_EDGE_THRESHOLD = 100;
	public OnScrollEdgeListener scrollListener;
	public boolean touching = false;
	public int screenWidth;
	public HorizontalScrollView targetScrollView;

	public EndHorizontalScrollView(Context context) {
		this(context, null);
	}

	public EndHorizontalScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EndHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		screenWidth = ((WindowManager)(context)
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth();
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		float scrollX = this.getScrollX();
		if (targetScrollView != null) {
			targetScrollView.scrollTo(l, t);
		}
		// The range uses the display width, not this view's width, and needs a child at index 0. A
		// 2000 px child on a 1080 px display gives 920, so onReachEnd fires on every scroll change
		// past 820.
		float scrollRange = (float) this.getChildAt(0).getMeasuredWidth() - screenWidth;

		if (Math.abs(scrollX) > scrollRange - SCROLL_EDGE_THRESHOLD) {
			if (scrollListener != null) {
				scrollListener.onReachEnd();
			}
		} else if (Math.abs(scrollX) == 0.0F) {
			if (scrollListener != null) {
				scrollListener.onReachStart();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// touching stays true from ACTION_DOWN until ACTION_UP; other actions leave it
			// unchanged.
			touching = true;
			break;
		case MotionEvent.ACTION_UP:
			touching = false;
			break;
		}
		return super.onTouchEvent(ev);
	}

	public void setOnScrollListener(OnScrollEdgeListener scrollEdgeListener) {
		this.scrollListener = scrollEdgeListener;
	}

	public interface OnScrollEdgeListener {
		public void onReachEnd();
		public void onReachStart();
	}

	public void setTargetScrollView(HorizontalScrollView targetScrollView) {
		this.targetScrollView = targetScrollView;
	}
}
