/*
 * Inflates a screen with a title bar, wires its back and search buttons to this activity, and puts
 * a new subject-change fragment into the content container. The lifecycle drives the fragment's
 * data: onResume asks it to start refreshing and onStop asks it to stop, so its polling runs only
 * while the screen is visible.
 */
package com.velrodor.market.subject;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.IUPCommonFragment;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;

/**
 * Hosts {@link MarketSubjectChangeFragment} with a back and a search button.
 */
public class MarketSubjectChangeActivity extends UPBaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_subject_change_title_back) {
            finish();
        } else if (v.getId() == R.id.up_market_subject_change_title_search) {
            // Search opens through the shared router; this activity stays on the back stack under
            // it.
            UPRouterUtil.gotoMarketSearch(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_market_subject_change_activity);

        findViewById(R.id.up_market_subject_change_title_back).setOnClickListener(this);
        findViewById(R.id.up_market_subject_change_title_search).setOnClickListener(this);

        // Replace runs on every onCreate, so after a recreation a new fragment takes the
        // container's place; allowing state loss avoids an exception if state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.up_market_subject_content_view, new MarketSubjectChangeFragment()).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Finds whatever fragment is in the content container and starts its refresh with flags 0;
        // the null check skips the call when the container is empty.
        IUPCommonFragment fragment = (MarketBaseFragment) getSupportFragmentManager().findFragmentById(R.id.up_market_subject_content_view);
        if (fragment != null) {
            fragment.startRefreshData(0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        IUPCommonFragment fragment = (MarketBaseFragment) getSupportFragmentManager().findFragmentById(R.id.up_market_subject_content_view);
        if (fragment != null) {
            // Pairs with onResume: each resume restarts the fragment's monitors and polling that
            // stop here.
            fragment.stopRefreshData();
        }
    }
}
