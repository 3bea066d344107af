/*
 * Shows a paged list loaded from the rr list endpoint, ten rows per request, with
 * scroll-to-load-more and no pull-to-refresh. onCreate styles the top bar and status bar, and
 * initViews sets up the list and makes the first request. loadNextPage advances the shared page
 * counter and requests again. reqData clears the adapter for page 1, appends each page, and uses
 * the row count to decide whether more pages may exist. On failure the counter steps back, so the
 * next load-more asks for the same page again.
 */
package com.rendatro.qcy.ui.activity.vip;

import android.graphics.Color;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.VipCenterRem;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.adapter.PerformanceRankAdapter;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

import app.binding.ActivityPerformanceRankBinding;
import app.divider.HorizontalDivider;

import com.rendatro.qcy.ui.widget.ActionKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerformanceRankActivity extends ViewBindingActivity<ActivityPerformanceRankBinding> {
    public PerformanceRankAdapter adapter;
    /**
     * The 1-based page of the latest request; loadNextPage advances it and the failure handler
     * steps it back.
     */
    public int page = 1;
    /**
     * Rows asked for per request; it is also the threshold for a full page.
     */
    public static final int PAGE_SIZE = 10;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBarForLeft("战绩榜");
        ImmersionBar.with(this).statusBarDarkFont(true)
                .titleBar(R.id.common_actionbar)
                .fitsSystemWindows(false)
                .init();
        // A white top bar with a black back button and title, to match the dark status-bar icons
        // set above.
        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);
    }

    @Override
    public void initViews() {
        // Puts 10dp transparent gaps between rows.
        getBinding().recyclerView.addItemDecoration(new HorizontalDivider.Builder(this).setDividerSize(R.dimen.dp_10).setColorRes(R.color.transparent).build());
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PerformanceRankAdapter();
        getBinding().recyclerView.setAdapter(adapter);
        // The adapter calls loadNextPage when the user reaches the end of the list.
        adapter.setOnLoadMoreListener(this::loadNextPage);
        reqData();
    }

    private void loadNextPage() {
        this.page++;
        reqData();
    }

    @ActionKey
    public final void reqData() {
        LoadingView loadingView = null;
        // A loading view is made only when the list is empty, which is on the first load. Whether
        // it exists also decides how the failure handler reports an error.
        if (adapter.getData().size() == 0) {
            loadingView = new LoadingView(this, getBinding().contentLayout, this);
            loadingView.setMessage(getString(R.string.loading));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", this.page);
        map.put("pageSize", PAGE_SIZE);
        LoadingView finalLoadingView = loadingView;
        ApiClient.getInstance().getRequest(map, "/api/v2/rr/list.do", new RequestCallback<List<VipCenterRem>>((LifecycleOwner) this) {
            @Override
            public void onSuccess(List<VipCenterRem> records) {
                super.onSuccess(records);
                if (finalLoadingView != null) {
                    finalLoadingView.dismiss();
                }
                // Page 1 replaces any earlier rows.
                if (page == 1) {
                    adapter.getData().clear();
                }

                adapter.addData(records);
                // With 23 records, pages arrive as 10, 10 and 3; the third page is short, so
                // loadMoreEnd stops further loads.
                if (records.size() >= PAGE_SIZE) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(int code, int subCode, String status, String message) {
                super.onFailure(code, subCode, status, message);
                // If page 3 fails, page becomes 2, so the next load-more asks for page 3 again; a
                // failed page 1 stays at 1.
                page = Math.max(page - 1, 1);
                // A failed first load keeps the loading view up with the status; a failed later
                // page shows a toast and marks the load-more as failed instead.
                if (finalLoadingView != null) {
                    finalLoadingView.setTitle(status);
                } else {
                    ToastUtil.showToast(PerformanceRankActivity.this, status);
                    adapter.loadMoreFail();
                }
            }
        });
    }
}
