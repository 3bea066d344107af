/*
 * Shows one business department's detail screen: a header view with summary figures above a paged
 * list of history records, filtered by a date range. Pull-to-refresh, a date-range change and the
 * one-month fallback all go through startRefresh, which resets to page 1 and reloads both header
 * and records; load-more only moves the page forward. The fields dateRang, mPageNo and isLoadMore
 * are shared between these paths and the presenter callbacks, and decide which page is asked for
 * and how the adapter treats it. If the first load with the default range returns no records, the
 * screen switches once to a one-month range and refreshes.
 */
package com.example.geeklibrary.view.activity.longhubang;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.geeklibrary.R;
import com.example.geeklibrary.adapter.longhubang.BusinessDepartmentDetailAdapter;
import com.example.geeklibrary.base.BaseActivity;
import com.example.geeklibrary.events.enums.DateType;
import com.example.geeklibrary.interfaces.longhubang.BusinessDepartmentDetailView;
import com.example.geeklibrary.model.bean.longhubang.BusinessDepartmentDetailHeaderBean;
import com.example.geeklibrary.model.bean.longhubang.BusinessDepartmentDetailRecordBean;
import com.example.geeklibrary.presenter.longhubang.BusinessDepartmentDetailPresenter;
import com.example.geeklibrary.utils.NetWorkConnectUtil;
import com.example.geeklibrary.utils.UiUtil;
import com.example.geeklibrary.view.activity.longhubang.headerviews.BusinessDepartmentDetailHeaderView;
import com.example.geeklibrary.widget.recyclerview.KRecyclerView;
import com.example.geeklibrary.widget.recyclerview.listener.OnRecyclerLoadMoreListener;

/**
 * 营业部详情
 */

