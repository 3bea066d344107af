/*
 * A horizontal scroll view that copies each scroll change to an optional second
 * HorizontalScrollView. It also tells a listener when the offset returns to 0 or nears the end.
 * The end test compares the offset with the first child's measured width minus the display width
 * read at construction, not with this view's own width.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

/**
 * 支持监听是否滚动到末尾的横向的ScrollView
 */
public class EndHorizontalScrollView extends HorizontalScrollView {
    private OnScrollEndListener scrollListener;
    private HorizontalScrollView targetScrollView;

    /**距离末端偏移量*/
    private final static int endThreshold = 100;
    /**手指接触状态*/
    private boolean touching = false;
    /**
     * Display width in pixels, read once in the constructor and not refreshed afterwards.
     */
    private int screenWidth;

    public EndHorizontalScrollView(Context context) {
        this(context, null);
    }
    public EndHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public EndHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        float scrollX = EndHorizontalScrollView.this.getScrollX();

        // Copies every scroll change, programmatic ones included, onto the target view at the same
        // offsets.
        if(targetScrollView!=null){
            targetScrollView.scrollTo(l, t);
        }

        // Calls onScrollToEnd on every scroll change while the offset is within endThreshold px of
        // the end, so the listener can fire many times in a row. Example: a 1500 px child on a
        // 1080 px display gives a limit of 320, so any scrollX above 320 counts as the end. A
        // child must be present for getChildAt(0).
        if(Math.abs(scrollX) > getChildAt(0).getMeasuredWidth()-screenWidth-endThreshold){
            if(null != scrollListener){
                scrollListener.onScrollToEnd();
            }
        }else if(Math.abs(scrollX) == 0){
            if(null != scrollListener){
                scrollListener.onScrollToStart();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only records whether a finger is down; every event still goes to the default scrolling
        // handling.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                break;
            default:
                break;

        }
        return super.onTouchEvent(ev);
    }

    public interface OnScrollEndListener{
        void onScrollToStart();
        void onScrollToEnd();
    }

    /**
     * Null removes the listener, since both callbacks are guarded by a null check.
     */
    public void setOnScrollListener(OnScrollEndListener scrollListener){
        this.scrollListener = scrollListener;
    }

    public void setTargetScrollView(HorizontalScrollView targetScrollView){
        this.targetScrollView = targetScrollView;
    }
}
