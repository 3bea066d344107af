/*
 * A vertical layout that hides its top view when the user drags upward far enough, and cancels the
 * touch for its children once that happens. dispatchTouchEvent records the down point and checks
 * each move. After any collapse or expand, touches are ignored for 150 ms through a Handler
 * message. The next move after that is then treated as a fresh down, so the drag is measured from
 * there. Callback reports only collapses caused by a drag.
 */
package com.velrodor.market.optional.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.velrodor.market.R;

/**
 * 自选设置拖动变化的layout
 */

public class MarketOptionalScrollLayout extends LinearLayout implements Handler.Callback {

    public MarketOptionalScrollLayout(Context context) {
        this(context, null);
    }

    public MarketOptionalScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketOptionalScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        // 添加防抖动
        mHandler = new Handler(this);
        // mUpLimit is the upward drag distance, in pixels, that must be exceeded before a
        // collapse.
        mUpLimit = getResources().getDimensionPixelSize(R.dimen.up_market_optional_scroll_up_limit);
        mDownLimit = getResources().getDimensionPixelSize(R.dimen.up_market_optional_scroll_down_limit);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain this child, since collapse and expand read mTopView without a
        // null check.
        mTopView = findViewById(R.id.up_market_optional_index_expand_view);
    }

    private float mDownX;
    private float mDownY;
    private boolean mHasScrolled = false;

    // 用来处理一次折叠之后 需要暂时不处理折叠
    private boolean mIsScrolling = false;
    private boolean mNeedChangeAction = false;
    private int mUpLimit;
    private int mDownLimit;
    private View mTopView;
    private Handler mHandler;

    private Callback mCallback;

    public void setCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the pause is active, the event is not dispatched at all, so children receive
        // nothing.
        if (mIsScrolling) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mHasScrolled = false;
                break;
            case MotionEvent.ACTION_UP:
                if (mHasScrolled) {
                    // Turning the up into a cancel stops children that saw the down from treating
                    // the gesture as a click after the panel collapsed.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                mHasScrolled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mNeedChangeAction) {
                    // After the pause, the first move is rewritten as a down and becomes the new
                    // origin, so children begin a fresh gesture.
                    event.setAction(MotionEvent.ACTION_DOWN);
                    mDownX = event.getX();
                    mDownY = event.getY();
                    mNeedChangeAction = false;
                }
                // Once the drag triggers a collapse, this move is sent to children as a cancel.
                if (checkIfNeedScroll(event.getX() - mDownX, event.getY() - mDownY)) {
                    mHasScrolled = true;
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mHasScrolled = false;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsScrolling) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mNeedChangeAction) {
                    mDownX = event.getX();
                    mDownY = event.getY();
                    mNeedChangeAction = false;
                }
                checkIfNeedScroll(event.getX() - mDownX, event.getY() - mDownY);
                break;
        }
        // Returning true keeps move events coming to this view when no child consumed the down.
        return true;
    }

    private boolean checkIfNeedScroll(float dx, float dy) {
        boolean result = false;
        float absDx = Math.abs(dx);
        float absDy = Math.abs(dy);

        // 向上滑动
        if (absDy > absDx && dy < -mUpLimit) {
            result = collapse();
            if (result && mCallback != null) {
                mCallback.onStateChange(false);
            }
        }
        return result;
    }

    /**
     * 向上滑动 需要收起部分
     */
    public boolean collapse() {
        boolean result = false;
        if (mTopView.getVisibility() == View.VISIBLE) {
            result = true;
            mTopView.setVisibility(View.GONE);

            // 添加防抖动
            mIsScrolling = true;
            // The delayed message clears mIsScrolling after 150 ms; handleMessage does not inspect
            // the message code 0.
            mHandler.sendEmptyMessageDelayed(0, 150);
        }
        return result;
    }

    /**
     * 展开顶部部分
     */
    public boolean expand() {
        boolean result = false;
        // Only a GONE view is expanded; an already visible view returns false. Expanding here does
        // not notify mCallback.
        if (mTopView.getVisibility() == View.GONE) {
            result = true;
            mTopView.setVisibility(View.VISIBLE);

            // 添加防抖动
            mIsScrolling = true;
            mHandler.sendEmptyMessageDelayed(0, 150);
        }
        return result;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // This sets mNeedChangeAction, so the next move event resets the drag origin.
        if (mIsScrolling) {
            mIsScrolling = false;
            // 重新初始化ACTION_DOWN的状态
            mNeedChangeAction = true;
        }
        return true;
    }

    public interface Callback {
        void onStateChange(boolean isExpand);
    }
}
