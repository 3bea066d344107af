/*
 * A HorizontalScrollView that copies each scroll position onto one other view, set through
 * setScrollView, so the two move together.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class SyncHorizontalScrollView extends HorizontalScrollView {
    public View view;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Both offsets are applied as absolute positions. With no view set, nothing is forwarded.
        if (view != null) {
            view.scrollTo(l, t);
        }
    }

    public void setScrollView(View view) {
        this.view = view;
    }
}
