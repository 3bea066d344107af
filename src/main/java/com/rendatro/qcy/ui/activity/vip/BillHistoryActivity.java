/*
 * Shows a paged list of order receipt records from the receipt list endpoint, with pull-to-refresh
 * and scroll-to-load-more. Both listeners lead into reqData, which sends the shared page counter
 * with a fixed page size. onRefresh resets that counter to 1, and onLoadMoreRequested advances it
 * before requesting. The response handler clears the adapter only for page 1, appends the rows,
 * uses the row count to decide whether more pages may exist, and switches between the list and the
 * empty layout. On failure the counter steps back, so the next attempt repeats the same page.
 */
package com.rendatro.qcy.ui.activity.vip;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.BillHistory;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.adapter.BillHistoryProvider;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.briterel.router.Route;

import app.binding.BillHistoryBinding;
import app.divider.HorizontalDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.rendatro.qcy.ui.widget.ActionKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(scheme = "qcyzt", host = "billHistory")
public class BillHistoryActivity extends ViewBindingActivity<BillHistoryBinding> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Holds the loaded rows; reqData reads its size to decide whether to show the full-screen
     * loading view.
     */
    public BillHistoryProvider adapter;
    /**
     * The 1-based page of the latest request; onRefresh, onLoadMoreRequested and the failure
     * handler all change it.
     */
    public int page = 1;
    /**
     * Rows asked for per request; it is also the threshold that marks a page as full.
     */
    public static final int PAGE_SIZE = 20;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBarForLeft("开票记录");

        // Puts a 10dp gap between rows; colour 0 is fully transparent, so only the spacing shows.
        getBinding().recyclerView.addItemDecoration(new HorizontalDivider.Builder(this).setDividerSize(R.dimen.dp_10).skipPositionsFromEnd(0).setColor(0).build());
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BillHistoryProvider();
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().swipeRefresh.setOnRefreshListener(this);
        // Binding load-more to the RecyclerView lets the adapter call onLoadMoreRequested when the
        // user scrolls to the end.
        adapter.setOnLoadMoreListener(this, getBinding().recyclerView);
        // The first request goes out with page still at 1.
        reqData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request, and onFailure steps it back if the request fails.
        this.page++;
        reqData();
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page, so the success handler replaces the old rows instead of
        // appending to them.
        this.page = 1;
        reqData();
    }

    @ActionKey
    public final void reqData() {
        LoadingView loadingView = null;
        // The full-screen loading view appears only while the list is empty; with rows on screen,
        // a refresh or a next page shows no loading view.
        if (adapter.getData().size() == 0) {
            loadingView = new LoadingView(this, getBinding().content, this);
            loadingView.setMessage(getString(R.string.loading));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", this.page);
        map.put("pageSize", PAGE_SIZE);
        // An effectively final copy that the anonymous callback can capture; it stays null when no
        // loading view was made.
        LoadingView finalLoadingView = loadingView;
        ApiClient.getInstance().getRequest(map, "/api/orderReceipt/list.do", new RequestCallback<List<BillHistory>>((Context) this) {
            @Override
            public void onSuccess(List<BillHistory> datas) {
                super.onSuccess(datas);
                if (finalLoadingView != null) {
                    finalLoadingView.dismiss();
                }
                // Stops the pull-to-refresh spinner after every successful response, whatever
                // started the request.
                getBinding().swipeRefresh.setRefreshing(false);
                // Page 1 replaces the list: the old rows are cleared and the change is notified
                // before the new rows are added.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }

                adapter.addData(datas);
                // A full page means more rows may exist. With 45 records, pages 1 and 2 return 20
                // each and keep load-more on; page 3 returns 5, so loadMoreEnd stops further
                // requests.
                if (datas.size() >= PAGE_SIZE) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
                // If nothing is loaded after this response, the list is hidden and the empty
                // layout shows; any rows keep the list visible.
                if (adapter.getData().size() > 0) {
                    getBinding().swipeRefresh.setVisibility(View.VISIBLE);
                    getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
                } else {
                    getBinding().swipeRefresh.setVisibility(View.GONE);
                    getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, int subCode, String status, String message) {
                super.onFailure(code, subCode, status, message);
                // step back to the page that failed to load
                page = page > 1 ? page - 1 : 1;
                // Only a request that started on an empty list has a loading view, and that view
                // stays up showing the status text.
                if (finalLoadingView != null) {
                    finalLoadingView.setTitle(status);
                }
                Toast.makeText(BillHistoryActivity.this.getApplicationContext(), status, Toast.LENGTH_SHORT).show();
                adapter.loadMoreFail();
                getBinding().swipeRefresh.setRefreshing(false);
            }
        });
    }
}
