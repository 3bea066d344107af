/*
 * Shows a daily list of notes that is fetched in a single request, with no paging. Each request
 * sends the id:noteTime string saved from the previous response as lastTime. Each response
 * overwrites that string and marks items flagged as new in NoteDailyCache, a SharedPreferences
 * wrapper. The loading flag tells reqData whether the pull-to-refresh spinner is already showing,
 * so the full-screen overlay appears only outside a refresh.
 */
package com.rendatro.qcy.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NoteDaily;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.adapter.NoteDailyAdapter2;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.gyf.immersionbar.ImmersionBar;
import com.briterel.router.Route;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.rendatro.qcy.ui.widget.ActionKey;

@Route(scheme = "qcyzt", host = "noteDaily")
public class NoteDailyActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public NoteDailyAdapter2 adapter;
    public SwipeRefreshLayout refreshLayout;
    public ViewGroup contentLayout;
    /**
     * True while a pull-to-refresh request is running; refreshData sets it and both callbacks
     * clear it.
     */
    public boolean loading;
    public NoteDailyCache cache;

    /**
     * Marks the request as a refresh so reqData skips the overlay, since the swipe spinner already
     * shows progress.
     */
    private void refreshData() {
        loading = true;
        reqData();
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        contentLayout = findViewById(R.id.content_layout);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this::refreshData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_daily);
        initTopBarForLeft("每日必看");
        // Dark status bar icons with the action bar padded below the status bar; the top bar is
        // then styled white with a black back button and black title.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.common_actionbar).fitsSystemWindows(false).init();
        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);
        // Must exist before reqData, which reads the stored lastTime from it.
        cache = new NoteDailyCache(this);
        reqData();
    }

    @ActionKey
    public final void reqData() {
        // Stays null during a refresh, so both callbacks check for null before using it.
        LoadingView loadingDialog = null;
        if (!loading) {
            loadingDialog = new LoadingView(this, contentLayout, this);
            loadingDialog.setMessage(getString(R.string.loading));
        }
        String lastTime = cache.getCacheTime();
        Map<String, Object> map = null;
        // When nothing is stored yet, the request goes out with a null parameter map; otherwise
        // lastTime carries the previous id:noteTime list.
        if (!TextUtils.isEmpty(lastTime)) {
            map = new HashMap<>();
            map.put("lastTime", lastTime);
        }

        // Final copy so the anonymous callback can capture it.
        LoadingView loadingRef = loadingDialog;
        ApiClient.getInstance().getRequest(map, "/api/dailyHot/v2/index.do", new RequestCallback<List<NoteDaily>>((LifecycleOwner) this) {
            @Override
            public void onSuccess(List<NoteDaily> data) {
                super.onSuccess(data);
                if (loadingRef != null) {
                    loadingRef.dismiss();
                }
                loading = false;
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Builds id:noteTime pairs joined by commas. Items with ids 7 and 9 and note times
                // t1 and t2 give 7:t1,9:t2 once the trailing comma is removed.
                StringBuilder id = new StringBuilder();
                for (NoteDaily daily : data) {
                    id.append(daily.id);
                    id.append(":");
                    id.append(daily.noteTime);
                    id.append(",");
                    // Items flagged with isNew 1 are recorded as cached under their id; items with
                    // other values are left as they were, not cleared.
                    if (daily.isNew == 1) {
                        cache.setDailyCached(daily.id, true);
                    }
                }
                // The guard keeps an empty list from deleting from an empty builder; with no items
                // the string stays empty, so the save below is skipped and the previous value
                // stays.
                if (data.size() > 0) {
                    id.delete(id.length() - 1, id.length());
                }
                if (!TextUtils.isEmpty(id)) {
                    cache.saveCacheTime(id.toString());
                }
                // The adapter is created on the first success; the whole list is then replaced and
                // load-more is ended at once, because this screen requests no further pages.
                initAdapter();
                adapter.setNewData(data);
                adapter.loadMoreEnd();
            }

            @Override
            public void onFailure(int requestId, int errorCode, String error, String throwable) {
                super.onFailure(requestId, errorCode, error, throwable);
                loading = false;
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // During a refresh there is no overlay, so the error is not shown and only the
                // spinner stops.
                if (loadingRef != null) {
                    loadingRef.setTitle(error);
                }
            }
        });
    }

    public final void initAdapter() {
        if (null == adapter) {
            adapter = new NoteDailyAdapter2(this);
            recyclerView.setAdapter(adapter);
            // The listener does nothing, and loadMoreEnd runs after each load, so no further page
            // is ever requested.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {

                }
            }, recyclerView);
            View empty = View.inflate(this, R.layout.layout_live_empty_data, null);
            empty.setVisibility(View.VISIBLE);
            adapter.setEmptyView(empty);
        }
    }

    /**
     * Uses one SharedPreferences file that holds the last id:noteTime string under a single key
     * and one boolean per daily id under NoteDaily_ plus the id. Writes use commit, which writes
     * synchronously and returns whether it succeeded.
     */
    public static final class NoteDailyCache {

        public final SharedPreferences prefs;

        public NoteDailyCache(Context context) {
            this.prefs = context.getSharedPreferences("NoteDailyCacheTime", Context.MODE_PRIVATE);
        }

        public boolean saveCacheTime(String cacheTime) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("NoteDailyCacheTime", cacheTime);
            return editor.commit();
        }

        public String getCacheTime() {
            return prefs.getString("NoteDailyCacheTime", "");
        }

        /**
         * Ids that were never stored read as false.
         */
        public boolean isDailyCached(String id) {
            return prefs.getBoolean("NoteDaily_" + id, false);
        }

        public boolean setDailyCached(String id, boolean cached) {
            return prefs.edit().putBoolean("NoteDaily_" + id, cached).commit();
        }
    }
}
