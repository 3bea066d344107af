/*
 * Shows the departments coordinated with one named department. The name comes from the intent and
 * is put in the title. The presenter is queried once at start and again on each pull-to-refresh,
 * and the returned list fills a ListView under a header view. A pinned column-title row appears
 * once the header has scrolled away. Success and failure both stop the loading image and the
 * refresh spinner, so neither is left running after a reply.
 */
package com.example.geeklibrary.view.activity.longhubang;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.geeklibrary.R;
import com.example.geeklibrary.adapter.longhubang.CoordinateDepartmentListAdapter;
import com.example.geeklibrary.base.BaseActivity;
import com.example.geeklibrary.interfaces.longhubang.CoordinateDepartmentView;
import com.example.geeklibrary.model.bean.longhubang.CoordinateDepartmentBean;
import com.example.geeklibrary.presenter.longhubang.CoordinateDepartmentPresenter;
import com.example.geeklibrary.view.activity.longhubang.headerviews.CoordinateDepartmentHeaderView;

public class CoordinateDepartmentActivity extends BaseActivity implements CoordinateDepartmentView, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Intent extra key for the department name sent with every query.
     */
    public final static String KEY_DEPARTMENT_NAME = "key_department_name";
    public TextView mTitleTv;
    public SwipeRefreshLayout mRefresh;
    public ListView listView;
    public ImageView loadingview;
    /**
     * Column-title row shown only while the list header is scrolled out of view.
     */
    public LinearLayout mStockTitleLayout;

    private CoordinateDepartmentPresenter coordinateDepartmentPresenter;
    //营业部名字
    private String departmentName;

    private CoordinateDepartmentListAdapter coordinateDepartmentListAdapter;

    private CoordinateDepartmentHeaderView coordinateDepartmentHeaderView;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coordinate_department);
        // initView must run first: initData uses the loading view it finds and the department name
        // it reads.
        initView();
        initData();
    }

    private void initData() {
        showLoadingView(loadingview);
        coordinateDepartmentPresenter = new CoordinateDepartmentPresenter(this);
        coordinateDepartmentPresenter.queryCoordinateDepartmentList(departmentName);
    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        listView = (ListView) findViewById(R.id.list_lv);
        loadingview = (ImageView) findViewById(R.id.loadingview);
        mStockTitleLayout = (LinearLayout) findViewById(R.id.co_department_title_layout);

        // Read here, before initData queries with it; a missing extra leaves the name null.
        departmentName = getIntent().getStringExtra(KEY_DEPARTMENT_NAME);
        mTitleTv.setText(departmentName);

        coordinateDepartmentListAdapter = new CoordinateDepartmentListAdapter(this);
        listView.setAdapter(coordinateDepartmentListAdapter);

        coordinateDepartmentHeaderView = new CoordinateDepartmentHeaderView(this);
        listView.addHeaderView(coordinateDepartmentHeaderView);
        // Pull-to-refresh reruns the same query through onRefresh.
        mRefresh.setOnRefreshListener(this);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The header view takes list position 0, so a first visible position of 1 or more
                // means it has scrolled away and the pinned title takes its place.
                if (firstVisibleItem >= 1) {
                    mStockTitleLayout.setVisibility(View.VISIBLE);
                } else {
                    mStockTitleLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void queryListSuccess(CoordinateDepartmentBean coordinateDepartmentBean) {
        // Success hides both indicators. queryListFailure hides them too and shows the error.
        dismissLoadingView(loadingview);
        mRefresh.setRefreshing(false);
        coordinateDepartmentListAdapter.setDataSource(coordinateDepartmentBean.getData().getList());
    }

    @Override
    public void queryListFailure(String error) {
        dismissLoadingView(loadingview);
        mRefresh.setRefreshing(false);
        // The presenter's error text is shown as is; the list keeps any rows it already had.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh() {
        // A refresh shows only the spinner, not the loading image, and replaces the list on
        // success.
        coordinateDepartmentPresenter.queryCoordinateDepartmentList(departmentName);
    }

}
