/*
 * Wraps a single rise-fall list, created with arguments 51 and true, as a child fragment. It
 * forwards the parent's refresh cycle to that child by switching the child's active state on and
 * off, and requests no data itself.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.hq.MarketRiseFallFragment;

/**
 * 涨跌详情---创业板界面
 *
 */
public class MarketHqCYBFragment extends MarketBaseFragment {
    // 创业板涨跌
    private MarketRiseFallFragment mAllCybFragment;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_hq_cyb_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_cyb_fragment_title);
    }

    @Override
    public void initView(View view) {
        mAllCybFragment = MarketRiseFallFragment.newInstance(51, true);
        // Copies the inherited active flag so the child starts in the same state as this fragment.
        mAllCybFragment.setActiveState(mIsActiveState);

        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.up_market_cyb_fragment, mAllCybFragment);
        transaction.commit();
    }

    @Override
    public void startRefreshData(int tag) {
        // The child is null until initView runs, so calls made before then are ignored.
        if (mAllCybFragment != null) {
            mAllCybFragment.setActiveState(true);
        }
    }

    @Override
    public void stopRefreshData() {
        if (mAllCybFragment != null) {
            mAllCybFragment.setActiveState(false);
        }
    }
}
