/*
 * Shows a picker list in one of two modes chosen by the fragment arguments, and hands the tapped
 * row back to the calling activity as its result. On first visibility, loadFromArguments either
 * starts a local StockSearch on a pool thread, or requests one page of topics from
 * /api/topic/list.do. For the search, showStocks applies the results on the main thread. Both
 * paths share page and adapter: page 1 replaces the rows, and an empty list swaps the recycler for
 * the empty layout. The adapter is assigned only in onViewCreated, and every loading path relies
 * on it.
 */
package com.rendatro.qcy.ui.fragment.note;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rendatro.qcy.ui.widget.ActionKey;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Topic;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.adapter.SearchMultiTypeAdapter;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockSearch;

import app.binding.FragmentStockBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import app.request.model.RequestThreadPool;

import app.divider.HorizontalDivider;

public class StockFragment extends ViewBindingFragment<FragmentStockBinding> {

    /**
     * These are the argument keys and values. TYPE_KEY selects the mode: TYPE_SEARCH runs a local
     * search on the WORDS_KEY text, and TYPE_REM loads the remote list. Any other type value loads
     * nothing.
     */
    public static final String TYPE_KEY = "type";
    public static final String TYPE_REM = "rem";
    public static final String TYPE_SEARCH = "Search";

    public static final String WORDS_KEY = "words";
    /**
     * Sent as page_size. A response with at least this many items is treated as possibly having
     * more pages.
     */
    public static final int PAGE_SIZE = 20;


    public SearchMultiTypeAdapter adapter;
    /**
     * The page number is 1-based. On page 1 the adapter's rows are replaced rather than appended
     * to.
     */
    public int page = 1;
    public final ArrayList<Object> items = new ArrayList<>();


    /**
     * Returns the tapped Stock under the "stock" extra (a Topic of the remote list under "topic")
     * with RESULT_OK and closes the activity. The item is read through the adapter field, not the
     * listener's adapter parameter.
     */
    private void onStockItemClick(BaseQuickAdapter adapter, View v, int position) {
        Object item = StockFragment.this.adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra(item instanceof Topic ? "topic" : "stock", (Parcelable) item);
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();
    }

    /**
     * Runs on the main thread. Page 1 clears the old rows before appending, so a new search
     * replaces the previous results. When the combined list is empty, the empty layout replaces
     * the list. Non-empty search results keep the subtitle hidden, unlike the remote list.
     */
    private void showStocks(List stocks) {
        if (page == 1) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        adapter.addData(stocks);
        if (adapter.getData().size() == 0) {
            getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
            getBinding().recyclerView.setVisibility(View.GONE);
        } else {
            getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
            getBinding().recyclerView.setVisibility(View.VISIBLE);
            getBinding().subtitleLayout.setVisibility(View.GONE);
        }
    }

    public final void loadFromArguments() {
        if (TextUtils.equals(requireArguments().getString(TYPE_KEY), TYPE_SEARCH)) {
            String words = requireArguments().getString(WORDS_KEY);
            if (!TextUtils.isEmpty(words)) startSearch(words);
        } else if (TextUtils.equals(requireArguments().getString(TYPE_KEY), TYPE_REM)) {
            loadRemoteStocks();
        }
    }

    @ActionKey
    public final void loadRemoteStocks() {
        // Only the first page shows a blocking loading view; later pages load without it.
        LoadingView dialog = null;
        if (page == 1) {
            dialog = new LoadingView(requireActivity(), getBinding().getRoot(), this);
            dialog.setMessage(getString(R.string.loading));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("list_type", 1);
        map.put("page_no", page);
        map.put("page_size", PAGE_SIZE);
        // An effectively final copy, so the anonymous callback can capture the possibly null
        // dialog.
        LoadingView finalDialog = dialog;
        ApiClient.getInstance().getRequest(map, "/api/topic/list.do", new RequestCallback<List<Topic>>(StockFragment.this) {
            @Override
            public void onSuccess(List<Topic> data) {
                super.onSuccess(data);
                if (finalDialog != null) finalDialog.dismiss();
                if (page == 1) {
                    StockFragment.this.adapter.getData().clear();
                    StockFragment.this.adapter.notifyDataSetChanged();
                }
                StockFragment.this.adapter.addData(data);
                if (StockFragment.this.adapter.getData().size() == 0) {
                    getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    getBinding().recyclerView.setVisibility(View.GONE);
                } else {
                    getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
                    getBinding().recyclerView.setVisibility(View.VISIBLE);
                    getBinding().subtitleLayout.setVisibility(View.VISIBLE);
                }
                // A full page, such as 20 of 20 items, marks load-more as complete so more can be
                // requested. A short page, such as 13 items, marks the end of the list.
                if (data.size() >= PAGE_SIZE) {
                    StockFragment.this.adapter.loadMoreComplete();
                } else {
                    StockFragment.this.adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(int httpCode, int errorCode, String failStr, String failData) {
                super.onFailure(httpCode, errorCode, failStr, failData);
                // On failure the loading view is not dismissed. It stays up and shows the error
                // text as its title.
                if (finalDialog != null) finalDialog.setTitle(failStr);
            }
        });
    }

    /**
     * StockSearch.search runs off the main thread on the shared request pool, and its result comes
     * back through searchStocks.
     */
    public final void searchInBackground(String words) {
        RequestThreadPool.getInstance().execute(() -> searchStocks(words));
    }

    private void searchStocks(String words) {
        List stocks = StockSearch.search(getActivity(), words);
        // The activity is read after the search finishes. If the fragment has been detached by
        // then, getActivity returns null and the results are dropped instead of touching the
        // views.
        Activity activity = getActivity();
        if (activity != null) activity.runOnUiThread(() -> showStocks(stocks));
    }

    public void startSearch(String keyword) {
        // Resetting to page 1 makes showStocks replace the rows rather than append to them.
        page = 1;
        searchInBackground(keyword);
    }

    @Override
    public void onUserFirstVisible() {
        super.onUserFirstVisible();
        loadFromArguments();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // When the fragment becomes visible again, only a remote list that has rows shows the
        // subtitle again. An empty list or search mode leaves it as it is.
        if (TextUtils.equals(requireArguments().getString(TYPE_KEY), TYPE_REM) && adapter.getData().size() > 0) {
            getBinding().subtitleLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().recyclerView.addItemDecoration(new HorizontalDivider.Builder(requireContext()).setDividerSize(R.dimen.dp_05).setColorRes(R.color.divider).setInsets(R.dimen.dp_15).showLastDivider().build());
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        getBinding().recyclerView.setAdapter(adapter = new SearchMultiTypeAdapter(getContext(), items));
        adapter.setOnItemClickListener(StockFragment.this::onStockItemClick);
    }
}