public class BusinessDepartmentDetailActivity extends BaseActivity implements BusinessDepartmentDetailHeaderView.OnSelectDateRangListener, BusinessDepartmentDetailView, OnRecyclerLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra key for the department name; it is read in initData and sent with every
     * presenter request.
     */
    public static final String KEY_DEPARTMENT_NAME = "key_department_name";

    public TextView mTxtTitle;
    private String mDepartmentName;
    private BusinessDepartmentDetailAdapter mBusinessDepartmentDetailAdapter;

    private BusinessDepartmentDetailPresenter mBusinessDepartmentDetailPresenter;
    private BusinessDepartmentDetailHeaderView mBusinessDepartmentDetailHeaderView;

    /**
     * Range code sent with each record request; it starts as "0", the header listener replaces it,
     * and the empty-data fallback sets it to "1" alongside the one-month selection.
     */
    private String dateRang = "0";
    /**
     * One-based page number: startRefresh resets it to 1, load-more adds one, and a failed
     * load-more takes the one back.
     */
    private int mPageNo = 1;
    /**
     * Lets the one-month fallback run at most once for this activity.
     */
    private boolean isCheck = true;
    /**
     * Total record count from the last response; it is compared with the adapter count to decide
     * whether more pages remain.
     */
    private int mOptTimes;
    /**
     * True while the latest record request was a load-more; it picks append versus replace in the
     * adapter and whether a failure rolls back the page.
     */
    private boolean isLoadMore;


    /**
     * 下拉刷新布局
     */
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * 长胡榜界面recycler view
     */
    public KRecyclerView mKRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_department_detail);
        // initView must run first because initData uses the title, refresh layout and recycler
        // view it looks up.
        initView();
        initData();
    }

    /**
     * 判断数据是否有效,默认加载时数据为空,自动最近一月线数据
     * @param dataBean
     */
    private void autoRefreshOneMonthData(BusinessDepartmentDetailRecordBean dataBean) {
        // Fires only on the first check, with the default range, when the list is null or empty;
        // the caller has already checked that getData() is non-null.
        if (isCheck && dateRang == "0" && (dataBean.getData().getList() == null || dataBean.getData().getList().size() == 0)) {// 当前无数据,然后默认拉取最近一月份数据
            // Cleared before refreshing so an empty one-month result does not start this fallback
            // again.
            isCheck = false;
            mBusinessDepartmentDetailHeaderView.setSelectValue("一个月");//设置头部一月新样式
            mBusinessDepartmentDetailHeaderView.setCurDateType(DateType.ONE_MONTH);
            dateRang = "1";
            startRefresh();
        }
    }

    private void initData() {
        if (getIntent() != null) {
            // With no intent or no extra, the name stays null, and null is shown and sent to the
            // presenter.
            mDepartmentName = getIntent().getStringExtra(KEY_DEPARTMENT_NAME);
        }
        mTxtTitle.setText(mDepartmentName);
        mBusinessDepartmentDetailPresenter = new BusinessDepartmentDetailPresenter(this);
        mBusinessDepartmentDetailAdapter = new BusinessDepartmentDetailAdapter(this);
        mBusinessDepartmentDetailHeaderView = new BusinessDepartmentDetailHeaderView(this);
        mBusinessDepartmentDetailHeaderView.setOnSelectDateRangListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mKRecyclerView.setOnRecyclerLoadMoreListener(this);
        mKRecyclerView.addHeaderView(mBusinessDepartmentDetailHeaderView);
        mKRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mKRecyclerView.setAdapter(mBusinessDepartmentDetailAdapter);
        // 默认刷新数据
        UiUtil.showSwipeRefreshLayout(mSwipeRefreshLayout, new UiUtil.OnStartRefreshListener() {

            @Override
            public void onStartRefresh() {
                // The first load uses page 1 and range "0" and leaves isLoadMore false, matching
                // what startRefresh would set.
                mBusinessDepartmentDetailPresenter.loadHeaderDate(mDepartmentName);
                mBusinessDepartmentDetailPresenter.loadHistoryRecordDate(mDepartmentName, mPageNo, dateRang);
            }
        });
    }

    private void initView() {
        mTxtTitle = (TextView) findViewById(R.id.title);
        mKRecyclerView = (KRecyclerView) findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onSelectDateRang(String daterang) {
        // Stored before the refresh runs so startRefresh sends the new range.
        this.dateRang = daterang;
        UiUtil.showSwipeRefreshLayout(mSwipeRefreshLayout, new UiUtil.OnStartRefreshListener() {

            @Override
            public void onStartRefresh() {
                startRefresh();
            }
        });
    }

    @Override
    public void loadHeaderDateSuccess(BusinessDepartmentDetailHeaderBean headerBean) {
        // Only the header callbacks hide the spinner; the record callbacks leave it alone.
        UiUtil.hideSwipeRefreshLayout(mSwipeRefreshLayout);
        if (mBusinessDepartmentDetailHeaderView != null) {
            mBusinessDepartmentDetailHeaderView.setHeaderDate(headerBean, mDepartmentName);
        }
    }

    @Override
    public void loadHeaderDateFailure(String error){
        UiUtil.hideSwipeRefreshLayout(mSwipeRefreshLayout);
    }

    @Override
    public void loadHistoryRecordSuccess(BusinessDepartmentDetailRecordBean dataBean) {
        if(dataBean!=null&&dataBean.getData()!=null) {
            mKRecyclerView.setCancleLoadMore(true);
            if(mBusinessDepartmentDetailHeaderView!=null){
                // mOptTimes is updated only while the header view exists, so a stale count would
                // otherwise drive the footer check below.
                mOptTimes = dataBean.getData().getOptTimes();
                mBusinessDepartmentDetailHeaderView.setHeaderDate(dataBean);
            }
            if(isLoadMore){
                mKRecyclerView.setCurrentLoadComplete();
            }
            // isLoadMore tells the adapter whether this page follows the earlier ones or starts a
            // new list.
            mBusinessDepartmentDetailAdapter.setData(dataBean.getData().getList(),isLoadMore);
            if(dataBean.getData().getList()!=null) {
                // Adapter count minus one, clamped at zero. Example: count 21 gives size 20; with
                // mOptTimes 50 the footer is hidden and paging stays open, with 20 paging is
                // marked complete, and with 0 the footer is hidden.
                int size = mBusinessDepartmentDetailAdapter.getItemCount() - 1 < 0 ? 0 : mBusinessDepartmentDetailAdapter.getItemCount() - 1;
                if (size < mOptTimes || mOptTimes <= 0) {
                    mKRecyclerView.setFooterViewGone();
                }else{
                    mKRecyclerView.setAllLoadComplete();
                }
            }else{
                // A null list ends paging.
                mKRecyclerView.setAllLoadComplete();
            }
            // The fallback check runs last, after the adapter already holds the empty result.
            autoRefreshOneMonthData(dataBean);
        }
    }

    @Override
    public void loadHistoryRecordFailure(String error){
        // The toast appears on every failure; only a load-more failure rolls the page back, so the
        // next attempt asks for the same page.
        Toast.makeText(this,"数据加载失败",Toast.LENGTH_SHORT).show();
        if(isLoadMore){
            mPageNo--;
            mKRecyclerView.setNetworkError();
        }
    }

    @Override
    public void onRecyclerLoadMore() {
        // Without a network the page number is left unchanged and only the list's error state is
        // shown.
        if(NetWorkConnectUtil.hasNetWorkConection(this)) {
            isLoadMore = true;
            mPageNo++;
            // Keeps the page at 1 or more.
            if (mPageNo < 1) {
                mPageNo = 1;
            }
            mBusinessDepartmentDetailPresenter.loadHistoryRecordDate(mDepartmentName, mPageNo, dateRang);
        }else{
            mKRecyclerView.setNetworkError();
        }
    }

    public void startRefresh(){
        isLoadMore = false;
        mPageNo = 1;
        mBusinessDepartmentDetailPresenter.loadHeaderDate(mDepartmentName);
        mBusinessDepartmentDetailPresenter.loadHistoryRecordDate(mDepartmentName, mPageNo, dateRang);
    }

    @Override
    public void onRefresh() {
        startRefresh();
    }
}
