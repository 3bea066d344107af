/*
 * Lists alarm history for one stock, passed as a MarketAlarmData under extra "data", using
 * MarketAlarmSortTimeAdapter with row taps opening urls. Pull-down calls refresh(false) to reload
 * from the start, and load-more calls refresh(true), which passes the time of the adapter's last
 * row as a cursor to MarketAlarmManager.requestStockHisAlarm. The callback feeds the response to
 * the adapter, stops the refresh indicator, and switches the empty view between hidden, no-data
 * and network-error with a retry. onResume starts a refresh whenever the list is empty. Title-bar
 * buttons go back or open the main alarm page, and the bottom button opens alarm settings for this
 * stock.
 */
package com.velrodor.market.alarm.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPEmptyView;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.R;
import com.velrodor.market.alarm.MarketAlarmManager;
import com.velrodor.market.alarm.MarketAlarmResponse;
import com.velrodor.market.alarm.entity.MarketAlarmData;
import com.velrodor.market.alarm.entity.MarketAlarmHistoryData;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;

/**
 * 每个股票的直盯消息.
 */
public class MarketAlarmStockHistoryActivity extends UPBaseActivity implements UPRefreshLayout.UPRefreshListener, View.OnClickListener {

    private MarketAlarmSortTimeAdapter mAdapter;    //直盯list列表的adapter

    private RecyclerView mRecyclerView; //列表
    private UPRefreshLayout mRefreshLayout; //刷新视图
    private UPEmptyView mEmptyView; //空视图

    /**
     * Read from the launching intent in onCreate; the activity finishes when it is missing, and
     * later requests use its setCode and code.
     */
    private MarketAlarmData mData;  //传入的股票直盯数据

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.up_market_alarm_stock_his_activity);
        //模拟标题栏
        View titleBar = findViewById(R.id.up_market_price_alarm_title_bar); //标题栏

        // The immersive bar is enabled, so the status bar height is added to the title bar's top
        // padding to keep its content below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  //适配4.4以上
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + UPScreenUtil.getStatusBarHeight(this), titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
        //刷新
        mRefreshLayout = (UPRefreshLayout) findViewById(R.id.up_market_alarm_stock_his_refresh_layout);
        // Load-more is enabled because refresh(true) pages backward from the last loaded row's
        // time.
        mRefreshLayout.setLoadMoreEnabled(true);    //刷新属性、事件设置
        mRefreshLayout.setRefreshListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.up_market_alarm_stock_his_recycler_view);
        mEmptyView = (UPEmptyView) findViewById(R.id.up_market_alarm_stock_his_empty_view);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));  //列表设置
        // false: row taps open the row url rather than this same stock-history page.
        mAdapter = new MarketAlarmSortTimeAdapter(this, false);
        mRecyclerView.setAdapter(mAdapter);

        findViewById(R.id.up_market_alarm_stock_his_bottom).setOnClickListener(this);   //设置按钮监听
        // 检查数据
        mData = getIntent().getParcelableExtra("data"); //得到的数据
        // Without the stock data there is nothing to request, so the activity closes before the
        // title and buttons are set up.
        if (mData == null) {    //校验数据
            finish();
            return;
        }
        //设置标题为股票名字
        ((TextView) findViewById(R.id.up_market_title_view)).setText(getString(R.string.up_market_alarm_stock_his_title, mData.name));
        //标题按钮监听
        findViewById(R.id.up_market_right_btn).setOnClickListener(this);
        findViewById(R.id.up_market_back_btn).setOnClickListener(this);
    }

    /**
     * 页面的点击各种事件处理
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_back_btn) { //标题后退按钮
            finish();
        } else if (v.getId() == R.id.up_market_right_btn) {
            // The right title button opens the general alarm page, not one tied to this stock.
            Intent intent = new Intent(this, MarketAlarmMainActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.up_market_alarm_stock_his_bottom) {    //按钮监听
            // Passes the same MarketAlarmData on, so the settings page opens for this stock.
            Intent intent = new Intent(this, MarketAlarmSettingsActivity.class);   //启动该股票的直盯设置
            intent.putExtra("data", mData);
            startActivity(intent);
        }
    }

    /**
     * 下拉刷新请求数据
     * @param refreshLayout 刷新视图
     */
    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        // A pull-down reloads from time 0 and replaces all rows.
        refresh(false);
    }

    /**
     *  上拉加载更多数据
     * @param refreshLayout 刷新视图
     */
    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        // Load-more appends rows older than the current last row.
        refresh(true);
    }

    /**
     *  刷新历史的结果展示
     * @param isAppend  刷新类型
     */
    private void refresh(final boolean isAppend) {
        UPUser user = UPUserManager.getUser(this);  //得到用户信息
        // With no user there is no uid to request with, so the list is emptied and the no-data
        // view is shown.
        if (user == null) {
            mAdapter.clear();
            mRefreshLayout.stop();
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData);
            return;
        }

        // 得到列表最后一条消息的时间
        long time = 0;
        // time stays 0 on a full refresh, and also on append when the list is empty.
        if (isAppend) {
            MarketAlarmHistoryData his = mAdapter.lastData();
            if (his != null) {
                time = his.time;
            }
        }
        //股票类历史警报的请求
        MarketAlarmManager.requestStockHisAlarm(this, user.uid, mData.setCode, mData.code, time, new MarketAlarmManager.MarketAlarmCallback() {
            @Override
            public void onResponse(MarketAlarmResponse response) {
                // On failure the current rows are kept; only a toast is shown.
                if (response.isSuccess()) {
                    int count = mAdapter.setData(response, isAppend);
                    // An empty page on load-more means there are no further rows; on a full
                    // refresh the empty state is handled below instead.
                    if (count == 0 && isAppend) {
                        UPToast.makeText(MarketAlarmStockHistoryActivity.this, R.string.up_common_none_data_tip, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    UPToast.makeText(MarketAlarmStockHistoryActivity.this, R.string.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                }
                // Stopped on both success and failure, so the indicator never keeps spinning after
                // a response.
                mRefreshLayout.stop();  //刷新完成关闭
                // The empty view depends on the adapter's total rows, not on this response alone,
                // so a failed load-more over existing rows keeps the list visible.
                if (mAdapter.getItemCount() == 0) {
                    if (response.isSuccess()) { //展示空视图
                        mEmptyView.setVisibility(View.VISIBLE);
                        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData);
                    } else {
                        mEmptyView.setVisibility(View.VISIBLE);
                        // Retry reloads from the start and hides the empty view straight away; the
                        // next response shows it again if the list is still empty.
                        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                refresh(false);
                                v.setVisibility(View.GONE);
                            }
                        });
                    }
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Covers the first display and returning to an empty list, such as after a failed load or
        // when no user was signed in.
        if (mAdapter.getItemCount() == 0) {
            mRefreshLayout.startRefreshing();   //开始刷新
        }
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public int statusBarColorWhenCreate() {
        return 0;
    }
}
