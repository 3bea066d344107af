/*
 * A LinearLayout that intercepts touch events unless the move is a drag of more than 50 px that is
 * more horizontal than vertical. Each event it handles itself is passed on to every child in turn.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class SyncScrollListLinearLayout extends LinearLayout {
	
	private boolean isIntercepting = false;
	
	private float downX, downY;
	private float moveX, moveY;
	private float deltaX, deltaY;
	
	public SyncScrollListLinearLayout(Context context) {
		super(context);
	}
	
	public SyncScrollListLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SyncScrollListLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		isIntercepting = false;
		
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				deltaX = 0;
				deltaY = 0;
				downX = ev.getX();
				downY = ev.getY();
				moveX = downX;
				moveY = downY;
				break;
			
			case MotionEvent.ACTION_MOVE:
				moveX = ev.getX();
				moveY = ev.getY();
				break;
		}
		
		// ACTION_DOWN resets both points, so its deltas are zero and a down is always intercepted;
		// e.g. a move 80 px across and 20 px down gives deltaX 80, above 50 and above 20, so it is
		// not intercepted.
		deltaX = Math.abs(moveX - downX);
		deltaY = Math.abs(moveY - downY);
		
		if (deltaX > 50 && deltaX > deltaY)
			isIntercepting = false;
		else
			isIntercepting = true;
		
		return isIntercepting;
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		int col = this.getChildCount();
		
		// Each child gets the same event in this layout's coordinates, and an exception from one
		// child is printed while the rest still get the event; returning true keeps the later
		// events of the gesture coming here.
		for (int i = 0; i < col; i++) {
			View view = this.getChildAt(i);
			try {
				view.dispatchTouchEvent(event);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return true;
	}
}
