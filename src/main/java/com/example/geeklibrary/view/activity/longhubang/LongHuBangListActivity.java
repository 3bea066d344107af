/*
 * Shows one day's list of stocks beneath a header that shows a stock count, a buy total and a
 * date. At start it shows a loading image, requests the header summary and asks the presenter for
 * the cached list for the current date, which is still null then. The first non-empty list success
 * takes the date from its first stock and hands that date, with this activity as listener, to the
 * header; later date switches from the header reload only the stock list. Pull-to-refresh reloads
 * both the list for the current date and the header summary.
 */
package com.example.geeklibrary.view.activity.longhubang;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.geeklibrary.R;
import com.example.geeklibrary.adapter.longhubang.LHStockListAdapter;
import com.example.geeklibrary.base.BaseActivity;
import com.example.geeklibrary.interfaces.longhubang.LongHuBangListView;
import com.example.geeklibrary.model.bean.longhubang.LongHuListTopInfoBean;
import com.example.geeklibrary.model.bean.longhubang.LongHuStockBean;
import com.example.geeklibrary.presenter.longhubang.LongHuBangListPresenter;
import com.example.geeklibrary.utils.ListUtil;
import com.example.geeklibrary.utils.StringUtil;
import com.example.geeklibrary.view.activity.longhubang.headerviews.LHTopItemHeaderView;

public class LongHuBangListActivity extends BaseActivity implements LongHuBangListView, SwipeRefreshLayout.OnRefreshListener, LHTopItemHeaderView.OnSwitchDateListener {
    public TextView mTitleTv;
    public SwipeRefreshLayout mRefresh;
    public LinearLayout mLHStockTitleLayout;
    public ListView listView;
    /**
     * loadingview covers loading; mNoInfoTipIv shows when a reply has no stocks or a non-"0" code.
     */
    public ImageView loadingview, mNoInfoTipIv;

    //数据列表头部信息
    private LHTopItemHeaderView lhTopItemHeaderView;
    //具体的股票列表
    private LHStockListAdapter lhStockListAdapter;
    private LongHuBangListPresenter longHuBangListPresenter;
    /**
     * Current list date: null until the first non-empty success, then the first stock's date, then
     * whatever the header switches to.
     */
    private String date;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_hu_bang_list);
        initView();
        initData();
    }

    private void initData() {
        showLoadingView(loadingview);
        longHuBangListPresenter = new LongHuBangListPresenter(this);
        longHuBangListPresenter.queryLongHuTopListInfo();
        // Called while date is still null, before any list reply has set it.
        longHuBangListPresenter.getLongHuListCache(date);
    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        listView = (ListView) findViewById(R.id.list_lv);
        loadingview = (ImageView) findViewById(R.id.loadingview);
        mNoInfoTipIv = (ImageView) findViewById(R.id.no_info_tip_iv);
        mLHStockTitleLayout = (LinearLayout) findViewById(R.id.lh_stock_title_layout);
        mTitleTv.setText("龙虎榜");
        mRefresh.setOnRefreshListener(this);

        lhStockListAdapter = new LHStockListAdapter(this);

        initListView();
    }

    private void initListView() {
        lhTopItemHeaderView = new LHTopItemHeaderView(this);
        listView.addHeaderView(lhTopItemHeaderView);
        // The header view is added as list position 0, ahead of the adapter rows.
        listView.setAdapter(lhStockListAdapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Position 0 is the header, so 1 or more means it has scrolled off and the pinned
                // stock title row is shown.
                if (firstVisibleItem >= 1) {
                    mLHStockTitleLayout.setVisibility(View.VISIBLE);
                } else {
                    mLHStockTitleLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void queryTopInfoSuccess(LongHuListTopInfoBean longHuListTopInfoBean) {
        // Without data the header keeps its earlier values; the failure callback below also leaves
        // it unchanged.
        if (longHuListTopInfoBean != null && longHuListTopInfoBean.getData() != null) {
            lhTopItemHeaderView.setTNumAndSumBuy(longHuListTopInfoBean.getData().gettNum()
                    , longHuListTopInfoBean.getData().getSumBuy()
                    , longHuListTopInfoBean.getData().getDate());
        }
    }

    @Override
    public void queryTopInfoFailure(String error) {

    }

    private void queryLongHuStockList() {
        longHuBangListPresenter.queryLongHuStockList(date);
    }

    @Override
    public void queryListSuccess(LongHuStockBean longHuStockBean) {
        // Only code "0" counts as a real reply; any other code or a null bean is handled like an
        // empty list.
        if (longHuStockBean != null && "0".equals(longHuStockBean.getCode())) {
            dismissLoadingView(loadingview);
            mRefresh.setRefreshing(false);
            // The adapter always gets the new list, even an empty one, so old rows from another
            // date are replaced.
            lhStockListAdapter.setDataSource(longHuStockBean.getData().getlHstockBeens());
            if (ListUtil.isEmpty(longHuStockBean.getData().getlHstockBeens())) {
                mNoInfoTipIv.setVisibility(View.VISIBLE);
                lhTopItemHeaderView.setOnlistStockCount(0);
            } else {
                mNoInfoTipIv.setVisibility(View.GONE);
                lhTopItemHeaderView.setOnlistStockCount(longHuStockBean.getData().getlHstockBeens().size());
                // Only the first non-empty reply sets the date and registers this activity as the
                // header's date listener.
                if (StringUtil.isEmpty(date)) {
                    date = longHuStockBean.getData().getlHstockBeens().get(0).getDate();
                    lhTopItemHeaderView.setDateAndDateListener(date, this);
                }
            }
        }else{
            mRefresh.setRefreshing(false);
            dismissLoadingView(loadingview);
            mNoInfoTipIv.setVisibility(View.VISIBLE);
            lhTopItemHeaderView.setOnlistStockCount(0);
        }
    }

    @Override
    public void queryListFailure(String error) {
        // On failure the current rows and tip image stay as they were.
        mRefresh.setRefreshing(false);
        dismissLoadingView(loadingview);
    }

    @Override
    public void onRefresh() {
        // Uses the date already chosen, so a refresh stays on the same day.
        queryLongHuStockList();
        //获取龙虎榜头部信息
        longHuBangListPresenter.queryLongHuTopListInfo();
    }

    @Override
    public void onSwitchDate(String date) {
        // Choosing the date already shown does nothing; otherwise the tip image is hidden while
        // the new day loads.
        if (!this.date.equals(date)) {
            this.date = date;
            showLoadingView(loadingview);
            mNoInfoTipIv.setVisibility(View.GONE);
            queryLongHuStockList();
        }
    }
}
