/*
 * Shows optional-stock news in tabs: one MarketOptionalNewsFragment per tab title, each built with
 * the type code at the same index in sTypes, inside a ViewPager tied to a tab layout. The starting
 * tab comes from the launching intent's "type" query parameter. While the activity is alive it
 * passes optional-data changes, network-available broadcasts and login-state broadcasts to every
 * fragment. mIsDestroyed gates those callbacks and is cleared only after setup is complete.
 */
package com.velrodor.market.optional;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.base2.ui.widget.UPTabLayout;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.market.R;
import com.velrodor.market.optional.fragment.MarketOptionalNewsFragment;
import com.velrodor.sdk.user.UPOptionalCallback;
import com.velrodor.sdk.user.UPOptionalManager;
import com.velrodor.sdk.user.entity.UPOptional;

import java.util.List;

/**
 * 自选资讯列表页面
 */
public class MarketOptionalNewsActivity extends UPBaseActivity implements View.OnClickListener {

    /**
     * Runs parallel to the tab title array. That array must have no more entries than these three
     * type codes, or sTypes[i] throws.
     */
    private static final int[] sTypes = { 19, 20, 21 };

    private ViewPager mViewPager;

    private MarketOptionalNewsFragment[] mFragments;
    private int mIndex;
    /**
     * Starts true, so callbacks that arrive before setup finishes are dropped.
     */
    private boolean mIsDestroyed = true;
    private BroadcastReceiver mReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_market_optional_news_activity);
        findViewById(R.id.up_market_news_back_btn).setOnClickListener(this);

        UPTabLayout tabLayout = (UPTabLayout) findViewById(R.id.up_market_optional_news_tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.up_market_optional_news_view_pager);
        String[] titles = getResources().getStringArray(R.array.up_market_optional_news_tab_titles);

        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getSupportFragmentManager());
        // Sized by the number of titles; each slot gets its type from sTypes at the same index.
        mFragments = new MarketOptionalNewsFragment[titles.length];
        for (int i = 0; i < mFragments.length; i++) {
            mFragments[i] = MarketOptionalNewsFragment.instance(sTypes[i]);
            adapter.addFragment(titles[i], mFragments[i]);
        }

        mIndex = initIndex(getIntent());
        mViewPager.setAdapter(adapter);
        // Keeps one page on each side of the current tab alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mIndex);
        tabLayout.setupWithViewPager(mViewPager);

        // Cleared only after mFragments is filled, since the observer and receiver below iterate
        // over it.
        mIsDestroyed = false;

        registerReceiver();
        UPOptionalManager.addOptionalObserver(this, mObserver);
    }

    @Override
    public void onDestroy() {
        // Set before unregistering, so any callback still delivered is ignored.
        mIsDestroyed = true;

        unRegisterReceiver();
        UPOptionalManager.removeOptionalObserver(this, mObserver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.up_market_news_back_btn) {
            finish();
        }
    }

    /**
     * Initialized with the instance, before onCreate, so it already exists when it is registered.
     */
    private UPOptionalCallback.UPOptionalObserver mObserver = new UPOptionalCallback.UPOptionalObserver() {
        @Override
        public void onOptionalDataChange(List<UPOptional> optionals) {
            if (mIsDestroyed) {
                return;
            }

            for (MarketOptionalNewsFragment fragment: mFragments) {
                fragment.onOptionalDataChange(optionals);
            }
        }
    };

    /**
     * Maps the query value to a type code, then to that code's tab index. Example: type=report
     * gives 21, which is index 2. A missing or unknown type gives 0, which matches no code, so the
     * result is tab 0. An intent with no data also gives tab 0.
     */
    private int initIndex(Intent intent) {
        if (intent != null && intent.getData() != null) {
            String type = intent.getData().getQueryParameter("type");
            int idx = 0;

            if ("news".equals(type)) {
                idx = 19;
            } else if ("notice".equals(type)) {
                idx = 20;
            } else if ("report".equals(type)) {
                idx = 21;
            }

            for (int i = 0; i < sTypes.length; i++) {
                if (sTypes[i] == idx) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void registerReceiver() {
        // Guards against registering a second receiver.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (mIsDestroyed) {
                        return;
                    }

                    String action = intent.getAction();
                    if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
                        // Only a connection becoming available is passed on; losing the network is
                        // ignored.
                        if (AndroidUtil.isNetworkAvailable(context)) {
                            for (MarketOptionalNewsFragment fragment : mFragments) {
                                fragment.onNetworkAvailable();
                            }
                        }
                    } else if (TextUtils.equals(action, "USER_LOGIN_STATE_CHANGE_ACTION")) {
                        for (MarketOptionalNewsFragment fragment : mFragments) {
                            fragment.onLoginStateChange();
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
            registerReceiver(mReceiver, filter);
        }
    }

    private void unRegisterReceiver() {
        if (mReceiver != null) {
            // Resetting the field lets registerReceiver create a new receiver later and blocks a
            // second unregister.
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
