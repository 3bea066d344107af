/*
 * Lists business departments, paged by a date cursor. The first load and each pull-to-refresh ask
 * the presenter with an empty date. A non-empty success stores the returned date, and load-more
 * sends that date back for the next batch. isLoadMore tells the adapter whether to extend or
 * replace the list and decides whether a failure shows an error in the list; an empty or null
 * result ends paging.
 */
package com.example.geeklibrary.view.activity.longhubang;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.geeklibrary.R;
import com.example.geeklibrary.adapter.longhubang.BusinessDepartmentListAdapter;
import com.example.geeklibrary.base.BaseActivity;
import com.example.geeklibrary.interfaces.longhubang.BusinessDepartmentListView;
import com.example.geeklibrary.model.bean.longhubang.BusinessDepartmentBean;
import com.example.geeklibrary.presenter.longhubang.BusinessDepartmentListPresenter;
import com.example.geeklibrary.utils.NetWorkConnectUtil;
import com.example.geeklibrary.utils.UiUtil;
import com.example.geeklibrary.widget.recyclerview.KRecyclerView;
import com.example.geeklibrary.widget.recyclerview.listener.OnRecyclerLoadMoreListener;

import java.util.List;

/**
 * 营业部列表
 */

public class BusinessDepartmentListActivity extends BaseActivity implements OnRecyclerLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BusinessDepartmentListView {

    /**
     * 下拉刷新布局
     */
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * 长胡榜界面recycler view
     */
    public KRecyclerView mKRecyclerView;

    private BusinessDepartmentListPresenter mBusinessDepartmentListPresenter;
    private BusinessDepartmentListAdapter mBusinessDepartmentAdapter;
    /**
     * Date returned with the last non-empty batch, used as the load-more cursor; it is null until
     * the first such success.
     */
    private String mRecentDate;

    /**
     * True while the request in flight came from load-more; onRefresh sets it back to false.
     */
    private boolean isLoadMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_department_list);
        initViews();
    }

    private void initViews() {
        mKRecyclerView = (KRecyclerView) findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The presenter is built before the default refresh below, which calls it.
        mBusinessDepartmentListPresenter = new BusinessDepartmentListPresenter(this);
        mKRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mKRecyclerView.setOnRecyclerLoadMoreListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);//设置刷新
        mBusinessDepartmentAdapter = new BusinessDepartmentListAdapter(this);
        mKRecyclerView.setAdapter(mBusinessDepartmentAdapter);
        // 默认刷新数据
        UiUtil.showSwipeRefreshLayout(mSwipeRefreshLayout, new UiUtil.OnStartRefreshListener() {

            @Override
            public void onStartRefresh() {
                // Same empty-date request as onRefresh, with no cursor.
                mBusinessDepartmentListPresenter.loadListStockByShop("");
            }
        });
    }

    @Override
    public void loadListStockByShopSuccess(List<BusinessDepartmentBean.DataBean.ListBeanX.ListBean> datas, String date) {
        // The spinner is hidden on every success, including load-more results.
        UiUtil.hideSwipeRefreshLayout(mSwipeRefreshLayout);
        // A null or empty batch is treated as the end of data, even when it answers a refresh.
        if (datas != null && datas.size() > 0) {
            mKRecyclerView.setCancleLoadMore(true);
            if(isLoadMore){
                mKRecyclerView.setCurrentLoadComplete();
            }
            // The cursor moves only when a batch actually arrived, so a later load-more does not
            // repeat an empty date.
            mRecentDate = date;// 最新日期
            mBusinessDepartmentAdapter.setData(datas,isLoadMore);
        } else {
            //没有更多数据
            mKRecyclerView.setAllLoadComplete();
        }
    }

    @Override
    public void loadListStockByShopFailure(String error) {
        UiUtil.hideSwipeRefreshLayout(mSwipeRefreshLayout);
        // A failed refresh only stops the spinner; the list's error state is shown only for
        // load-more.
        if(isLoadMore){
            mKRecyclerView.setNetworkError();
        }
    }

    @Override
    public void onRecyclerLoadMore() {
        if(NetWorkConnectUtil.hasNetWorkConection(this)) {
            // Until a first batch has set the cursor, load-more does nothing and isLoadMore is
            // left as it was.
            if (!TextUtils.isEmpty(mRecentDate)) {
                isLoadMore = true;
                mBusinessDepartmentListPresenter.loadListStockByShop(mRecentDate);
            }
        }else{
            mKRecyclerView.setNetworkError();
        }
    }

    @Override
    public void onRefresh() {
        // Reset so the response replaces the list; the old cursor stays until the new response
        // overwrites it.
        isLoadMore = false;
        mBusinessDepartmentListPresenter.loadListStockByShop("");
    }

}
