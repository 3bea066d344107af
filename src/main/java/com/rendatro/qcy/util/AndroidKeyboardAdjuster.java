/*
 * Sets a root view's height to the bottom edge of the window's visible frame after each global
 * layout pass, so the content shrinks when the soft keyboard covers the bottom of the screen. Each
 * layout callback goes through onLayoutChanged to resizeContent. keyboardHeight caches the last
 * value applied, so the view is re-laid out only when that edge moves.
 */
package com.rendatro.qcy.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidKeyboardAdjuster {

	// 用于显示软键盘的视图
	public View rootView;

	// 上次计算得到的可用高度
	public int keyboardHeight;

	public ViewGroup.LayoutParams layoutParams;

	// Android 键盘适配器
	public AndroidKeyboardAdjuster(View rootView) {
		if(rootView != null){
			this.rootView = rootView;
			// Field initializers run before this body, so layoutListener is already set here even
			// though it is declared further down.
			this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(
					layoutListener);// ensure only one global layout listener
			this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(
					layoutListener);

			layoutParams = this.rootView.getLayoutParams();
		}
	}
	
	public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			AndroidKeyboardAdjuster.onLayoutChanged(AndroidKeyboardAdjuster.this);
		}
	};

	/** 当底部虚拟键盘占据屏幕空间发生变化 */
	public static void onLayoutChanged(AndroidKeyboardAdjuster adjuster) {
		adjuster.resizeContent();
	}

	/**
	 * 静态调用 用于设置给指定的试图辅助软键盘
	 * @param rootView
	 */
	public static void assistView(View rootView){
		new AndroidKeyboardAdjuster(rootView);
	}

	// 计算屏幕可用高度
	public final int computeUsableHeight() {
		Rect r = new Rect();
		rootView.getWindowVisibleDisplayFrame(r);
		// This is the frame's bottom coordinate, not a keyboard height; for example, a visible
		// frame ending at 1200 px yields 1200.
		return (r.bottom);
	}

	// 调整界面
	public final void resizeContent() {
		int value = computeUsableHeight();
		// keyboardHeight starts at 0, so the first layout pass always applies a height.
		if (value != keyboardHeight) {
			layoutParams.height = value;
			rootView.requestLayout();// 请求重新布局
			keyboardHeight = value;
		}
	}
}
