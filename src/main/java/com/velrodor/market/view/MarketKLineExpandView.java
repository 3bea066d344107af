/*
 * Builds a horizontal toolbar of square buttons for a K-line chart from two parallel arrays of ids
 * and drawables. The first button toggles expansion, showing or hiding every button except itself
 * and the orientation button. Clicks on every other button go to OnItemClickListener as the
 * button's id. Each button is an InnerView, and only the two move buttons are long-clickable, so
 * only they repeat their click while held.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.velrodor.market.R;
import com.velrodor.market.utils.MarketStockUtil;

public class MarketKLineExpandView extends LinearLayout implements View.OnClickListener {
    private static int[] sViewIds = new int[]{
            R.id.up_market_kline_indicator, R.id.up_market_kline_scale_large, R.id.up_market_kline_scale_small, R.id.up_market_kline_move_left, R.id.up_market_kline_move_right, R.id.up_market_kline_orientation
    };
    /**
     * Indexed in step with sViewIds, so both arrays must have the same length and order.
     */
    private static int[] sViewBgResources = new int[]{
            R.drawable.up_market_kline_expand, R.drawable.up_market_kline_scale_large, R.drawable.up_market_kline_scale_small, R.drawable.up_market_kline_left_move, R.drawable.up_market_kline_right_move, R.drawable.up_market_kline_landscape
    };

    /**
     * Filled by init in sViewIds order, so index 0 is always the expand toggle.
     */
    private View[] mViews = new View[sViewIds.length];
    private OnItemClickListener mOnItemClickListener;
    private boolean mIsExpand;
    private boolean mIsLandscape;

    public MarketKLineExpandView(Context context) {
        this(context, null);
    }

    public MarketKLineExpandView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketKLineExpandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Matches by identity and gives -1 for a view that is not one of the buttons.
     */
    private int indexOf(View view) {
        for (int i = 0; i < mViews.length; i++) {
            if (view == mViews[i]) {
                return i;
            }
        }
        return -1;
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // Read once here, so later orientation changes do not update the orientation icon unless
        // the view is rebuilt.
        mIsLandscape = MarketStockUtil.isLandscape(context);
        int viewSize = getResources().getDimensionPixelOffset(R.dimen.up_market_kline_expand_view_height);
        int viewMargin = getResources().getDimensionPixelOffset(R.dimen.up_market_kline_expand_view_margin);
        for (int i = 0; i < sViewIds.length; i++) {
            View view = new InnerView(context);
            view.setId(sViewIds[i]);
            view.setBackgroundResource(sViewBgResources[i]);
            view.setOnClickListener(this);

            LinearLayout.LayoutParams layoutParams = new LayoutParams(viewSize, viewSize);
            // mIsExpand is still false here, so the toggle starts with the expand drawable and the
            // middle buttons start GONE.
            if (i == 0) {
                view.setBackgroundResource(mIsExpand ? R.drawable.up_market_kline_collapsed : R.drawable.up_market_kline_expand);
            } else {
                // The margin goes only between buttons, never before the first.
                layoutParams.leftMargin = viewMargin;
                if (sViewIds[i] == R.id.up_market_kline_orientation) {
                    view.setBackgroundResource(mIsLandscape ? R.drawable.up_market_kline_portrait : R.drawable.up_market_kline_landscape);
                } else {
                    view.setVisibility(GONE);
                }
            }
            // Required because the InnerView constructor registers a long-click listener, which
            // makes the view long-clickable. The else branch turns that back off for buttons that
            // should not repeat.
            if (sViewIds[i] == R.id.up_market_kline_move_left || sViewIds[i] == R.id.up_market_kline_move_right) {
                view.setLongClickable(true);
            } else {
                view.setLongClickable(false);
            }

            addView(view, layoutParams);
            mViews[i] = view;
        }
    }

    public boolean isIsExpand() {
        return mIsExpand;
    }

    @Override
    public void onClick(View view) {
        int index = indexOf(view);
        if (index == 0) {
            // Auto-repeated performClick calls from the move buttons also arrive here, so each
            // repeat sends another onItemClick.
            setIsExpand(!mIsExpand);
        } else if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view.getId());
        }
    }

    public void setIsExpand(boolean isExpand) {
        // Returning early when nothing changes avoids redundant background and visibility updates.
        if (mIsExpand == isExpand) {
            return;
        }
        mIsExpand = isExpand;

        for (int i = 0; i < mViews.length; i++) {
            View view = mViews[i];
            if (i == 0) {
                view.setBackgroundResource(isExpand ? R.drawable.up_market_kline_collapsed : R.drawable.up_market_kline_expand);
            } else {
                if (view.getId() == R.id.up_market_kline_orientation) {
                    view.setBackgroundResource(mIsLandscape ? R.drawable.up_market_kline_portrait : R.drawable.up_market_kline_landscape);
                } else {
                    view.setVisibility(isExpand ? VISIBLE : GONE);
                }
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public static class InnerView extends View implements OnLongClickListener {
        private static final int DEFAULT_TIME_INTERVAL = 200;

        private int mDelayInterval;
        private boolean mIsLongPressed;

        public InnerView(Context context) {
            super(context);
            setOnLongClickListener(this);
        }

        /**
         * Clicks while the press lasts, shrinking the delay by 1.3 each time with int truncation:
         * 200, 153, 117, 90, 69 and so on, down to 1 ms, where it stays.
         */
        private Runnable mClickRunnable = new Runnable() {
            @Override
            public void run() {
                if (mIsLongPressed) {
                    performClick();
                    if (mDelayInterval > 1) {
                        mDelayInterval /= 1.3f;
                    }
                    InnerView.this.postDelayed(this, mDelayInterval);
                }
            }
        };

        @Override
        public boolean onLongClick(View v) {
            mIsLongPressed = true;
            mDelayInterval = DEFAULT_TIME_INTERVAL;
            postDelayed(mClickRunnable, DEFAULT_TIME_INTERVAL);
            // Returning true consumes the long press, so no ordinary click fires on release. The
            // first repeat comes 200 ms later.
            return true;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int action = event.getAction();
            // Lifting or cancelling the touch stops the repetition. The event still goes to super
            // so normal press and click handling work.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mIsLongPressed = false;
                removeCallbacks(mClickRunnable);
            }
            return super.onTouchEvent(event);
        }


    }

    public interface OnItemClickListener {
        /**
         * Receives the button's int view id, widened to long.
         */
        void onItemClick(long id);
    }
}
