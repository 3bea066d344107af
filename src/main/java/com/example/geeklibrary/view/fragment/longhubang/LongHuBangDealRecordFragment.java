/*
 * Shows one stock's LongHuBang deal records for a chosen date. It must be hosted by
 * LongHuBangStockDetailActivity, which supplies the current date, wind code and stock name.
 * onViewCreated builds the header view, presenter and adapter and starts the first query. The
 * presenter answers through queryLHBStockDetailSuccess or queryLHBStockDetailFailure. A date
 * switch in the header calls onSwitchDate, which queries again, and a scroll listener keeps a
 * floating title bar matched to the buy or sell section.
 */
package com.example.geeklibrary.view.fragment.longhubang;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.geeklibrary.R;
import com.example.geeklibrary.adapter.longhubang.LongHuBangDealRecordAdapter;
import com.example.geeklibrary.base.BaseFragment;
import com.example.geeklibrary.interfaces.longhubang.LongHuBangDealRecordView;
import com.example.geeklibrary.model.bean.longhubang.BuyOrSaleBean;
import com.example.geeklibrary.model.bean.longhubang.DealRecordBean;
import com.example.geeklibrary.presenter.longhubang.LongHuBangDealRecordPresenter;
import com.example.geeklibrary.utils.UiUtil;
import com.example.geeklibrary.view.activity.longhubang.LongHuBangStockDetailActivity;
import com.example.geeklibrary.view.commonView.longhubang.DealRecordHeaderView;

import java.util.List;

/**
 * 龙虎榜-成交记录Fragment
 */

public class LongHuBangDealRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LongHuBangDealRecordView, DealRecordHeaderView.OnSwitchDateListener {

    /**
     * Filled by initViews from the inflated layout.
     */
    public TextView mTxtTitle;
    public TextView mTxtContent1;
    public TextView mTxtContent2;
    public TextView mTxtNoData;
    public ListView mListView;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public LinearLayout mTitleBarLayout;
    public DealRecordHeaderView mDealRecordHeaderView;

