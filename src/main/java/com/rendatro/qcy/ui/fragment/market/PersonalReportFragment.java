/*
 * Shows a paged list of research reports for the stocks from getStockList(). First it fetches all
 * report ids through StockMessage2.queryResearchId, then it fetches report bodies in slices of
 * twenty through queryResearch. The inherited msgId holds the id list and the inherited pageIndex
 * holds the last page requested; loadMore, onRefresh and the result handlers all read and change
 * them. A refresh reruns the id query, and its page 0 result replaces the adapter contents. Later
 * pages are appended, and updateLoadState closes each page by ending or continuing load-more and
 * stopping the refresh spinner.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendatro.qcy.ui.widget.ActionKey;

/**
 * 个人消息：研报列表
 */
public class PersonalReportFragment extends PersonalMessageFragment {

    public ReportAdapter adapter;

    @Override
    public void onUserFirstVisible() {
        super.onUserFirstVisible();
        // The id query's handlers use the adapter and binding set in onViewCreated, so that must
        // have run first.
        loadResearchIds();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fresh adapter is made for each view. Load-more is tied to the same RecyclerView that
        // shows the rows.
        getBinding().recyclerView.setAdapter(adapter = new ReportAdapter());
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnLoadMoreListener(this::loadMore, getBinding().recyclerView);
        getBinding().swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    // 获取研报ID
    @ActionKey
    public final void loadResearchIds() {
        // The dialog made here travels through both callbacks, so the first-page result can
        // dismiss it.
        LoadingDialog loadingDialog = new LoadingDialog(getActivity(), (ViewGroup) getView(), this);
        loadingDialog.setMessage(getString(R.string.loading));
        StockMessage2.queryResearchId(getContext(), this, getStockList(),
                researchId -> onResearchIdLoaded(loadingDialog, researchId));
    }

    // 获取到研报ID
    private void onResearchIdLoaded(LoadingDialog loadingDialog, StockMessage2.StockMsgId stockMsgId) {
        // On a null result msgId, pageIndex and the current rows stay as they were, and only the
        // dialog title is set.
        if (stockMsgId != null) {
            this.msgId = stockMsgId;
            // A reset to page 0 makes onResearchLoaded clear old rows before adding new ones.
            this.pageIndex = 0;
            if (msgId.ids.size() > 0) {
                loadPage(loadingDialog);
            } else {
                // No ids means no report query is sent, and the empty layout is shown in place of
                // the list.
                loadingDialog.dismiss();
                getBinding().emptyLayout.setVisibility(View.VISIBLE);
                getBinding().swipeRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            loadingDialog.setTitle("网络异常");
        }
    }

    // 获取研报数据
    public final void loadPage(LoadingDialog loadingDialog) {
        // Takes the slice from pageIndex*20 up to (pageIndex+1)*20 or the end of the list,
        // whichever is smaller. With 25 ids, page 1 gets indices 20 to 24.
        List<String> tmpIdList = new ArrayList<>(20);
        for (int i = pageIndex * 20; i < (pageIndex + 1) * 20 && i < msgId.ids.size(); i++) {
            tmpIdList.add(msgId.ids.get(i));
        }

        // loadingDialog is null on load-more pages. The cast assumes the query returns research
        // items.
        StockMessage2.queryResearch(getContext(), this, tmpIdList, msgId,
                data -> onResearchLoaded(loadingDialog, (List<StockMessage.Research>) data));
    }

    // 获取研报数据完成
    private void onResearchLoaded(LoadingDialog loadingDialog, List<StockMessage.Research> list) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (list != null) {
            // On page 0 the adapter is emptied first, so a refresh shows only the new list.
            if (pageIndex == 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            adapter.addData(list);
            // Runs only on the last page. With 25 ids that is page 1, since 2*20 >= 25, and the
            // empty or list view is then chosen by whether any rows exist.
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
            // A failed load-more steps the page back, so the same slice is requested again next
            // time. Page 0 stays at 0.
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
        // Opens the url of the report at the clicked position.
        StockMessage.Research research = (StockMessage.Research) adapter.getData().get(position);
        StockMessage.toDetail(getContext(), research.url);
    }

    // 加载更多
    private void loadMore() {
        // The page is advanced first; onResearchLoaded undoes this if the fetch fails.
        pageIndex++;
        loadPage(null);
    }

    // 刷新
    private void onRefresh() {
        // onResearchIdLoaded resets it again when the ids arrive.
        pageIndex = 0;
        loadResearchIds();
    }

    // 更新加载更多状态并结束下拉刷新
    public final void updateLoadState() {
        // Needs msgId to be set. With 60 ids, pages 0 and 1 keep load-more going, and page 2 ends
        // it since 3*20 >= 60.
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
     * Binds one report per row; items arrive as Object and are cast to StockMessage.Research.
     */
    public static class ReportAdapter extends SafeBindAdapter<Object, BaseViewHolder> {

        /**
         * The pattern puts literal text around #.00, so 12.5 shows as 12.50. A value below 1 gets
         * no leading zero, so 0.5 shows as .50.
         */
        public final DecimalFormat priceFormat = new DecimalFormat("目标价：#.00元");

        public ReportAdapter() {
            super(R.layout.item_personal_report);
        }

        @Override
        public void convert(BaseViewHolder helper, Object obj) {
            StockMessage.Research research = (StockMessage.Research) obj;

            helper.setText(R.id.source, research.source);
            {
                double p1 = research.priceHigh;
                double p2 = research.priceLow;
                // A target price shows only when the high and low prices are equal and non-zero. A
                // range such as 10 to 12, or 0 for both, gives empty text, which also clears a
                // recycled row.
                if (p1 == p2 && p1 != 0.0d) {
                    helper.setText(R.id.price, priceFormat.format(p1));
                } else {
                    helper.setText(R.id.price, "");
                }
            }
            // A non-empty tag0 name is drawn as a rounded badge in white and the tag color, in
            // front of the title, inside one spannable set on the content view.
            if (!TextUtils.isEmpty(research.tag0.name)) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                SpannableStringBuilder tagBuilder = new SpannableStringBuilder(research.tag0.name);
                // The padding is dp_2 left and right and dp_1 top and bottom.
                Rect customPadding = new Rect(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_2),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dp_2),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dp_1));
                RoundedBackgroundSpan span = new RoundedBackgroundSpan(mContext,
                        mContext.getResources().getColor(R.color.white), research.tag0.color, 0f, 0.75f, customPadding);
                tagBuilder.setSpan(span, 0, tagBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableStringBuilder.append(tagBuilder).append(research.title);
                helper.setText(R.id.content, spannableStringBuilder);
            } else {
                helper.setText(R.id.content, research.title);
            }
            // tag1 is shown as colored text with a dp_0_7 outline in the same color. It is hidden
            // when the name is empty, so a recycled row loses the old tag.
            if (!TextUtils.isEmpty(research.tag1.name)) {
                helper.getView(R.id.star).setVisibility(View.VISIBLE);
                helper.setText(R.id.star, research.tag1.name);
                helper.setTextColor(R.id.star, research.tag1.color);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setStroke(mContext.getResources().getDimensionPixelSize(R.dimen.dp_0_7), research.tag1.color);
                helper.getView(R.id.star).setBackground(gradientDrawable);
            } else {
                helper.getView(R.id.star).setVisibility(View.GONE);
            }

            // Seconds are turned into milliseconds as a long before formatting.
            helper.setText(R.id.time, DateUtils.formatWith(research.time * 1000L, DateUtils.dateFormatter3));

            PersonalMessageView stock = helper.getView(R.id.stock);
            // The stock view shows only for reports that name a stock.
            if (research.stock != null) {
                stock.setVisibility(View.VISIBLE);
                stock.setCode(research.stock);
            } else {
                stock.setVisibility(View.GONE);
            }
        }
    }
}
