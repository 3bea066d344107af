/*
 * Shows the training-camp list. onCreate creates a DailyCache and requests the daily-hot endpoint,
 * and the success callback replaces the shared items list with the response's read entries.
 * updateAdapter, called both from onResume and after each load, creates a NoteDailyAdapter over
 * that same list and cache on its first call and only notifies it afterwards, so the list is
 * always mutated in place. DailyCache stores long timestamps per code in a private
 * SharedPreferences file. A global-layout listener enables overscroll only when the list fills the
 * content area.
 */
package com.rendatro.qcy.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatro.qcy.ui.widget.ActionKey;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NoteDaily;
import com.rendatro.qcy.entity.NoteDailyHot;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.adapter.NoteDailyAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.briterel.router.Route;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 训练营
 */
@Route(scheme = "detail2list", host = {"retailCampsDetail", "book"})
public class TrainingCampActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public NoteDailyAdapter adapter;
    public final List<NoteDailyAdapter.NoteDailyItem> items = new ArrayList<>();
    public ViewGroup contentLayout;

    // Runs on every layout pass: when the list is at least as tall as its container, overscroll
    // shows only if the content actually scrolls; when it is shorter, overscroll is disabled.
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (recyclerView.getHeight() >= contentLayout.getHeight()) {
                        recyclerView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
                    } else {
                        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    }
                }
            };

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        // Five grid columns, with each item's span decided by the adapter's DailySpanSizeLookup.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();
        lm.setSpanSizeLookup(new NoteDailyAdapter.DailySpanSizeLookup(recyclerView));
        contentLayout = findViewById(R.id.content_layout);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_camp);
        initTopBarForLeft("训练营");
        cache = new DailyCache(this);
        reqData();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAdapter();
    }

    // The adapter holds the items list itself, so refills through items.clear and addAll only need
    // a notify. cache is set in onCreate before the first onResume, so the adapter never receives
    // a null cache.
    public final void updateAdapter() {
        if (this.adapter == null) {
            this.adapter = new NoteDailyAdapter(this, items, cache);
            recyclerView.setAdapter(this.adapter);
        } else {
            this.adapter.notifyDataChanged();
        }
    }

    public static final class DailyCache {

        public Context context;
        public SharedPreferences sp;

        public DailyCache(Context context) {
            this.context = context;
            sp = context.getSharedPreferences("NoteDailyCache", Context.MODE_PRIVATE);
        }

        /**
         * Writes every entry in one commit and returns the commit result; empty codes and null
         * timestamps are skipped. For example, {"a": 5, "": 7, "b": null} stores only "a".
         */
        public boolean saveTimestamps(Map<String, Long> timestamps) {
            final SharedPreferences.Editor edit = sp.edit();
            for (String code : timestamps.keySet()) {
                final Long timestamp = timestamps.get(code);
                if (TextUtils.isEmpty(code)
                        || null == timestamp) {
                    continue;
                }
                edit.putLong(code, timestamp);
            }
            return edit.commit();
        }

        /**
         * Returns 0 for an empty code and for a code never stored, so a stored 0 cannot be told
         * apart from a missing entry.
         */
        public long getTimestamp(String code) {
            if (TextUtils.isEmpty(code)) {
                return 0;
            }
            return this.sp.getLong(code, 0);
        }

        /**
         * An empty code writes nothing and returns false; otherwise it returns the commit result.
         */
        public boolean putTimestamp(String code, long timestamp) {
            if (TextUtils.isEmpty(code)) {
                return false;
            }
            final SharedPreferences.Editor edit = sp.edit();
            edit.putLong(code, timestamp);
            return edit.commit();
        }
    }

    public DailyCache cache;

    @ActionKey
    public final void reqData() {
        final LoadingDialog loadingDialog = new LoadingDialog(TrainingCampActivity.this, contentLayout, this);
        loadingDialog.setMessage(getString(R.string.loading));
        ApiClient.getInstance().postRequest(null, "/api/dailyHot/index.do", new RequestCallback<NoteDaily>((Context) this) {
            @Override
            public void onSuccess(NoteDaily response) {
                super.onSuccess(response);
                loadingDialog.dismiss();
                items.clear();
                List<NoteDailyHot> read = response.read;
                if (read != null && read.size() > 0) {
                    items.addAll(response.read);
                }
                updateAdapter();
            }

            @Override
            public void onFailure(int resultCode, int errorCode, String errorMsg, String errorDetail) {
                super.onFailure(resultCode, errorCode, errorMsg, errorDetail);
                loadingDialog.setTitle(errorMsg);
            }
        });
    }
}
