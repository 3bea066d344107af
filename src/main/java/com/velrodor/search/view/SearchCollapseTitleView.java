/*
 * Title bar that flips between collapsed and expanded each time it is tapped. It swaps the arrow
 * icon to match and reports the new state to a listener. Its child views are looked up in
 * onFinishInflate, so the view is meant to be inflated from XML with those child ids.
 */
package com.velrodor.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrodor.search.R;

/**
 * 可折叠标题
 *
 */
public class SearchCollapseTitleView extends ConstraintLayout implements View.OnClickListener {
    private OnCollapseChangedListener mListener;

    private TextView mTitleView;
    private ImageView mIndicatorView;

    /**
     * Starts false, meaning expanded; the arrow image is only changed on click, so the first icon
     * comes from the layout.
     */
    private boolean mCollapse; // 是否折叠

    public SearchCollapseTitleView(Context context) {
        super(context);
    }

    public SearchCollapseTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchCollapseTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isCollapse() {
        return mCollapse;
    }

    @Override
    public void onClick(View v) {
        // The state is toggled before the icon and listener are updated, so both see the new
        // value; collapsed shows the expand arrow and expanded shows the collapse arrow.
        mCollapse = !mCollapse;
        mIndicatorView.setImageResource(mCollapse? R.drawable.up_common_expand_arrow : R.drawable.up_common_collapse_arrow);
        if (mListener != null) {
            mListener.onCollapseChanged(this, mCollapse);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The whole title bar is the click target, registered only after inflation completes.
        setOnClickListener(this);
        mTitleView = findViewById(R.id.up_search_collapse_title);
        mIndicatorView = findViewById(R.id.up_search_collapse_indicator);
    }

    public void setOnCollapseChangedListener(OnCollapseChangedListener listener) {
        mListener = listener;
    }

    /**
     * Needs mTitleView, which is set only in onFinishInflate, so this must be called after the
     * view has been inflated.
     */
    public void setTitle(int titleId) {
        mTitleView.setText(titleId);
    }

    public interface OnCollapseChangedListener {
        void onCollapseChanged(View view, boolean collapse);
    }
}
