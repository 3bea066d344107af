/*
 * Stand-in for the Android-PullToRefresh library (modified fork; not served by the registry).
 * A vertical layout holding a header label and the refreshable view. When the refreshable view is
 * at its start and the user drags down past a threshold and lets go, it shows the refreshing
 * header and calls the refresh listener; onRefreshComplete() hides the header again.
 * Written from the members the app calls.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        /**
         * Unlike the library, where every mode except DISABLED and MANUAL_REFRESH_ONLY permits a
         * pull, PULL_FROM_END gives false here. This stub has no pull from the end, so BOTH acts
         * as PULL_FROM_START.
         */
        public boolean permitsPullToRefresh() {
            return this == PULL_FROM_START || this == BOTH;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    static final float FRICTION = 2.0f;

    public final T mRefreshableView;
    public final TextView mHeaderView;
    public final int mTouchSlop;
    public Mode mMode = Mode.PULL_FROM_START;
    public State mState = State.RESET;
    public CharSequence mLastUpdatedLabel;
    public OnRefreshListener<T> mOnRefreshListener;
    public OnRefreshListener2<T> mOnRefreshListener2;
    public OnPullEventListener<T> mOnPullEventListener;
    public OnLastItemVisibleListener mOnLastItemVisibleListener;
    public float mInitialY;
    public boolean mIsBeingDragged;
    public final Runnable mCompleteRunnable = new Runnable() {
        @Override
        public void run() {
            onRefreshComplete();
        }
    };
    public final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            setRefreshing();
        }
    };

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header is a plain TextView shown above the content only while pulling or refreshing.
        // The content never follows the finger, whereas the library scrolls it with the pull.
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setVisibility(GONE);
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Creates the view that scrolls the content (a ListView, a ScrollView...). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first row at the top, so a pull can start. */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                mLastUpdatedLabel = label;
                updateHeader();
            }
        };
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final State getState() {
        return mState;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING || mState == State.MANUAL_REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        mOnPullEventListener = listener;
    }

    /** Shows the refreshing header and calls the refresh listener. */
    public final void setRefreshing() {
        removeCallbacks(mRefreshRunnable);
        if (isRefreshing()) {
            return;
        }
        setState(State.MANUAL_REFRESHING);
        callRefreshListener();
    }

    /** Starts a refresh (as {@link #setRefreshing()}) after the given delay in milliseconds. */
    public final void setRefreshing(long delayMillis) {
        removeCallbacks(mRefreshRunnable);
        if (delayMillis <= 0) {
            setRefreshing();
        } else {
            postDelayed(mRefreshRunnable, delayMillis);
        }
    }

    /** Ends the refresh: hides the header. */
    public final void onRefreshComplete() {
        removeCallbacks(mCompleteRunnable);
        if (mState != State.RESET) {
            setState(State.RESET);
        }
    }

    /** Ends the refresh (as {@link #onRefreshComplete()}) after the given delay in milliseconds. */
    public final void onRefreshComplete(long delayMillis) {
        removeCallbacks(mCompleteRunnable);
        postDelayed(mCompleteRunnable, delayMillis);
    }

    /**
     * This always calls onPullDownToRefresh on a two-way listener, whereas the library calls
     * onPullUpToRefresh for a pull from the end.
     */
    public final void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            mOnRefreshListener2.onPullDownToRefresh(this);
        }
    }

    public final void setState(State state) {
        mState = state;
        updateHeader();
        if (mOnPullEventListener != null) {
            // The direction is fixed here, whereas the library passes the mode of the current
            // pull.
            mOnPullEventListener.onPullEvent(this, state, Mode.PULL_FROM_START);
        }
    }

    public final void updateHeader() {
        CharSequence text;
        switch (mState) {
            case PULL_TO_REFRESH:
                text = "下拉刷新";
                break;
            case RELEASE_TO_REFRESH:
                text = "释放立即刷新";
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                text = "正在刷新...";
                break;
            default:
                mHeaderView.setVisibility(GONE);
                return;
        }
        if (mLastUpdatedLabel != null && mLastUpdatedLabel.length() > 0) {
            text = text + "\n" + mLastUpdatedLabel;
        }
        mHeaderView.setText(text);
        mHeaderView.setVisibility(VISIBLE);
    }

    public final boolean isPullToRefreshEnabled() {
        return mMode.permitsPullToRefresh() && isEnabled() && !isRefreshing();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && event.getY() - mInitialY > mTouchSlop && isReadyForPullStart()) {
                    mIsBeingDragged = true;
                }
                break;
            default:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                return isReadyForPullStart();
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    float pulled = (event.getY() - mInitialY) / FRICTION;
                    State state = pulled >= getPullThreshold() ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                    if (state != mState) {
                        setState(state);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Unlike the library, which refreshes only when a refresh listener is set,
                    // this enters REFRESHING even with no listener and stays there until
                    // onRefreshComplete().
                    if (mState == State.RELEASE_TO_REFRESH) {
                        setState(State.REFRESHING);
                        callRefreshListener();
                    } else {
                        setState(State.RESET);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /** Distance to pull, in pixels, before letting go starts a refresh. */
    public final float getPullThreshold() {
        // The threshold is a fixed 64 dp here, whereas the library uses the header's size.
        return 64 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mCompleteRunnable);
        removeCallbacks(mRefreshRunnable);
        super.onDetachedFromWindow();
    }
}
