/*
 * Title bar that shows or hides a separate content view when tapped, and forwards taps on its more
 * icon and ad text to a listener along with a caller-chosen tag object. setExpandContentView must
 * be called before tapping toggles anything; until then, taps on the bar itself do nothing. The
 * expanded state is not stored but read from the content view's visibility each time.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrodor.market.R;

public class MarketExpandableTitleView extends RelativeLayout implements View.OnClickListener {

    /**
     * Listeners compare these with the viewId passed to onClick to tell the two child taps apart.
     */
    public static final int CLICK_ID_MORE = R.id.up_market_more_icon;
    public static final int CLICK_ID_AD = R.id.up_market_ad_view;

    public MarketExpandableTitleView(Context context) {
        this(context, null);
    }

    public MarketExpandableTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return mExpandContentView != null && mExpandContentView.getVisibility() == VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // Taps on the bar itself toggle the content; child taps skip the toggle and only notify.
        if (v == this) {
            if (mExpandContentView != null) {
                // Visible content collapses to GONE and any other state expands, and the icon
                // follows.
                boolean isExpand = (mExpandContentView.getVisibility() != View.VISIBLE);
                mExpandContentView.setVisibility(isExpand ? View.VISIBLE : View.GONE);
                mIconView.setBackgroundResource(isExpand ? R.drawable.up_market_icon_expand : R.drawable.up_market_icon_collapse);
                if (mListener != null) {
                    mListener.onExpand(mExpandTag, isExpand);
                }
            }
        } else {
            if (mListener != null) {
                mListener.onClick(mExpandTag, v.getId());
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.up_market_expand_title_view, this, true);
        mIconView = findViewById(R.id.up_market_expand_icon);
        mTitleView = findViewById(R.id.up_market_expand_title);
        mMoreIconView = findViewById(R.id.up_market_more_icon);
        mAdView = findViewById(R.id.up_market_ad_view);

        // The bar and both children share this listener, which onClick splits by view identity.
        setOnClickListener(this);
        mMoreIconView.setOnClickListener(this);
        mAdView.setOnClickListener(this);
    }

    public void setAdText(String text){
        mAdView.setText(text);
        // Empty or null text hides the ad view.
        mAdView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setExpandContentView(View expandContentView, Object expandTag, Listener listener) {
        mExpandContentView = expandContentView;
        mExpandTag = expandTag;
        mListener = listener;
    }

    public void setMoreIconVisibility(int visibility) {
        mMoreIconView.setVisibility(visibility);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public interface Listener {
        void onExpand(Object expandTag, boolean isExpand);
        void onClick(Object expandTag, int viewId);
    }

    private View mIconView;
    private TextView mTitleView;
    private View mMoreIconView;
    private TextView mAdView;

    private Object mExpandTag;
    private View mExpandContentView;
    private Listener mListener;
}
