/*
 * Inflates a footer layout holding a hint text and a progress bar, and switches between them for
 * the normal, ready and loading states. It also sets the content view's bottom margin and can
 * collapse its height.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatro.qcy.R;

public class XListViewFooter extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;

	public View contentView;
	public View progressBar;
	public TextView hintView;

	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public final void initView(Context context) {
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.xlistview_footer, null);
		addView(moreView);
		// The layout is inflated without a parent, so its layout params are set here to span the
		// full width and wrap the height.
		moreView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		contentView = moreView
				.findViewById(R.id.xlistview_footer_content);
		progressBar = moreView
				.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView) moreView
				.findViewById(R.id.xlistview_footer_hint_textview);
	}

	public void setState(int state) {
		// Both views are hidden first, so only the one chosen below shows; any state other than
		// READY or LOADING gets the normal hint.
		hintView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.INVISIBLE);
		if (state == STATE_READY) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_LOADING) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	public void setBottomMargin(int height) {
		// Negative values are ignored, so 0 is the smallest margin set.
		if (height < 0)
			return;
		// The cast expects contentView's params to be LinearLayout params, since LayoutParams here
		// names LinearLayout.LayoutParams.
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * normal status
	 */
	public void normal() {
		// Unlike setState, normal and loading use GONE, so the hidden view gives up its space.
		hintView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * loading status
	 */
	public void loading() {
		hintView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * hide footer
	 */
	public void hide() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		// A height of 0 collapses the content while the footer itself stays in the hierarchy; show
		// restores WRAP_CONTENT.
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}

	/**
	 * show footer
	 */
	public void show() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}

}
