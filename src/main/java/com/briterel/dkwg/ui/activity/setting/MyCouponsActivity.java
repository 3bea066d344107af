/*
 * Shows the user's coupons in a pull-to-refresh list, fetched from the myCoupons endpoint through
 * ApiClient. initViews wires up the list, footer and empty view and puts the list into its
 * refreshing state. Each pull calls onRefresh, which goes through getData to loadCoupons. The
 * request callback ends the refresh on success or failure, removes the footer and, when items
 * arrive, installs a new adapter holding them.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rendatro.qcy.http.ApiClient;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.CouponsItem;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCouponsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
    private PullToRefreshListView refreshList;

    private ListView listView;

    private View footerView;

    private void getData() {
        loadCoupons();
    }

    /**
     * These static accessors are how the anonymous request callback reaches the activity's views.
     */
    public static PullToRefreshListView getRefreshList(MyCouponsActivity activity) {
        return activity.refreshList;
    }

    public static View getFooterView(MyCouponsActivity activity) {
        return activity.footerView;
    }

    public static ListView getListView(MyCouponsActivity activity) {
        return activity.listView;
    }

    private void loadCoupons() {
        Map<String, Object> param = new HashMap();
        param.put("phone", "");
        ApiClient.getInstance().getRequest(param, "/API/user/myCoupons", new RequestCallback<List<CouponsItem>>((Context) this) {
            @Override
            public void onFailure(int code, int subCode, String message, String detail) {
                super.onFailure(code, subCode, message, detail);
                // The refresh is ended on failure too, so the list does not stay in its refreshing
                // state.
                getRefreshList(MyCouponsActivity.this).onRefreshComplete(200);
            }

            @Override
            public void onSuccess(List<CouponsItem> items) {
                super.onSuccess(items);
                getRefreshList(MyCouponsActivity.this).onRefreshComplete(200);
                // The footer is removed before the null check, so it is gone even when no items
                // come back.
                getListView(MyCouponsActivity.this).removeFooterView(getFooterView(MyCouponsActivity.this));
                // A null result keeps whatever adapter the list already had.
                if (items == null) {
                    return;
                }
                // Each successful load replaces the adapter with a fresh one instead of appending
                // to the old list.
                MyCouponsAdapter myCouponsAdapter = new MyCouponsAdapter(MyCouponsActivity.this, items);
                getListView(MyCouponsActivity.this).setAdapter(myCouponsAdapter);
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();

        refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        refreshList.setOnRefreshListener(this);
        listView = refreshList.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setDividerHeight(0);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        footerView = View.inflate(this, R.layout.pull_to_load_footer, null);

        // Starts in the refreshing state, so the list shows progress before any data arrives.
        refreshList.setRefreshing(0);
        View emptyView = findViewById(R.id.empty_imageview_iv);
        // The list shows this view whenever its adapter has no rows.
        refreshList.setEmptyView(emptyView);

        List<CouponsItem> list = new ArrayList<CouponsItem>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_coupons_layout);
        initTopBarForLeft("我的优惠券");
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The last-item listener is registered on a pull, and each pull reloads the whole coupon
        // list.
        refreshList.setOnLastItemVisibleListener(this);
        getData();
    }

    @Override
    public void onLastItemVisible() {

    }
}
