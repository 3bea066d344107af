/*
 * Hosts MarketMoneyMainFragment in flow mode under a title bar that has a back button and a
 * right-side link. The "type" query parameter of the intent's data URI selects the starting tab,
 * both on creation and when a new intent arrives. Through its Callback, the fragment reports the
 * current tab's type, and that type shows or hides the right link and becomes the target for its
 * click.
 */
package com.velrodor.market.money;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.R;

public class MarketMoneyMainActivity extends UPBaseActivity implements View.OnClickListener, MarketMoneyMainFragment.Callback {

    private MarketMoneyMainFragment mFragment;

    private TextView mRightTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the fragment transaction. Its call to getFragment creates the fragment
        // early, so the chosen page is stored before the fragment builds its pager.
        initFromIntent(getIntent());

        setContentView(R.layout.up_market_money_main_activity);

        findViewById(R.id.up_market_back_btn).setOnClickListener(this);
        mRightTitle = findViewById(R.id.up_market_title_right_view);
        mRightTitle.setOnClickListener(this);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.up_market_content_main, getFragment());
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initFromIntent(intent);
    }

    @Override
    public void setRightTitleVisibility(String type) {
        // A null or empty type hides the link. The type is kept as the view's tag so that onClick
        // can read it later.
        mRightTitle.setVisibility(TextUtils.isEmpty(type) ? View.GONE : View.VISIBLE);
        mRightTitle.setTag(type);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.up_market_back_btn) {
            finish();
        } else if (id == R.id.up_market_title_right_view) {
            // The tag holds the String type last set by setRightTitleVisibility.
            UPRouterUtil.gotoZJFY(this, (String) v.getTag());
        }
    }

    /**
     * Creates the fragment lazily, so initFromIntent and onCreate share one instance with the
     * callback already attached.
     */
    private MarketMoneyMainFragment getFragment() {
        if (mFragment == null) {
            mFragment = MarketMoneyMainFragment.instance(MarketMoneyMainFragment.MONEY_TYPE_FLOW);
            mFragment.setCallback(this);
        }
        return mFragment;
    }

    private void initFromIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            String pageType = uri.getQueryParameter("type");
            getFragment().setCurrentPage(pageType);
        }
    }
}