    private LongHuBangDealRecordAdapter mLongHuBangDealRecordAdapter;
    private LongHuBangDealRecordPresenter mLongHuBangDealRecordPresenter;
    /**
     * Set by casting getActivity(), so any other host activity throws a ClassCastException.
     */
    private LongHuBangStockDetailActivity mLongHuBangStockDetailActivity;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_long_hu_bang_deal_record, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so every view initViews looks up already exists.
        initLongHuBangDealRecord();
    }

    private void initLongHuBangDealRecord() {

        mLongHuBangStockDetailActivity = (LongHuBangStockDetailActivity) getActivity();

        mDealRecordHeaderView = new DealRecordHeaderView(getContext());
        // The header starts on the activity's date. Later pull-to-refresh reads the header's date,
        // so a switched date is kept.
        mDealRecordHeaderView.setCurrentDate(mLongHuBangStockDetailActivity.getCurrentDate());

        mLongHuBangDealRecordPresenter = new LongHuBangDealRecordPresenter(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The header is added before setAdapter, so list position 0 is the header and adapter item
        // i sits at list position i + 1.
        mListView.addHeaderView(mDealRecordHeaderView);

        mLongHuBangDealRecordAdapter = new LongHuBangDealRecordAdapter(getContext());

        mListView.setAdapter(mLongHuBangDealRecordAdapter);
        UiUtil.showSwipeRefreshLayout(mSwipeRefreshLayout, new UiUtil.OnStartRefreshListener() {
            @Override
            public void onStartRefresh() {
                // The first query uses the activity's date, which matches the header's starting
                // date.
                mLongHuBangDealRecordPresenter.queryLHBStockDetail(mLongHuBangStockDetailActivity.getCurrentDate(),
                        mLongHuBangStockDetailActivity.getWindCode());
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Positions 0 and 1 (the header and the first row) hide the bar. From position 2
                // on, the first visible row drives the bar's texts.
                if (firstVisibleItem >= 2) {
                    dealWidthTitleBarScroll(firstVisibleItem);
                } else {
                    mTitleBarLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initViews(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mTitleBarLayout = view.findViewById(R.id.title_bar_lay);
        mTxtTitle = view.findViewById(R.id.txt_title);
        mTxtContent1 = view.findViewById(R.id.txt_content1);
        mTxtContent2 = view.findViewById(R.id.txt_content2);
        mTxtNoData = view.findViewById(R.id.txt_no_data);
        mListView = view.findViewById(R.id.list_view);
    }

    @Override
    public void onRefresh() {
        // Uses the header's date rather than the activity's, so a refresh stays on the date the
        // user switched to.
        mLongHuBangDealRecordPresenter.queryLHBStockDetail(mDealRecordHeaderView.getCurrentDate(),
                mLongHuBangStockDetailActivity.getWindCode());
    }

    /**
     * 根据滚动更改其头部悬浮的数据
     *
     * @param firstVisiblePosition
     */
    private void dealWidthTitleBarScroll(int firstVisiblePosition) {
        // Subtracts one for the header view to get the adapter position. Types 1 and 2 set buy
        // titles and show the bar. Types 4 and 5 set sell titles but keep the bar's current
        // visibility. Any other type leaves the bar unchanged.
        int viewType = mLongHuBangDealRecordAdapter.getItemViewType(firstVisiblePosition - 1);
        if (viewType == 1 || viewType == 2) {
            mTxtTitle.setText("买入前5");
            mTxtContent1.setText("买入(万)/占比");
            mTxtContent2.setText("卖出(万)/占比");
            mTitleBarLayout.setVisibility(View.VISIBLE);
        } else if (viewType == 4 || viewType == 5) {
            mTxtTitle.setText("卖出前5");
            mTxtContent1.setText("卖出(万)/占比");
            mTxtContent2.setText("买入(万)/占比");
        }
    }

    @Override
    public void queryLHBStockDetailFailure(String msg) {
        UiUtil.hideSwipeRefreshLayout(mSwipeRefreshLayout);
        // The list keeps its previous rows after a failure.
        Toast.makeText(getContext(), "数据获取失败！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void queryLHBStockDetailSuccess(DealRecordBean dealRecordBean, List<BuyOrSaleBean> list) {
        UiUtil.hideSwipeRefreshLayout(mSwipeRefreshLayout);
        // Data counts as empty only when shop data is null or empty and stock is also null; the
        // list is still handed to the adapter so earlier rows are replaced.
        if ((dealRecordBean.getData().getShopData() == null || dealRecordBean.getData().getShopData().size() == 0)
                && dealRecordBean.getData().getStock() == null) {
            //无数据
            mDealRecordHeaderView.setDealRecordHeaderViewInvisible();
            mTxtNoData.setVisibility(View.VISIBLE);
            mLongHuBangDealRecordAdapter.setOnRefreshData(list);
        } else {
            //有数据
            mTxtNoData.setVisibility(View.GONE);
            mLongHuBangDealRecordAdapter.setOnRefreshData(list);
            mDealRecordHeaderView.setDealRecordHeaderViewVisible();
            // Passes this fragment as the header's date-switch listener, which routes date changes
            // to onSwitchDate.
            mDealRecordHeaderView.setHeaderViewData(dealRecordBean, mLongHuBangStockDetailActivity.getStockName(), this);
        }
    }

    @Override
    public void onSwitchDate(final String date) {
        //当翻页时,加载数据
        UiUtil.showSwipeRefreshLayout(mSwipeRefreshLayout, new UiUtil.OnStartRefreshListener() {
            @Override
            public void onStartRefresh() {
                mLongHuBangDealRecordPresenter.queryLHBStockDetail(date, mLongHuBangStockDetailActivity.getWindCode());
            }
        });
    }

}
