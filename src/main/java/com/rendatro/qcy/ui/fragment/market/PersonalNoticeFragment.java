/*
 * Shows a paged list of notices for the stocks from getStockList(), in two stages. loadNoticeIds
 * asks StockMessage2 for the full id list of the chosen type. loadPage then fetches notice bodies
 * twenty ids at a time, and onNoticesLoaded appends them to the adapter. The inherited fields
 * msgId and pageIndex are the shared state: msgId holds the ids from the last successful id query,
 * and pageIndex holds the page most recently requested. Load-more advances pageIndex to fetch the
 * next slice, while pull-to-refresh runs the id query again so that page 0 replaces the list.
 * Every page result ends in updateLoadState, which tells the adapter whether more pages remain.
 */
package com.rendatro.qcy.ui.fragment.market;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.adapter.SafeBindAdapter;
import com.rendatro.qcy.ui.view.PersonalMessageView;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.RoundedBackgroundSpan;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.stock.StockMessage;
import com.rendatro.stock.StockMessage2;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendatro.qcy.ui.widget.ActionKey;

/**
 * 个人消息：公告列表
 */
public class PersonalNoticeFragment extends PersonalMessageFragment {

    /**
     * Values for the type argument. loadNoticeIds passes 1 and 2 through to the query and sends 0
     * for every other value, TYPE_ALL included.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_STOCK = 1;
    public static final int TYPE_MARKET = 2;
    /**
     * Bundle key read in onViewCreated. requireArguments throws if the fragment has no arguments,
     * and a missing key reads as 0, which is TYPE_ALL.
     */
    public static final String TYPE_KEY = "type";

    public NoticeAdapter adapter;
    public int type;

