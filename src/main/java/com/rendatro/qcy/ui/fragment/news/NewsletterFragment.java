/*
 * Shows a list of newsletter items for one tab, with three kinds of load: refresh replaces the
 * list with the first PAGE_SIZE items, loadMore appends the page after the last item's ctime, and
 * checkNewCount asks for items newer than the first item's ctime. Every request also sends the
 * important switch's checked state and the tab's signId, so toggling the switch reloads the list.
 * When checkNewCount finds new items it shows a banner with their count, and tapping the banner
 * refreshes. A date label shows the date of the first visible item and is updated on scroll and
 * after each load.
 */
package com.rendatro.qcy.ui.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatro.qcy.ui.widget.ActionKey;

import app.binding.FragmentNewsletterBinding;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewsTab;
import com.rendatro.qcy.entity.Newsletter;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServiceLocator;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.NewsDetailsActivity;
import com.rendatro.qcy.ui.adapter.NewsletterAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.SwitchButton;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.TimerTask;
import com.rendatro.qcy.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsletterFragment extends ViewBindingFragment<FragmentNewsletterBinding> {
    /**
     * Argument key for the parcelable NewsTab; the arguments must exist because requireArguments
     * throws otherwise, and every request reads tab.signId.
     */
    public static final String TAB_ARG = "tab";
    public static final int PAGE_SIZE = 20;
    public NewsTab tab;
    public NewsletterAdapter adapter;

    @Override
    public void onUserFirstVisible() {
        super.onUserFirstVisible();
        // Registers checkNewCount with TimerTask (argument 180) before the first load;
        // checkNewCount returns early while the list is empty, so a call before refresh succeeds
        // does nothing.
        TimerTask.create(this, this::checkNewCount, 180);
        refresh();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Runs again each time the page becomes visible, so the new-items banner is current on
        // return.
        checkNewCount();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = requireArguments();
        // tab is only set here, so refresh, loadMore and checkNewCount all depend on onViewCreated
        // having run first.
        tab = bundle.getParcelable(TAB_ARG);
        // The switch container is hidden, yet switchBtn.isChecked() is still sent with every
        // request.
        getBinding().switchLayout.setVisibility(View.GONE);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().recyclerView.setAdapter(adapter = new NewsletterAdapter(this));
        adapter.setOnItemClickListener((adapter, view1, position) -> openDetail(adapter, view1, position));
        adapter.setOnLoadMoreListener(this::loadMore);
        getBinding().swipeRefreshLayout.setOnRefreshListener(this::onPullRefresh);
        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Returns -1 when no item is visible; the failing lookup is caught below and
                    // the label keeps its old text.
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    Newsletter newsletter = (Newsletter) adapter.getItem(firstVisiblePosition);
                    // ctime is in seconds; casting to long before multiplying avoids int overflow,
                    // e.g. 1,700,000,000 × 1000 exceeds the int range.
                    long timestamp = ((long) newsletter.ctime) * 1000;
                    getBinding().time.setText(DateUtils.formatWithSuffix(timestamp, "yyyy.MM.dd"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        getBinding().switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> onImportantToggled(buttonView, isChecked));
        getBinding().newDataLayout.setOnClickListener(view1 -> onNewCountClicked(view1));
    }

    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the fragment's adapter field, not the shadowing parameter, and passes the
        // item's articleId under "id".
        Newsletter newsletter = (Newsletter) NewsletterFragment.this.adapter.getItem(position);
        Intent intent = new Intent(NewsletterFragment.this.getContext(), NewsDetailsActivity.class);
        intent.putExtra("id", newsletter.articleId);
        startActivity(intent);
    }

    private void onPullRefresh() {
        refresh();
    }

    private void onImportantToggled(SwitchButton buttonView, boolean isChecked) {
        refresh();
    }

    /**
     * Hides the banner before reloading; refresh hides it as well.
     */
    private void onNewCountClicked(View view1) {
        getBinding().newDataLayout.setVisibility(View.GONE);
        refresh();
    }

    public final void checkNewCount() {
        // With no items there is no first ctime to compare against, so no request is made.
        if (adapter.getData().size() == 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("isImportant", getBinding().switchBtn.isChecked());
        // The top item's ctime is the cursor; the server returns items newer than it.
        params.put("lastTime", adapter.getData().get(0).ctime);
        params.put("signId", tab.signId);
        ApiClient.getInstance().getRequest(params, "/api/cls/v2/news/newest.do", new RequestCallback<List<Newsletter>>(this) {
            @Override
            public void onSuccess(List<Newsletter> dataList) {
                super.onSuccess(dataList);
                if (dataList.size() > 0) {
                    getBinding().newDataLayout.setVisibility(View.VISIBLE);
                    // The banner count is the size of the returned list, e.g. 3 items give
                    // "3条新快讯".
                    getBinding().newDataCount.setText(String.format("%s条新快讯", dataList.size()));
                } else {
                    getBinding().newDataLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void loadMore() {
        Map<String, Object> params = new HashMap<>();
        // On an empty list no lastTime is sent.
        if (adapter.getData().size() > 0) {
            // The last item's ctime is the cursor for the next older page.
            params.put("lastTime", adapter.getData().get(adapter.getData().size() - 1).ctime);
        }
        params.put("pageSize", PAGE_SIZE);
        params.put("isImportant", getBinding().switchBtn.isChecked());
        params.put("signId", tab.signId);
        ServiceLocator.getContentService().searchNewsletters(params).enqueue(new RequestCallback<List<Newsletter>>() {
            @Override
            public void onSuccess(List<Newsletter> dataList) {
                super.onSuccess(dataList);
                adapter.addData(dataList);
                adapter.loadMoreComplete();
                // The date label is refreshed after the list changes.
                scheduleDateUpdate();
            }

            @Override
            public void onFailure(int resultCode, int apiCode, String message, String data) {
                super.onFailure(resultCode, apiCode, message, data);
                adapter.loadMoreFail();
            }
        });
    }

    @ActionKey
    public final void refresh() {
        getBinding().newDataLayout.setVisibility(View.GONE);
        // A blocking dialog appears only when the list is empty; otherwise the swipe indicator is
        // the only progress shown, and errors go to a toast.
        final LoadingDialog dialog = adapter.getData().size() == 0 ? new LoadingDialog(requireActivity(), getBinding().contentLayout, this) : null;
        if (dialog != null) {
            dialog.setMessage(getResources().getString(R.string.loading));
        }
        ServiceLocator.getContentService().getNewsletters(PAGE_SIZE, getBinding().switchBtn.isChecked(), tab.signId).enqueue(new RequestCallback<List<Newsletter>>() {
            @Override
            public void onSuccess(List<Newsletter> dataList) {
                super.onSuccess(dataList);
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Replacing the data makes a refresh replace the list rather than append duplicates.
                adapter.setNewData(dataList);
                adapter.loadMoreComplete();
                getBinding().swipeRefreshLayout.setRefreshing(false);
                LinearLayoutManager layoutManager = (LinearLayoutManager) getBinding().recyclerView.getLayoutManager();
                // After the data is replaced the list returns to the top, so the first visible
                // item is the newest.
                layoutManager.scrollToPosition(0);
                scheduleDateUpdate();
            }

            @Override
            public void onFailure(int resultCode, int apiCode, String message, String data) {
                super.onFailure(resultCode, apiCode, message, data);
                if (dialog != null) {
                    // With a dialog open, the error message becomes its title; it is not dismissed
                    // on this path.
                    dialog.setTitle(message);
                } else {
                    ToastUtil.showToast(getActivity(), message);
                }
                getBinding().swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public final void scheduleDateUpdate() {
        // Posting defers the label update until after the RecyclerView has laid out the new data,
        // so findFirstVisibleItemPosition sees the new positions.
        getBinding().recyclerView.post(() -> updateDateLabel());
    }

    /**
     * Does the same work as the scroll listener, but silently ignores any exception, such as when
     * no item is visible.
     */
    private void updateDateLabel() {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getBinding().recyclerView.getLayoutManager();
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            Newsletter newsletter = (Newsletter) adapter.getItem(firstVisiblePosition);
            long timestamp = ((long) newsletter.ctime) * 1000;
            getBinding().time.setText(DateUtils.formatWithSuffix(timestamp, "yyyy.MM.dd"));
        } catch (Exception e) {
        }
    }
}
