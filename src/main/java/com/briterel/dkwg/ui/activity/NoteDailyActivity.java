/*
 * Shows the daily must-read screen: a five-column grid filled from one POST to
 * /api/dailyHot/index.do, plus a small store of per-id timestamps kept in SharedPreferences and
 * passed to the adapter. onCreate creates the cache and starts the request. The success callback
 * refills the items list and calls showViews, which onResume also calls. A layout listener turns
 * overscroll glow on or off depending on whether the list fills its container.
 */
package com.briterel.dkwg.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatro.qcy.http.ApiClient;
import base.common.core.ui.adapter.DailyAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.briterel.router.Route;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.NoteDaily;
import com.briterel.dkwg.entity.NoteDailyHot;
import com.briterel.dkwg.entity.NoteDailyService;
import com.briterel.dkwg.http.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 每日必看
 */
@Route(scheme = "qcyzt", host = "noteDaily")
public class NoteDailyActivity extends BaseActivity {
    private NoteDailyCache cache;
    private RecyclerView recyclerView;
    /**
     * Final list, cleared and refilled on each successful load; this same instance is passed to
     * the adapter.
     */
    private final List<DailyAdapter.Item> items = new ArrayList<>();
    private DailyAdapter adapter;
    private ViewGroup contentLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_daily);
        initTopBarForLeft("每日必看");
        cache = new NoteDailyCache(this);
        loadDailyData();
    }

    @Override
    public void onResume() {
        super.onResume();
        showViews();

    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        // Five spans per row; how many spans each item takes is decided by
        // DailyAdapter.SpanLookup.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new DailyAdapter.SpanLookup(recyclerView));
        contentLayout = findViewById(R.id.content_layout);
        // Runs on every global layout pass, so the overscroll mode keeps following the list's
        // height as content arrives.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Example: a 1200px list in an 1800px container gets OVER_SCROLL_NEVER, while a list
            // at least as tall as its container keeps the effect when it can scroll.
            if (recyclerView.getHeight() >= contentLayout.getHeight()) {
                //内容满屏时才保留拖出阴影，否则去掉
                recyclerView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
            } else {
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        }
    };

    @ActionKey
    private void loadDailyData() {
        // The dialog is built over contentLayout, which initViews assigns.
        LoadingDialog loadingDialog = new LoadingDialog(this, contentLayout, NoteDailyActivity.this);
        loadingDialog.setMessage(getString(R.string.loading));
        ApiClient.getInstance().postRequest(null,"/api/dailyHot/index.do", new RequestCallback<NoteDaily>(this) {
            @Override
            public void onError(int i, int i1, String message, String s2) {
                super.onError(i, i1, message, s2);
                // On failure the dialog is not dismissed; it stays up with the error message as
                // its title.
                loadingDialog.setTitle(message);
            }

            @Override
            public void onSuccess(NoteDaily noteDaily) {
                super.onSuccess(noteDaily);
                loadingDialog.dismiss();
                // Cleared first so that a repeated success does not append duplicates.
                items.clear();
                List<NoteDailyService> services = noteDaily.item;
                // Services are added only when present, wrapped by a Header before and a Footer
                // after. For example, 3 services and 2 hot reads give 7 items: Header, 3 services,
                // Footer, 2 hot reads.
                if (services != null && services.size() > 0) {
                    items.add(new DailyAdapter.Header());
                    items.addAll(noteDaily.item);
                    items.add(new DailyAdapter.Footer());
                }
                List<NoteDailyHot> hots = noteDaily.read;
                // Hot reads follow with no header or footer. If both lists are null or empty,
                // items stays empty.
                if (hots != null && hots.size() > 0) {
                    items.addAll(noteDaily.read);
                }
                showViews();
            }
        });
    }


    /**
     * Builds the adapter on the first call, from onResume or a load, whichever comes first. Later
     * calls only refresh it. This needs recyclerView from initViews.
     */
    private void showViews() {
        if (adapter == null) {
            adapter = new DailyAdapter(this, items, cache);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.refresh();
        }
    }

    /**
     * Keeps one long timestamp per non-empty id in the private preferences file NoteDailyCache.
     */
    public static final class NoteDailyCache {
        private SharedPreferences preferences;
        private Context context;

        /**
         * 每日必看缓存
         *
         * @param context 上下文
         */
        public NoteDailyCache(Context context) {
            this.context = context;
            this.preferences = context.getSharedPreferences("NoteDailyCache", Context.MODE_PRIVATE);
        }

        /**
         * Writes all entries through one editor and commits synchronously, returning the commit
         * result. Entries with an empty key or a null value are skipped.
         */
        public boolean saveTimestamps(Map<String, Long> timestamps) {
            SharedPreferences.Editor editor = preferences.edit();
            for (String key : timestamps.keySet()) {
                Long ms = timestamps.get(key);
                if (TextUtils.isEmpty(key) || ms == null) {
                    continue;
                }
                editor.putLong(key, ms);
            }
            return editor.commit();
        }

        /**
         * 获取时间戳
         *
         * @param id id
         * @return 不存在为 0
         */
        public long getTimestamp(String id) {
            // A null or empty id returns 0 without reading preferences.
            if (TextUtils.isEmpty(id)) {
                return 0;
            }
            return preferences.getLong(id, 0);
        }

        /**
         * Returns false for a null or empty id without writing; otherwise it commits synchronously
         * and returns the commit result.
         */
        public boolean putTimestamp(String id, long ms) {
            if (TextUtils.isEmpty(id)) {
                return false;
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(id, ms);
            return editor.commit();
        }
    }
}
