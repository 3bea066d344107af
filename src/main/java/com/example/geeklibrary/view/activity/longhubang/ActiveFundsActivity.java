/*
 * Lists active trading funds in four tabs covering 1, 5, 10 and 30 days. Each tab has its own
 * list, adapter, pull-to-refresh wrapper and page counter, held in parallel arrays indexed by tab.
 * onCreate builds the views and then asks the presenter for page 1 of every tab at once. Results
 * come back through queryListSuccess or queryListFailure carrying the day count, which
 * getPositionByDay turns back into a tab index. Refresh and load-more act on currentPosition, the
 * tab last selected in the strip.
 */
package com.example.geeklibrary.view.activity.longhubang;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.example.geeklibrary.R;
import com.example.geeklibrary.adapter.ViewPagerAdapter;
import com.example.geeklibrary.adapter.longhubang.ActiveFundsListAdapter;
import com.example.geeklibrary.base.BaseActivity;
import com.example.geeklibrary.interfaces.longhubang.ActiveFundsView;
import com.example.geeklibrary.model.bean.longhubang.ActiveFundsBean;
import com.example.geeklibrary.presenter.longhubang.ActiveFundsPresenter;
import com.example.geeklibrary.widget.AutoLoadMoreListView;
import com.example.geeklibrary.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class ActiveFundsActivity extends BaseActivity implements ActiveFundsView, SwipeRefreshLayout.OnRefreshListener, AutoLoadMoreListView.AutoLoadMoreListener {

    private ImageView mLoadingView;
    private TextView mTitleTv;
    private ViewPager mViewPager;
    public PagerSlidingTabStrip mPagerSlidingTabStrip;
    private List<View> views;
    private List<String> tabTitles;
    private String[] tabs = new String[]{"当天", "近5天", "近10天", "近1月"};
    /**
     * These arrays and pageNos must stay the same length as tabs and dayParams, since the loops
     * index them all together.
     */
    private AutoLoadMoreListView[] listViews = new AutoLoadMoreListView[4];
    private ActiveFundsListAdapter[] adapters = new ActiveFundsListAdapter[4];
    //刷新数据
    private SwipeRefreshLayout[] mRefreshs = new SwipeRefreshLayout[4];
    /**
     * Next page to request for each tab; page 1 means the list is replaced on success.
     */
    private int[] pageNos = new int[]{1, 1, 1, 1};
    private ActiveFundsPresenter activeFundsPresenter;
    /**
     * Day counts sent to the presenter, one per tab, in the same order as tabs.
     */
    private final int[] dayParams = new int[]{1, 5, 10, 30};

    private int currentPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_funds);
        initView();
        initViewData();
    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mLoadingView = (ImageView) findViewById(R.id.loadingview);
        mViewPager = (ViewPager) findViewById(R.id.vp_view);
        mPagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_sliding_tab_strip);
        // The listener is set on the tab strip, which reports page selections. The day lookup maps
        // dayParams[i] back to i, so currentPosition ends up equal to the selected index.
        mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int i) {
                currentPosition = getPositionByDay(dayParams[i]);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTitleTv.setText("活跃游资");
        tabTitles = new ArrayList<>();
        for (int j = 0; j < tabs.length; j++) {
            tabTitles.add(tabs[j]);
        }
        views = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            listViews[i] = new AutoLoadMoreListView(this);
            adapters[i] = new ActiveFundsListAdapter(this);
            listViews[i].setAdapter(adapters[i]);
            listViews[i].setDivider(null);
            listViews[i].setAutoLoadMoreListener(this);

            mRefreshs[i] = new SwipeRefreshLayout(this);
            // One listener serves all four refresh layouts, so onRefresh relies on currentPosition
            // to know which tab to reload.
            mRefreshs[i].setOnRefreshListener(this);
            mRefreshs[i].addView(listViews[i]);

            views.add(mRefreshs[i]);
        }
        initViewPager(tabTitles, views);
    }

    private void initViewData() {
        // One shared loading view covers all four first loads and is dismissed by whichever
        // response arrives first.
        showLoadingView(mLoadingView);
        activeFundsPresenter = new ActiveFundsPresenter(this);
        for (int i = 0; i < 4; i++) {
            activeFundsPresenter.queryActiveFundsList(dayParams[i], pageNos[i]);
        }
    }

    /**
     * 设置ViewPager数据源
     */
    private void initViewPager(List<String> titles, List<View> views) {

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(views, titles);
        mViewPager.setAdapter(viewPagerAdapter);
        mPagerSlidingTabStrip.setViewPager(mViewPager);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the success handler replace the list rather than append to it.
        pageNos[currentPosition] = 1;
        activeFundsPresenter.queryActiveFundsList(dayParams[currentPosition], pageNos[currentPosition]);
    }

    @Override
    public void queryListSuccess(int day, ActiveFundsBean activeFundsBean) {
        // Page 1 replaces the tab's rows; a later page appends them and passes the row count to
        // loadComplete. For example, page 2 returning 20 rows calls loadComplete(20).
        int postion = getPositionByDay(day);
        mRefreshs[postion].setRefreshing(false);
        dismissLoadingView(mLoadingView);
        if (pageNos[postion] == 1) {
            adapters[postion].setDataSource(activeFundsBean.getData().getlFundsBeens());
        } else {
            adapters[postion].setLoadMore(activeFundsBean.getData().getlFundsBeens());
            listViews[postion].loadComplete(activeFundsBean.getData().getlFundsBeens().size());
        }
    }

    @Override
    public void queryListFailure(int day, String error) {
        dismissLoadingView(mLoadingView);
        // Stops the spinner on all four tabs, not only on the tab that failed.
        for (SwipeRefreshLayout refresh : mRefreshs) {
            refresh.setRefreshing(false);
        }
        // A failed load-more gives its page back and ends the list's request, so the next
        // load-more asks for the same page again.
        int postion = getPositionByDay(day);
        if (pageNos[postion] > 1) {
            pageNos[postion] = pageNos[postion] - 1;
            listViews[postion].resetLoadMore();
        }
    }

    /**
     * Inverse of dayParams: 1, 5, 10 and 30 map to tabs 0 to 3, and any other day falls back to
     * tab 0.
     */
    private int getPositionByDay(int day) {
        switch (day) {
            case 1:
                return 0;
            case 5:
                return 1;
            case 10:
                return 2;
            case 30:
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request, for example from 1 to 2 on the first
        // load-more, and goes back when that request fails.
        pageNos[currentPosition] = pageNos[currentPosition] + 1;
        activeFundsPresenter.queryActiveFundsList(dayParams[currentPosition], pageNos[currentPosition]);
    }
}
