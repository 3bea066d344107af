/*
 * Shows a list of picture news items paged by a time cursor rather than page numbers. lastTime
 * holds the ctime of the last loaded item; 0 means no cursor and requests the first page. Refresh
 * and the first visible load with an empty list reset the cursor, and load-more sends the current
 * one. Each response is checked against the cursor it was sent with so late replies are dropped.
 * Tapping an item opens NewsDetailsActivity with the article id and type 1.
 */
package com.rendatro.qcy.ui.fragment.news;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewsImp;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.NewsDetailsActivity;
import com.rendatro.qcy.ui.adapter.NewsImpAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.ToastUtil;

import app.binding.FragmentNewsImpBinding;

import app.divider.HorizontalDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.rendatro.qcy.ui.widget.ActionKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsImpFragment extends ViewBindingFragment<FragmentNewsImpBinding> {
    /**
     * Paging cursor: 0 requests the first page; after each non-empty response it becomes the last
     * item's ctime.
     */
    public long lastTime = 0;
    public static final int PAGE_SIZE = 20;
    public NewsImpAdapter adapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemDecoration divider = new HorizontalDivider.Builder(requireContext())
                .setInsets(R.dimen.dp_15).setColor(Color.parseColor("#ECECEC")).setDividerSize(R.dimen.dp_1).skipEdges().build();
        getBinding().recyclerView.addItemDecoration(divider);

        getBinding().recyclerView.setAdapter(adapter = new NewsImpAdapter());
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> openDetails(quickAdapter, itemView, position));
        getBinding().swipeRefreshLayout.setOnRefreshListener(this::resetAndLoad);
        adapter.setOnLoadMoreListener(this::loadPictures);


    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();

        // Loads only when the list is empty, so returning to this page keeps the items already
        // shown.
        if (adapter.getData().size() == 0) {
            lastTime = 0;
            loadPictures();
        }
    }

    private void openDetails(BaseQuickAdapter quickAdapter, View v, int position) {
        // The click position is used directly as the data index into the adapter.
        NewsImp item = adapter.getItem(position);

        Intent intent = new Intent(getContext(), NewsDetailsActivity.class);
        intent.putExtra("id", item.articleId);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    //刷新
    private void resetAndLoad() {
        lastTime = 0;
        loadPictures();
    }

    @ActionKey
    public final void loadPictures() {
        Map<String, Object> param = new HashMap<>();
        LoadingDialog loadingDialog = null;

        // Only later pages send lastTime and create a loading dialog; first-page failures fall
        // back to a toast instead.
        if (lastTime != 0) {
            param.put("lastTime", lastTime);
            loadingDialog = new LoadingDialog(requireActivity(), getBinding().getRoot(), this);
            loadingDialog.setMessage(getResources().getString(R.string.loading));
        }

        param.put("pageSize", PAGE_SIZE);
        // Every request asks for non-important items, with a page size of 20.
        param.put("isImportant", false);

        final LoadingDialog finalLoadingDialog = loadingDialog;
        // Captures the cursor this request was sent with so the response can be matched against
        // the current lastTime.
        final long requestLastTime = lastTime;
        ApiClient.getInstance().getRequest(param, "/api/cls/picture/list.do", new RequestCallback<List<NewsImp>>(this) {
            @Override
            public void onSuccess(List<NewsImp> lists) {
                super.onSuccess(lists);
                if (finalLoadingDialog != null) finalLoadingDialog.dismiss();
                if (requestLastTime != lastTime) return;
                getBinding().swipeRefreshLayout.setRefreshing(false);
                // A full page of 20 means more may follow; a shorter page ends load-more.
                if (lists.size() >= PAGE_SIZE) adapter.loadMoreComplete();
                else adapter.loadMoreEnd();

                // A first-page response replaces the data, and later pages append. A response
                // whose request cursor no longer matches lastTime is dropped.
                if (requestLastTime == 0) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.addData(lists);

                if (adapter.getData().size() == 0) {
                    getBinding().recyclerView.setVisibility(View.GONE);
                    getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
                } else {
                    getBinding().recyclerView.setVisibility(View.VISIBLE);
                    getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
                    // Advances the cursor. If the last item's ctime is T, the next load-more sends
                    // lastTime=T. An empty list leaves lastTime unchanged.
                    lastTime = adapter.getData().get(adapter.getData().size() - 1).ctime;
                }

            }

            @Override
            public void onFailure(int code, int subReason, String msg, String title) {
                super.onFailure(code, subReason, msg, title);
                // lastTime is not changed on failure, so a retry asks for the same page.
                adapter.loadMoreFail();
                if (finalLoadingDialog != null) {
                    finalLoadingDialog.setTitle(msg);
                } else {
                    ToastUtil.showToast(getActivity(), msg);
                }
                getBinding().swipeRefreshLayout.setRefreshing(false);
            }
        });

    }
}
