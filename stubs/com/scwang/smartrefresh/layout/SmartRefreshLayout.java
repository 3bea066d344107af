/*
 * Stand-in for SmartRefreshLayout 1.x (not served by the registry): a layout around one scrolling
 * child. Dragging down at the child's top refreshes; dragging up at its end, or (with auto load
 * more) scrolling to its end, loads more; a footer line shows while loading. finishRefresh() and
 * finishLoadMore() end each.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * Applied in the constructor, so it affects only layouts created after it was set.
     */
    public static DefaultRefreshInitializer sRefreshInitializer;

    public final TextView mFooter;
    public final int mTouchSlop;
    public boolean mEnableRefresh = true;
    public boolean mEnableLoadMore = true;
    public boolean mEnableAutoLoadMore = true;
    /**
     * This flag and the next three are only stored: nothing in this stub reads them, unlike
     * SmartRefreshLayout, where they change how dragging and loading behave.
     */
    public boolean mEnableOverScrollDrag;
    public boolean mEnableOverScrollBounce;
    public boolean mEnableLoadMoreWhenContentNotFull = true;
    public boolean mEnableScrollContentWhenRefreshed;
    public boolean mRefreshing;
    public boolean mLoading;
    public OnRefreshListener mRefreshListener;
    public OnLoadMoreListener mLoadMoreListener;
    public float mDownY;

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sRefreshInitializer = initializer;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mFooter.setPadding(pad, pad, pad, pad);
        mFooter.setText("正在加载...");
        mFooter.setVisibility(GONE);
        if (sRefreshInitializer != null) {
            sRefreshInitializer.initialize(context, this);
        }
    }

    /** The scrolling child (the first one that is not the footer). */
    public View getContentView() {
        // Any child other than the footer counts as content, so a header view declared in the
        // layout would be taken as the scrolling child here, and any further children are never
        // measured or laid out.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mFooter) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachFooter();
    }

    public void attachFooter() {
        if (mFooter.getParent() == null) {
            addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        View content = getContentView();
        if (content != null) {
            // This replaces any scroll listener the app set on the content view, and
            // View.setOnScrollChangeListener needs API 23.
            content.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    if (mEnableAutoLoadMore && y > oldY && !v.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachFooter();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int footerHeight = 0;
        if (mFooter.getVisibility() != GONE) {
            mFooter.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            footerHeight = mFooter.getMeasuredHeight();
        }
        View content = getContentView();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - footerHeight), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getContentView();
        int contentHeight = 0;
        if (content != null) {
            contentHeight = content.getMeasuredHeight();
            content.layout(0, 0, r - l, contentHeight);
        }
        if (mFooter.getVisibility() != GONE) {
            mFooter.layout(0, contentHeight, r - l, contentHeight + mFooter.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = getContentView();
        if (content == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                // Nothing is drawn while dragging: no header, no offset and no animation, because
                // the event is never intercepted and the child keeps every touch. A downward move
                // past the touch slop at the top starts a refresh at once.
                if (dy > mTouchSlop && mEnableRefresh && !content.canScrollVertically(-1)) {
                    startRefresh();
                } else if (dy < -mTouchSlop && !content.canScrollVertically(1)) {
                    startLoadMore();
                }
                break;
            default:
                break;
        }
        return false;
    }

    public void startRefresh() {
        if (mRefreshing || mLoading || !mEnableRefresh) {
            return;
        }
        // The flag stays set even with no listener, so no refresh or load more starts until
        // finishRefresh() is called.
        mRefreshing = true;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (mLoading || mRefreshing || !mEnableLoadMore || mLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        mFooter.setVisibility(VISIBLE);
        mLoadMoreListener.onLoadMore(this);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        // This one listener replaces both, so whichever of the three setters ran last wins for
        // each kind of callback.
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        mEnableScrollContentWhenRefreshed = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        mFooter.setVisibility(GONE);
        requestLayout();
        return this;
    }
}
