/*
 * Shows per-branch deal statistics for one stock in a list with a summary header, queried over a
 * start and end date range. The host activity supplies the initial dates and the code, and the
 * presenter runs the query and reports back through the success and failure callbacks. The first
 * query is deferred until the view is built and the fragment is visible, and it runs at most once
 * until a success arrives. After that, queries come from pull-to-refresh or the query button,
 * using dates picked through the presenter and returned by onCallStartDate and onCallEndDate.
 */
package com.example.geeklibrary.view.fragment.longhubang;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.example.geeklibrary.adapter.longhubang.LongHuBangDealStatisticalAdapter;
import com.example.geeklibrary.base.BaseFragment;
import com.example.geeklibrary.interfaces.longhubang.LongHuBangDealStatisticalView;
import com.example.geeklibrary.model.bean.longhubang.DealStatisticalBean;
import com.example.geeklibrary.presenter.longhubang.LongHuBangDealStatisticalPresenter;
import com.example.geeklibrary.utils.DateUtil;
import com.example.geeklibrary.utils.UiUtil;
import com.example.geeklibrary.view.activity.longhubang.LongHuBangStockDetailActivity;
import com.example.geeklibrary.view.commonView.longhubang.DealStatisticalHeaderView;

/**
 * 营业部股成交统计
 */

