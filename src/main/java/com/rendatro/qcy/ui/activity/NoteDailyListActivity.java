/*
 * Shows a paged list of daily notes for one catalog; the catalog id, title and an optional banner
 * image URL come from intent extras. reqData posts pageNo, pageSize and catalogId, replaces the
 * adapter data for page 1, appends it for later pages, and then advances pageNo. The adapter's
 * load-more listener calls reqData for the next page, and pull-to-refresh resets pageNo to 1. The
 * loading flag marks a refresh in progress, so the full-screen overlay appears only for a first
 * page that is not a refresh.
 */
package com.rendatro.qcy.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NoteDaily;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.adapter.NoteDailyListAdapter;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DensityUtil;
import com.gyf.immersionbar.ImmersionBar;

import app.binding.NoteDailyListBinding;

import app.image.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.rendatro.qcy.ui.widget.ActionKey;

public class NoteDailyListActivity extends ViewBindingActivity<NoteDailyListBinding> {
    /**
     * Intent extra keys for the catalog id, the top bar title, and an optional banner image URL
     * shown as a list header.
     */
    public static final String NOTE_ID = "NOTE_ID";
    public static final String NOTE_TITLE = "TITLE";
    public static final String BANNER = "BANNER";

    public String catalogId = "";
    /**
     * Next page to request, starting at 1; it is incremented after each successful page and reset
     * to 1 on refresh.
     */
    public int pageNo = 1;
    /**
     * Sent with each request and also used as the threshold for detecting the last page.
     */
    public int pageSize = 20;
    public boolean loading;
    public NoteDailyListAdapter adapter;

    /**
     * Creates the adapter on the first success only; the banner header is added in the same block,
     * so it is added at most once.
     */
    public final void initAdapter() {
        if (adapter == null) {
            adapter = new NoteDailyListAdapter(this);
            getBinding().recyclerView.setAdapter(adapter);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    reqData();
                }
            }, getBinding().recyclerView);

            View empty = View.inflate(this, R.layout.include_empty_data_layout, null);
            adapter.setEmptyView(empty);

            String banner = getIntent().getStringExtra(BANNER);
            if (!TextUtils.isEmpty(banner)) {
                ImageView bannerView = new ImageView(this);
                bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadUrlDefaultPlaceholder(this, banner, bannerView);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Keeps the banner at 130/375 of the screen width; a 1080-pixel-wide screen gives
                // 1080 × 130 / 375 = 374.4, truncated to 374 pixels.
                layoutParams.height = (int) (DensityUtil.getScreenWidth(this) * 130.0F / 375.0F);
                layoutParams.bottomMargin = DensityUtil.dp2px(this, 9.0F);
                bannerView.setLayoutParams(layoutParams);

                adapter.addHeaderView(bannerView);
            }
        }
    }

    @Override
    public void initViews() {
        initTopBarForLeft(getIntent().getStringExtra(NOTE_TITLE));
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.common_actionbar).fitsSystemWindows(false).init();
        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);
        catalogId = getIntent().getStringExtra(NOTE_ID);
        // A refresh sets loading so no overlay is shown, and restarts from page 1, whose result
        // replaces the list.
        getBinding().refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loading = true;
                pageNo = 1;
                reqData();
            }
        });

        reqData();
    }

    @ActionKey
    public final void reqData() {
        LoadingView loadingDialog = null;
        // The overlay appears only for a first page that is not a refresh; load-more pages show
        // progress in the adapter's load-more footer instead.
        if (!loading && pageNo == 1) {
            loadingDialog = new LoadingView(this, getBinding().contentLayout, this);
            loadingDialog.setMessage(getString(R.string.loading));
        }

        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("catalogId", catalogId);

        LoadingView loadingRef = loadingDialog;
        // Records which page this request was for. A response is dropped if pageNo has moved on
        // since then: if a refresh resets pageNo to 1 while page 3 is loading, the late page 3
        // result is not appended to the fresh list.
        final int reqPage = pageNo;
        ApiClient.getInstance().postJson(map, "/api/dailyHot/v2/list.do", new RequestCallback<List<NoteDaily>>((Context) this) {

            @Override
            public void onSuccess(List<NoteDaily> data) {
                super.onSuccess(data);
                if (reqPage != pageNo) {
                    return;
                }
                if (loadingRef != null) {
                    loadingRef.dismiss();
                }
                loading = false;
                if (getBinding().refreshLayout.isRefreshing()) {
                    getBinding().refreshLayout.setRefreshing(false);
                }

                initAdapter();
                // Page 1, including after a refresh, replaces all rows; later pages append.
                if (pageNo == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }

                // A page shorter than pageSize, such as 7 of 20 items, takes the loadMoreEnd branch;
                // a full page takes loadMoreComplete.
                if (data.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                loading = false;
                // Advanced only after a success, so a failed page is requested again with the same
                // number.
                pageNo++;
            }

            @Override
            public void onFailure(int requestId, int errorCodes, String error, String throwable) {
                super.onFailure(requestId, errorCodes, error, throwable);
                loading = false;
                if (getBinding().refreshLayout.isRefreshing()) {
                    getBinding().refreshLayout.setRefreshing(false);
                }
                // A failed first page shows the error on the overlay when one was created; a
                // failed later page marks the load-more footer as failed, and pageNo stays as it
                // was.
                if (pageNo == 1) {
                    if (loadingRef != null) {
                        loadingRef.setTitle(error);
                    }
                } else {
                    adapter.loadMoreFail();
                }
            }
        });
    }
}
