/*
 * Wraps KLineView with a KLineRender whose visible count is clamped between 30 and 90 entries; a
 * new renderer is built each time that count is set, and the view gets 10 dp of bottom padding.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import lib.chart.stock.entity.KLineEntrySet;
import lib.chart.stock.render.KLineRender;
import com.rendatro.qcy.util.DensityUtil;

import com.afon.stockchart.KLineView;

public class SimpleKLineView extends KLineView {
	
	private int maxVisibleCount = 90;
	
	public SimpleKLineView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		setRender(new KLineRender(context, maxVisibleCount));
		setPadding(0, 0, 0, DensityUtil.dp2px(getContext(), 10.0F));
	}
	
	
	public SimpleKLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public SimpleKLineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	public void setDataAndNotifyChanged(KLineEntrySet entrySet, int size) {
		
		// Clamps size into 30..90: 12 gives 30, 45 stays 45 and 200 gives 90.
		if (size <= 30) {
			setMaxVisibleCount(30);
		} else if (size >= 90) {
			setMaxVisibleCount(90);
		} else {
			setMaxVisibleCount(size);
		}
		
		setEntrySet(entrySet);
		
		r();
	}
	
	public void setMaxVisibleCount(int maxVisibleCount) {
		this.maxVisibleCount = maxVisibleCount;
		// A fresh KLineRender is built with the new count and replaces the current one.
		setRender(new KLineRender(getContext(), maxVisibleCount));
	}
}
