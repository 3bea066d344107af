/*
 * Shows the signed-in user's price alarm history in two tabs, one sorted by time and one by stock.
 * The screen switches between login, loading, error, empty and list states. Each onResume asks
 * MarketAlarmManager for the first page of time-sorted history, but only to choose which state to
 * show. When there is data, the fragment behind the checked tab loads its own list. The
 * empty-state button leads through stock picking to the alarm settings screen, and the mIsDestroy
 * flag stops a late response from touching views.
 */
package com.velrodor.market.alarm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base2.ui.widget.UPEmptyView;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.market.UPStockPick;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.alarm.MarketAlarmManager;
import com.velrodor.market.alarm.MarketAlarmResponse;
import com.velrodor.market.alarm.entity.MarketAlarmData;
import com.velrodor.market.alarm.entity.MarketAlarmHistoryData;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;

import java.util.List;

/**
 * 用户价格提醒历史界面
 */
public class MarketAlarmUserHistoryActivity extends UPBaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Request code for the stock picker; onActivityResult matches it to open the settings screen
     * for the first picked stock.
     */
    private static final int CODE_SEARCH_STOCK = 100;
    /**
     * Request code for the settings screen; onActivityResult has no branch for it, so its result
     * changes nothing here, though onResume still reloads afterwards.
     */
    private static final int CODE_ALARM_SETTING = 200;

    /**
     * Index 0 holds the time-sorted list and index 1 the stock-sorted list. Both onCheckedChanged
     * and showContentView map the time radio button to index 0 and every other id to index 1, so
     * this order must match.
     */
    private MarketAlarmUserHistoryFragment[] mFragments = new MarketAlarmUserHistoryFragment[] {
            MarketAlarmUserHistoryFragment.instance(MarketAlarmManager.UPAlarmOrder.UPAlarmOrderTime),
            MarketAlarmUserHistoryFragment.instance(MarketAlarmManager.UPAlarmOrder.UPAlarmOrderStock)
    };

    private RadioGroup mRadioGroup;
    private FrameLayout mContainer;
    private View mEmptyView;
    private UPEmptyView mErrorView;
    private ProgressBar mLoadingView;

    /**
     * Set before super.onDestroy so that the callback in requestAlarmData, which can arrive later,
     * skips updating views.
     */
    private boolean mIsDestroy = false;

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public int statusBarColorWhenCreate() {
        return Color.TRANSPARENT;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.up_market_alarm_user_his_activity);

        View titleBar = findViewById(R.id.up_market_price_alarm_title_bar);
        // The immersive bar with a transparent status bar lets content draw under the status bar,
        // so the title bar is pushed down by its height. For example, a top padding of 0 with a 24
        // px status bar becomes 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + UPScreenUtil.getStatusBarHeight(this),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }

        findViewById(R.id.up_market_back_btn).setOnClickListener(this);
        findViewById(R.id.up_market_right_btn).setOnClickListener(this);

        mRadioGroup = (RadioGroup) findViewById(R.id.up_market_alarm_his_radio_group);
        mContainer = (FrameLayout) findViewById(R.id.up_market_alarm_content_main);
        mEmptyView = findViewById(R.id.up_market_alarm_empty_view);
        mErrorView = (UPEmptyView) findViewById(R.id.up_market_alarm_error_view);
        mLoadingView = (ProgressBar) findViewById(R.id.up_market_alarm_progress_bar);

        mRadioGroup.setOnCheckedChangeListener(this);
        // Checking the time button fires onCheckedChanged, which attaches the first fragment
        // before any data has arrived.
        mRadioGroup.check(R.id.up_market_alarm_his_sort_time);

        // The button is looked up inside the empty view; mEmptyListener sends it to login or to
        // stock picking.
        mEmptyView.findViewById(R.id.up_market_price_alarm_empty_btn).setOnClickListener(mEmptyListener);
    }

    @Override
    public void onDestroy() {
        mIsDestroy = true;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from login or another screen re-checks the user and
        // picks the state again.
        requestAlarmData();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Any checked id other than the time button selects the stock-sorted fragment.
        MarketBaseFragment fragment = checkedId == R.id.up_market_alarm_his_sort_time ? mFragments[0] : mFragments[1];
        // Only the chosen fragment stays active; the other one is marked inactive before the
        // replace.
        for (MarketBaseFragment f : mFragments) {
            if (f != fragment) {
                f.setActiveState(false);
            }
        }
        ft.replace(R.id.up_market_alarm_content_main, fragment);
        fragment.setActiveState(true);
        // This lets the tab switch go through even after state was saved, but then the change is
        // not kept in that saved state.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_back_btn) {
            finish();
        } else if (v.getId() == R.id.up_market_right_btn) {
            // With no signed-in user, the right button opens login instead of the alarm main
            // screen.
            UPUser user = UPUserManager.getUser(this);
            if (user == null) {
                UPRouterUtil.gotoUserLoginActivity(this);
            } else {
                startActivity(new Intent(this, MarketAlarmMainActivity.class));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CODE_SEARCH_STOCK) {
            // Only the first picked stock is used; a null list, an empty list or a null first
            // entry opens nothing.
            List<UPMarketData> selectedList = UPStockPick.getResult(data);
            if (selectedList != null && !selectedList.isEmpty()) {
                UPMarketData stockData = selectedList.get(0);
                if (stockData != null) {
                    gotoAlarmSetting(stockData);
                }
            }
        }
    }

    private void gotoAlarmSetting(UPMarketData stockData) {
        Intent i = new Intent(this, MarketAlarmSettingsActivity.class);
        i.putExtra("data", new MarketAlarmData(stockData));
        startActivityForResult(i, CODE_ALARM_SETTING);
    }

    private void gotoSearchStock() {
        // The picker gets a fixed SQL-like filter string and reports back through
        // CODE_SEARCH_STOCK.
        UPStockPick.pick().withFilter("setcode IN (1,0) AND category BETWEEN 1 AND 5").start(this, CODE_SEARCH_STOCK);
    }

    private void requestAlarmData() {
        UPUser user = UPUserManager.getUser(this);
        if (user == null) {
            showLoginView();
            return;
        }

        // Requests time-ordered history from start time 0. The result only chooses between the
        // empty, content and error views; the list itself is loaded by the fragment.
        MarketAlarmManager.requestUserHisAlarm(this, user.uid, MarketAlarmManager.UPAlarmOrder.UPAlarmOrderTime, 0, new MarketAlarmManager.MarketAlarmCallback() {
            @Override
            public void onResponse(MarketAlarmResponse response) {
                if (mIsDestroy) {
                    return;
                }
                if (response.isSuccess()) {
                    List<MarketAlarmHistoryData> list = response.getHistoryInfoList();
                    if (list == null || list.isEmpty()) {
                        showEmptyView();
                    } else {
                        showContentView();
                    }
                } else {
                    showErrorView();
                }
            }
        });
    }

    private void showContentView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.VISIBLE);
        mContainer.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);

        MarketBaseFragment fragment = mRadioGroup.getCheckedRadioButtonId() == R.id.up_market_alarm_his_sort_time ? mFragments[0] : mFragments[1];
        // The fragment reloads only when its adapter holds no items, so resuming does not refetch
        // a list that is already shown.
        fragment.startRefreshData(0);
    }

    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
        mContainer.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    public void showLoginView() {
        mEmptyView.setVisibility(View.GONE);
        // The login prompt reuses the error view with the data type, a title and a button text,
        // and mLoginListener handles the button.
        mErrorView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, getString(R.string.up_market_alarm_login_title),
                getString(R.string.up_market_alarm_login_button_text));
        mErrorView.setButtonClickListener(mLoginListener);
        mRadioGroup.setVisibility(View.GONE);
        mContainer.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    public void showErrorView() {
        mEmptyView.setVisibility(View.GONE);
        // The retry button of the network error view goes to mErrorListener.
        mErrorView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, mErrorListener);
        mRadioGroup.setVisibility(View.GONE);
        mContainer.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
        mContainer.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private View.OnClickListener mLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UPRouterUtil.gotoUserLoginActivity(MarketAlarmUserHistoryActivity.this);
        }
    };

    private View.OnClickListener mEmptyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UPUser user = UPUserManager.getUser(MarketAlarmUserHistoryActivity.this);
            if (user == null) {
                UPRouterUtil.gotoUserLoginActivity(MarketAlarmUserHistoryActivity.this);
            } else {
                gotoSearchStock();
            }
        }
    };

    private View.OnClickListener mErrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shows the spinner first; the later response replaces it with content, empty or
            // error, and a missing user replaces it with the login view.
            showLoadingView();
            requestAlarmData();
        }
    };

}
