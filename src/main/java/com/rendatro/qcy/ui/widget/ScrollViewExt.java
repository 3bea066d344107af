/*
 * Reports each scroll change to an optional listener as reaching the bottom, reaching the top, or
 * scrolling in between, judged against the first child's bottom edge.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 设置滚动监听的ScrollView
 */
public class ScrollViewExt extends ScrollView {

    public ScrollListener listener;

    public ScrollViewExt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewExt(Context context) {
        super(context);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a child there is no content height to compare, so no callback fires.
        View contentView = getChildAt(0);
        if (contentView == null) {
            return;
        }
        int contentViewHeight = contentView.getBottom();
        int scrollViewHeight = getHeight();
        int scrollViewScrollY = getScrollY();
        // Bottom is tested first and needs an exact match: the child's bottom must equal the
        // visible height plus the scroll offset. Any offset in between, including fractional
        // overshoot, counts as scrolling.
        if (contentViewHeight - (scrollViewHeight + scrollViewScrollY) == 0) {  // 滚动到底部
            if (listener != null) {
                listener.onScrollToBottom();
            }
        } else if (getScrollY() == 0) {  // 滚动到顶部
            if (listener != null) {
                listener.onScrollToTop();
            }
        } else {  // 滚动中,既不是顶部也不是底部

            if (listener != null) {
                listener.onScrolling();
            }
        }

    }

    public void setScrollViewListener(ScrollListener listener) {
        this.listener = listener;
    }

    public interface ScrollListener {

        void onScrollToBottom();

        void onScrolling();

        void onScrollToTop();
    }
}
