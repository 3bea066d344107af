/*
 * Shows a section that hosts one child MarketRiseFallFragment inside the content container, or
 * hides that container on platforms below JELLY_BEAN. The base class's refresh calls drive the
 * child only by switching its active state on and off. The child's own pull-to-refresh is
 * disabled, so the outer refresh layout wired in initView is the only refresh gesture, and
 * startRefreshData ends its indicator at once.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.hq.MarketRiseFallFragment;

public class MarketHqKCBFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * Stays null when the platform check hides the container, which is why both refresh methods
     * test it first.
     */
    private MarketRiseFallFragment mAllKcbFragment;

    private void initAllKcbFragment() {
        // Below JELLY_BEAN no child is created and the container is hidden, so the rest of the
        // class runs with mAllKcbFragment null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mRootView.findViewById(R.id.up_market_kcb_content).setVisibility(View.GONE);
        } else {
            mAllKcbFragment = MarketRiseFallFragment.newInstance(52, true);
            mAllKcbFragment.setEnablePullToRefresh(false);
            // Copies the inherited active flag so the new child starts in the same state as this
            // fragment.
            mAllKcbFragment.setActiveState(mIsActiveState);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Uses replace rather than add, so calling this again swaps out whatever fragment sits
            // in the container instead of stacking a second one.
            transaction.replace(R.id.up_market_kcb_content, mAllKcbFragment);
            transaction.commit();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_hq_kcb_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_kcb_fragment_title);
    }

    @Override
    public void initView(View rootView) {
        initAllKcbFragment();
        final UPRefreshLayout refreshLayout = (UPRefreshLayout) rootView.findViewById(R.id.up_market_refresh_layout);
        setRefreshLayoutListener(refreshLayout);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_kcb_ipo) {

        } else if (v.getId() == R.id.up_market_kcb_mfkh) {

        } else if (v.getId() == R.id.up_market_kcb_l2) {

        }
    }

    @Override
    public void startRefreshData(int flag) {
        // Ends the refresh indicator straight away: this fragment loads nothing itself, and
        // activating the child is its only refresh work.
        stopRefreshLayout();
        if (mAllKcbFragment != null) {
            mAllKcbFragment.setActiveState(true);
        }
    }

    @Override
    public void stopRefreshData() {
        if (mAllKcbFragment != null) {
            mAllKcbFragment.setActiveState(false);
        }
    }
}