    @Override
    public void onUserFirstVisible() {
        super.onUserFirstVisible();
        // The result handlers use adapter, type and the binding, so this relies on onViewCreated
        // having set them before this callback.
        loadNoticeIds();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = requireArguments().getInt(TYPE_KEY);
        // A new adapter is made for each view, so a recreated view starts empty. The load-more
        // listener is tied to the same RecyclerView.
        getBinding().recyclerView.setAdapter(adapter = new NoticeAdapter());
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnLoadMoreListener(this::loadMore, getBinding().recyclerView);
        getBinding().swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    // 获取公告/新闻ID
    @ActionKey
    public final void loadNoticeIds() {
        // A new dialog is made for each id query, refreshes included. It is handed through the
        // callbacks so that the step ending the round can dismiss it.
        LoadingDialog loadingDialog = new LoadingDialog(getActivity(), (ViewGroup) getView(), this);
        loadingDialog.setMessage(getString(R.string.loading));

        // 1 and 2 pass through unchanged; 0, negative or any other value becomes 0.
        int noticeType;
        switch (type) {
            case 1:
                noticeType = 1;
                break;
            case 2:
                noticeType = 2;
                break;
            default:
                noticeType = 0;
                break;
        }
        StockMessage2.queryNoticeId(getContext(), this, noticeType, getStockList(),
                noticeId -> onNoticeIdLoaded(loadingDialog, noticeId));
    }

    // 获取到公告/新闻ID
    private void onNoticeIdLoaded(LoadingDialog loadingDialog, StockMessage2.StockMsgId stockMsgId) {
        // A null result leaves msgId, pageIndex and the shown rows as they were, and only the
        // dialog's title changes.
        if (stockMsgId != null) {
            this.msgId = stockMsgId;
            // Page 0 makes onNoticesLoaded clear the adapter before adding, so a refresh replaces
            // rows instead of appending them.
            this.pageIndex = 0;
            if (msgId.ids.size() > 0) {
                loadPage(loadingDialog);
            } else {
                // With no ids there is nothing to page through, so no notice query is sent and the
                // empty layout takes the list's place.
                loadingDialog.dismiss();
                getBinding().emptyLayout.setVisibility(View.VISIBLE);
                getBinding().swipeRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            loadingDialog.setTitle("网络异常");
        }
    }

    // 获取公告/新闻数据
    public final void loadPage(LoadingDialog loadingDialog) {
        // Takes ids from pageIndex*20 up to but not including (pageIndex+1)*20, capped at the list
        // size. With 45 ids, page 2 gets indices 40 to 44, which is five ids.
        List<String> tmpIdList = new ArrayList<>(20);
        for (int i = pageIndex * 20; i < (pageIndex + 1) * 20 && i < msgId.ids.size(); i++) {
            tmpIdList.add(msgId.ids.get(i));
        }
        // loadingDialog is null for load-more calls, so only the first page of a round dismisses a
        // dialog. The cast assumes the query returns notices.
        StockMessage2.queryNotice(getContext(), this, tmpIdList, msgId,
                data -> onNoticesLoaded(loadingDialog, (List<StockMessage.Notice>) data));
    }

    // 获取公告/新闻数据完成
    private void onNoticesLoaded(LoadingDialog loadingDialog, List<StockMessage.Notice> list) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (list != null) {
            // Page 0 means a new id list, so the old rows are dropped before the new ones are
            // added.
            if (pageIndex == 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            adapter.addData(list);
            // Visibility is settled only on the last page. With 45 ids that is page 2, since 3*20
            // >= 45; earlier pages leave the views as they are.
            if ((pageIndex + 1) * 20 >= msgId.ids.size()) {
                if (adapter.getData().size() == 0) {
                    getBinding().emptyLayout.setVisibility(View.VISIBLE);
                    getBinding().swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    getBinding().emptyLayout.setVisibility(View.GONE);
                    getBinding().swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A failed page steps pageIndex back, so the next load-more asks for the same slice
            // again. Page 0 is not decremented, which keeps the index at zero or above.
            if (pageIndex > 0) {
                pageIndex--;
            }
        }
        // updateLoadState runs after a failed page has stepped pageIndex back. It also stops
        // pull-to-refresh on success and on failure.
        updateLoadState();
    }

    // 打开详情
    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Looks up the clicked row in the adapter data by position and opens its url.
        StockMessage.Notice notice = (StockMessage.Notice) adapter.getData().get(position);
        StockMessage.toDetail(getContext(), notice.url);
    }

    // 加载更多
    private void loadMore() {
        // Advances before loading; if the page fails, onNoticesLoaded steps it back.
        pageIndex++;
        loadPage(null);
    }

    // 刷新
    private void onRefresh() {
        // onNoticeIdLoaded sets it to 0 again once the new ids arrive.
        pageIndex = 0;
        loadNoticeIds();
    }

    // 更新加载更多状态并结束下拉刷新
    public final void updateLoadState() {
        // Uses the same last-page test as onNoticesLoaded, so msgId must already be set. With 40
        // ids, page 1 ends load-more because 2*20 >= 40. Page 0 only marks the load complete, so
        // the adapter can ask for page 1.
        if ((pageIndex + 1) * 20 >= msgId.ids.size()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        if (getBinding().swipeRefreshLayout.isRefreshing()) {
            getBinding().swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Binds one notice per row. Items are held as Object and cast in convert, so only
     * StockMessage.Notice may be added.
     */
    public static class NoticeAdapter extends SafeBindAdapter<Object, BaseViewHolder> {

        public NoticeAdapter() {
            super(R.layout.item_personal_notice);
        }

        @Override
        public void convert(BaseViewHolder helper, Object obj) {
            StockMessage.Notice notice = (StockMessage.Notice) obj;
            // A non-empty tag0 name becomes a rounded badge, drawn with RoundedBackgroundSpan in
            // white and the tag's color, placed before the title in one spannable. Otherwise the
            // plain title is shown.
            if (!TextUtils.isEmpty(notice.tag0.name)) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                SpannableStringBuilder tagBuilder = new SpannableStringBuilder(notice.tag0.name);
                // Adds dp_2 of padding on the left and right and dp_1 on the top and bottom around
                // the badge text.
                Rect customPadding = new Rect(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_2),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dp_2),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1));
                RoundedBackgroundSpan span = new RoundedBackgroundSpan(mContext,
                        mContext.getResources().getColor(R.color.white), notice.tag0.color, 0f, 0.75f, customPadding);
                tagBuilder.setSpan(span, 0, tagBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableStringBuilder.append(tagBuilder).append(notice.title);
                helper.setText(R.id.title, spannableStringBuilder);
            } else {
                helper.setText(R.id.title, notice.title);
            }

            // Both branches set visibility because a recycled holder keeps the previous row's
            // state.
            if (!TextUtils.isEmpty(notice.content)) {
                helper.getView(R.id.content).setVisibility(View.VISIBLE);
                helper.setText(R.id.content, notice.content);
            } else {
                helper.getView(R.id.content).setVisibility(View.GONE);
            }

            // tag1 shows as text in its color, with an outline of the same color dp_0_7 wide. When
            // it has no name the view is hidden, for the same recycling reason.
            if (!TextUtils.isEmpty(notice.tag1.name)) {
                helper.getView(R.id.star).setVisibility(View.VISIBLE);
                helper.setText(R.id.star, notice.tag1.name);
                helper.setTextColor(R.id.star, notice.tag1.color);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setStroke(mContext.getResources().getDimensionPixelSize(R.dimen.dp_0_7), notice.tag1.color);
                helper.getView(R.id.star).setBackground(gradientDrawable);
            } else {
                helper.getView(R.id.star).setVisibility(View.GONE);
            }

            // time is multiplied by 1000 to turn seconds into milliseconds, and the L suffix makes
            // the product a long.
            helper.setText(R.id.time, DateUtils.formatWith(notice.time * 1000L, DateUtils.dateFormatter3));

            PersonalMessageView stock = helper.getView(R.id.stock);
            // The stock view appears only when the notice names a stock.
            if (notice.stock != null) {
                stock.setVisibility(View.VISIBLE);
                stock.setCode(notice.stock);
            } else {
                stock.setVisibility(View.GONE);
            }
        }
    }
}
