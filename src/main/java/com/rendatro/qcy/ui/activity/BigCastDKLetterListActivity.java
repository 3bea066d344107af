/*
 * Lists the user's private-letter orders in one request and opens the chat screen for a tapped
 * order. It reloads on every resume and on swipe refresh, and shows the loading overlay only on
 * the first resume, as tracked by firstLoad. An empty result swaps the list for an empty-state
 * layout. The nested adapter binds each order's avatar, name, last content, time, VIP badge and
 * unread count.
 */
package com.rendatro.qcy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.BigCastDkletterListBinding;
import app.image.ImageLoader;
import com.rendatro.qcy.ui.widget.ActionKey;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.PrivateLetterMessage;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.adapter.SafeBindAdapter;
import com.rendatro.qcy.ui.widget.MsgView;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DateUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BigCastDKLetterListActivity extends ViewBindingActivity<BigCastDkletterListBinding> implements SwipeRefreshLayout.OnRefreshListener {


    public LetterListAdapter adapter;

    /**
     * Cleared after the first onResume, so only the first load shows the overlay; later resumes
     * and swipe refreshes pass false.
     */
    public boolean firstLoad = true;
    @ActionKey(identity = "data")
    public void getLetterList(boolean firstLoad) {
        LoadingView loadingView = null;
        if (firstLoad) {
            loadingView = new LoadingView(this, getBinding().container, this);
            String loadingStr = getString(R.string.loading);
            loadingView.setMessage(loadingStr);
            loadingView.setMessageFormatted("data", firstLoad);
        }
        LoadingView finalLoadingView = loadingView;
        // No parameters are sent; the whole order list comes back in one response.
        ApiClient.getInstance().getRequest(null, "/api/v2/letter/dk/order/list.do",
                new RequestCallback<List<PrivateLetterMessage>>((Context) this) {
                    @Override
                    public void onSuccess(List<PrivateLetterMessage> dkOrderItems) {
                        super.onSuccess(dkOrderItems);
                        if (finalLoadingView != null) {
                            finalLoadingView.dismiss();
                        }
                        // Replaces the data outright and ends load-more at once, since there is no
                        // further page to request.
                        adapter.setNewData(dkOrderItems);
                        adapter.loadMoreEnd();
                        int conversationCount = adapter.getData().size();
                        // With zero orders the list is hidden and the empty layout shown; any
                        // other count restores the list.
                        if (conversationCount == 0) {
                            getBinding().swipeRefreshLayout.setVisibility(View.GONE);
                            getBinding().emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            getBinding().swipeRefreshLayout.setVisibility(View.VISIBLE);
                            getBinding().emptyLayout.setVisibility(View.GONE);
                        }
                        getBinding().swipeRefreshLayout.setRefreshing(false);

                    }
                    @Override
                    public void onFailure(int httpCode, int code, String msg, String detail) {
                        super.onFailure(httpCode, code, msg, detail);
                        if (finalLoadingView != null) {
                            finalLoadingView.setTitle(msg);
                        }
                        getBinding().swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    @Override
    public void initViews() {
        super.initViews();
        initTopBarForLeft("私信");
        com.gyf.immersionbar.ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(R.id.common_actionbar)
                .fitsSystemWindows(false)
                .init();
        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);

        adapter = new LetterListAdapter();
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                PrivateLetterMessage dkOrderItem = adapter.getData().get(i);
                Intent intent = new Intent(BigCastDKLetterListActivity.this, BigCastDKLetterActivity.class);
                intent.putExtra(BigCastDKLetterActivity.ORDER_ID, dkOrderItem.orderId);
                intent.putExtra(BigCastDKLetterActivity.TITLE, dkOrderItem.speekerName);
                // The item's isVip string counts as VIP only when it equals "1"; the chat screen
                // reads this as a boolean.
                intent.putExtra(BigCastDKLetterActivity.VIP, TextUtils.equals(dkOrderItem.isVip, "1"));
                startActivity(intent);
            }
        });
        // An empty load-more listener; paging ends anyway because loadMoreEnd runs after each
        // load.
        adapter.setOnLoadMoreListener(() -> {}, getBinding().recyclerView);

        getBinding().swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        getLetterList(firstLoad);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so unread counts refresh after returning from a chat; firstLoad
        // is read before it is cleared.
        getLetterList(firstLoad);
        if (firstLoad) {
            firstLoad = false;
        }
    }

    public static class LetterListAdapter extends SafeBindAdapter<PrivateLetterMessage, BaseViewHolder> {
        public LetterListAdapter() {
            super(R.layout.item_dk_letter_list);
        }

        @Override
        public void convert(BaseViewHolder helper, PrivateLetterMessage item) {
            ImageView icon = (ImageView) helper.getView(R.id.icon);
            ImageLoader.loadUrlWithPlaceholderRes(icon.getContext(), item.speekerIco, icon, R.drawable.default_person_avatar);
            helper.setText(R.id.name, item.speekerName)
                    .setText(R.id.content, item.content)
                    .setText(R.id.time, DateUtils.formatWithDefault(item.createTime));
            helper.setVisible(R.id.attestationType, TextUtils.equals(item.isVip, "1"));
            MsgView msgView = (MsgView) helper.getView(R.id.msg_num);
            // A zero or negative unread count hides the badge with INVISIBLE, which keeps its
            // space so the row layout does not shift.
            if (item.unreadNum > 0) {
                msgView.setMsgNum(item.unreadNum);
                msgView.setVisibility(View.VISIBLE);
            } else {
                msgView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
