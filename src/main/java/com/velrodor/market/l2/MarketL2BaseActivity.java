/*
 * Base for the L2 market screens. onCreate inflates the subclass layout from getLayoutId, wires
 * the shared action bar (title, subtitle, back and right-hand buttons), then hands off to
 * initView. Subclasses set bar text through the setActionBar methods and can supply a help link
 * through getHelpPageUrl, which the right-hand button opens.
 */
package com.velrodor.market.l2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UPRouter;
import com.velrodor.market.R;

/**
 * L2行情相关界面的Activity基类
 *
 */
public abstract class MarketL2BaseActivity extends UPBaseActivity {
    public TextView mTitleView;
    private TextView mSubTitleView;
    private TextView mRightView;

    /**
     * Expects the subclass layout to contain the bar's title, subtitle, back and right-button ids.
     * Back closes the activity, and the right button delegates to onActionBarRightClick.
     */
    private void initActionBar() {
        mTitleView = findViewById(R.id.up_market_title_view);
        mSubTitleView = findViewById(R.id.up_market_subtitle_view);
        findViewById(R.id.up_market_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRightView = findViewById(R.id.up_market_right_btn);
        mRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionBarRightClick();
            }
        });
    }

    /**
     * 点击右上角按钮触发的事件
     */
    public void onActionBarRightClick() {
        String url = getHelpPageUrl();
        // A null or empty link does nothing, so with the default getHelpPageUrl the right button
        // has no effect.
        if (!TextUtils.isEmpty(url)) {
            UPRouter.navigate(this, url);
        }
    }

    /**
     * 获取帮助页链接地址
     *
     * @return 链接地址
     */
    public String getHelpPageUrl() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and the bar views found before initView runs, so subclasses can
        // already use mTitleView and the setters there.
        setContentView(getLayoutId());
        initActionBar();
        initView(savedInstanceState);
    }

    public void setActionBarTitle(int resId) {
        if (mTitleView != null) {
            mTitleView.setText(resId);
        }
    }

    public void setActionBarTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setActionBarSubTitle(String subTitle) {
        if (mSubTitleView != null) {
            // An empty or null subtitle hides the view instead of leaving a blank line.
            mSubTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
            mSubTitleView.setText(subTitle);
        }
    }

    public void setActionBarRightText(String text) {
        if (mRightView != null) {
            // Same rule as the subtitle: no text hides the button.
            mRightView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            mRightView.setText(text);
        }
    }

    public abstract int getLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);
}
