/*
 * Shows one ranked stock list in a single fragment container, with a title and sort direction
 * chosen by whether the caller asked for risers or fallers. onCreate reads the request from a
 * deep-link URI or from extras, then sets the title and view and adds the list fragment, in that
 * order, because both the title and the fragment use the parsed fields. The business code picks
 * which list fragment is created.
 */
package com.velrodor.market.hq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.R;
import com.velrodor.market.list.MarketListBaseFragment;
import com.velrodor.market.list.MarketListFXDetailFragment;
import com.velrodor.market.list.MarketListYYDetailFragment;

public class MarketRiseFallActivity extends UPBaseActivity implements View.OnClickListener {

    private boolean mIsRiseType = false;
    private int mBusiness = 0;
    private String mActivityTitle = null;

    /**
     * A title extra overrides the default rise or fall string resource.
     */
    private void initActivityTitle() {
        TextView titleView = findViewById(R.id.up_market_activity_title);
        if (TextUtils.isEmpty(mActivityTitle)) {
            titleView.setText(mIsRiseType ? R.string.up_market_top_rise : R.string.up_market_top_fall);
        } else {
            titleView.setText(mActivityTitle);
        }
    }

    private void initFragment() {
        MarketListBaseFragment fragment;
        // Codes 95 and 96 select the FX detail list with arguments 2 and 1, and 97 selects the YY
        // detail list. Every other code, including the default 0, creates a MarketRiseFallFragment
        // for that code.
        if (mBusiness == 95) {
            fragment = MarketListFXDetailFragment.instance(2);
        } else if (mBusiness == 96){
            fragment = MarketListFXDetailFragment.instance(1);
        } else if (mBusiness == 97) {
            fragment = MarketListYYDetailFragment.instance();
        } else {
            fragment = MarketRiseFallFragment.newInstance(mBusiness);
        }

        // 2: descending for rise, 1: ascending for fall
        fragment.setSortType(mIsRiseType ? 2 : 1);
        fragment.setActiveState(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.up_market_fragment_container, fragment);
        // Commits even if the activity state is already saved, so no exception is thrown; that
        // transaction can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void initView() {
        findViewById(R.id.up_market_back_btn).setOnClickListener(this);
        findViewById(R.id.up_market_search_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_back_btn) {
            finish();
        } else if (v.getId() == R.id.up_market_search_btn) {
            UPRouterUtil.gotoMarketSearch(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // A URI only sets the direction ("1" means rise), so business stays 0 and the title
            // stays null. The screen then shows the default title and MarketRiseFallFragment(0).
            if (getIntent().getData() != null) {
                String type = getIntent().getData().getQueryParameter("type");
                this.mIsRiseType = "1".equals(type);
            } else {
                this.mIsRiseType = getIntent().getBooleanExtra("type", false);
                this.mBusiness = getIntent().getIntExtra("business", 0);
                this.mActivityTitle = getIntent().getStringExtra("title");
            }
        }
        // Runs after parsing, because initActivityTitle and initFragment read the fields set
        // above.
        setContentView(R.layout.up_market_rise_fall_activity);
        initActivityTitle();
        initView();
        initFragment();
    }
}