public class LongHuBangDealStatisticalFragment extends BaseFragment implements LongHuBangDealStatisticalView,
        SwipeRefreshLayout.OnRefreshListener {
    public ListView mListView;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public TextView mTxtNoData;
    public TextView mTxtStartDate;
    public TextView mTxtEndDate;
    public LinearLayout mTitleBarLayout;
    private View view;
    private DealStatisticalHeaderView mDealStatisticalHeaderView;
    private LongHuBangDealStatisticalAdapter mLongHuBangDealStatisticalAdapter;
    private LongHuBangDealStatisticalPresenter mLongHuBangDealStatisticalPresenter;
    private String mStartDate;
    private String mEndDate;
    private String mWinCode;
    /**
     * Set from setUserVisibleHint; together with isPrepared and isLoadComplete, it decides whether
     * lazyLoadData may start the first query.
     */
    private boolean isVisible;
    private boolean isPrepared;
    /**
     * Set only on a successful query, including one with no rows. A failed query leaves it false,
     * so the next time the fragment becomes visible the load is tried again.
     */
    private boolean isLoadComplete;

    /**
     * The latest successful response; selectDate reads its selectable date list, so dates cannot
     * be picked before a query succeeds.
     */
    private DealStatisticalBean mDealStatisticalBean;

    /**
     * Takes the bounds from the response's range text only when a start or end date is still
     * empty. For example, "A 至 B" gives start "A" and end "B". With "A至B至C", only the first two
     * parts are used. Text without 至 changes nothing.
     */
    private void fillStartDateAndEndDate(DealStatisticalBean dealStatisticalBean) {

        if (!TextUtils.isEmpty(mStartDate) && !TextUtils.isEmpty(mEndDate)) {

        } else {
            if (dealStatisticalBean != null) {
                if (dealStatisticalBean.getData() != null) {
                    if (!TextUtils.isEmpty(dealStatisticalBean.getData().getRange())) {
                        String range = dealStatisticalBean.getData().getRange();
                        if (range.indexOf("至") != -1) {
                            String temps[] = range.split("至");
                            if (temps.length >= 2) {
                                mStartDate = temps[0].trim();
                                mEndDate = temps[1].trim();
                                mTxtStartDate.setText(mStartDate);
                                mTxtEndDate.setText(mEndDate);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run after initViews, because it uses the list, the refresh layout and the date labels
     * found there.
     */
    private void initData() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mLongHuBangDealStatisticalPresenter = new LongHuBangDealStatisticalPresenter(this);
        mLongHuBangDealStatisticalAdapter = new LongHuBangDealStatisticalAdapter(getContext());
        mDealStatisticalHeaderView = new DealStatisticalHeaderView(getContext());
        mListView.setAdapter(mLongHuBangDealStatisticalAdapter);
        // The header occupies list position 0, ahead of the adapter's rows.
        mListView.addHeaderView(mDealStatisticalHeaderView);
        // The cast requires the fragment to be hosted by LongHuBangStockDetailActivity; any other
        // host throws ClassCastException here.
        LongHuBangStockDetailActivity longHuBangStockDetailActivity = (LongHuBangStockDetailActivity) getActivity();

        // Start and end both begin as the activity's current date, so the first query covers a
        // single day.
        mStartDate = longHuBangStockDetailActivity.getCurrentDate();
        mEndDate = longHuBangStockDetailActivity.getCurrentDate();
        mWinCode = longHuBangStockDetailActivity.getWindCode();
        mTxtStartDate.setText(mStartDate);
        mTxtEndDate.setText(mEndDate);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The pinned title bar appears once the header at position 0 has scrolled past the
                // top, and it hides again when the header is back.
                if (firstVisibleItem >= 1) {
                    if (mTitleBarLayout != null) {
                        mTitleBarLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mTitleBarLayout != null) {
                        mTitleBarLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initViews(View view) {
        mListView = view.findViewById(R.id.list_view);
        mTxtStartDate = view.findViewById(R.id.txt_start_date);
        mTxtEndDate = view.findViewById(R.id.txt_end_date);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mTxtNoData = view.findViewById(R.id.txt_no_data);
        mTitleBarLayout = view.findViewById(R.id.title_bar_lay);

        view.findViewById(R.id.txt_start_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate(true);
            }
        });

        view.findViewById(R.id.txt_end_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDate(false);
            }
        });

        view.findViewById(R.id.lay_start_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadNewData();
            }
        });
    }


    /**
     * Runs from both onViewCreated and setUserVisibleHint, whichever happens last. The query fires
     * only when the views exist, the page is visible and no query has succeeded yet.
     */
    private void lazyLoadData() {
        if (isVisible && isPrepared && !isLoadComplete) {
            UiUtil.showSwipeRefreshLayout(mSwipeRefreshLayout, new UiUtil.OnStartRefreshListener() {
                @Override
                public void onStartRefresh() {
                    mLongHuBangDealStatisticalPresenter.queryLHBStockAccount(mStartDate,
                            mEndDate, mWinCode);
                }
            });
        }
    }

    /**
     * 选择日期
     *
     * @param isStartDate
     */
    private void selectDate(boolean isStartDate) {
        // Every failed check shows the same toast. Picking needs a presenter and a non-empty date
        // list from a previous successful response.
        if (mLongHuBangDealStatisticalPresenter != null) {
            if (mDealStatisticalBean != null) {
                if (mDealStatisticalBean.getData() != null) {
                    if (mDealStatisticalBean.getData().getListDate() != null) {
                        if (mDealStatisticalBean.getData().getListDate().size() > 0) {
                            // Passes both current bounds so the presenter knows the range, and
                            // isStartDate so it knows which bound is being edited.
                            mLongHuBangDealStatisticalPresenter.selectDate(getContext(),
                                    mDealStatisticalBean.getData().getListDate(), mStartDate, mEndDate, isStartDate);
                        } else {
                            Toast.makeText(getContext(), "无法选择日期", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getContext(), "无法选择日期", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getContext(), "无法选择日期", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getContext(), "无法选择日期", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(getContext(), "无法选择日期", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns pull-to-refresh back on, because the empty-result branch of the success callback turns
     * it off.
     */
    private void setNoDataGone() {
        if (mTxtNoData != null) {
            mSwipeRefreshLayout.setEnabled(true);
            if (mTxtNoData.getVisibility() == View.VISIBLE) {
                mTxtNoData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 发起查询请求
     */
    private void startLoadNewData() {
        // The query starts only when DateUtil accepts the order of the two dates; otherwise a
        // toast says the end date cannot be earlier than the start date.
        if (DateUtil.isEndDateMoreThanstartDate(mStartDate, mEndDate)) {
            mTxtNoData.setVisibility(View.GONE);
            UiUtil.showSwipeRefreshLayout(mSwipeRefreshLayout, new UiUtil.OnStartRefreshListener() {
                @Override
                public void onStartRefresh() {
                    mLongHuBangDealStatisticalPresenter.queryLHBStockAccount(mStartDate,
                            mEndDate, mWinCode);
                }
            });
        } else {
            Toast.makeText(getContext(), "结束日期不能小于开始日期！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the chosen end date for the next query. Nothing is requested until the query button
     * or a refresh.
     */
    @Override
    public void onCallEndDate(String endDate) {
        mTxtEndDate.setText(endDate);
        mEndDate = endDate;
    }

    @Override
    public void onCallStartDate(String startDate) {
        mTxtStartDate.setText(startDate);
        mStartDate = startDate;
    }

    /**
     * Only inflates the layout. View lookup and setup wait for onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_long_hu_bang_deal_statistical, container, false);
        return view;
    }

    @Override
    public void onRefresh() {
        setNoDataGone();
        mLongHuBangDealStatisticalPresenter.queryLHBStockAccount(mStartDate,
                mEndDate, mWinCode);
    }

    /**
     * isPrepared is set only after both init steps, so lazyLoadData cannot query before the views
     * and presenter exist.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initData();
        isPrepared = true;
        lazyLoadData();
    }

    @Override
    public void queryLHBStockAccountFailure(String message) {
        // Only stops the spinner and shows a toast. The previous list and header stay on screen.
        UiUtil.hideSwipeRefreshLayout(mSwipeRefreshLayout);
        Toast.makeText(getContext(), "数据获取失败！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void queryLHBStockAccountSuccess(DealStatisticalBean dealStatisticalBean) {
        mDealStatisticalBean = dealStatisticalBean;
        isLoadComplete = true;
        UiUtil.hideSwipeRefreshLayout(mSwipeRefreshLayout);
        //如果是第一次加载，那么根据返回的结果填充开始日期和截至日期
        fillStartDateAndEndDate(dealStatisticalBean);
        // Rows exist only when the response, its data and a non-empty shop list are all present.
        // Any missing part leads to the empty state.
        if (dealStatisticalBean != null
                && dealStatisticalBean.getData() != null
                && dealStatisticalBean.getData().getListShop() != null
                && dealStatisticalBean.getData().getListShop().size() > 0) {
            setNoDataGone();
            mListView.setVisibility(View.VISIBLE);
            mDealStatisticalHeaderView.setDealStatisticalHeaderViewVisible();
            mDealStatisticalHeaderView.setData(dealStatisticalBean);
            mLongHuBangDealStatisticalAdapter.setData(dealStatisticalBean.getData().getListShop());
        } else {
            mDealStatisticalHeaderView.setDealStatisticalHeaderViewGone();
            mListView.setVisibility(View.GONE);
            // With no data, pull-to-refresh is disabled and the no-data text is shown. New results
            // then come through the query button.
            mSwipeRefreshLayout.setEnabled(false);
            mTxtNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoadData();
        }
    }
}
