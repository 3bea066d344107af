/*
 * Shows news for the user's saved stocks as a paged list with pull-to-refresh and load-more.
 * Loading has two steps: loadNewsIds fetches the full id list for the stocks from getStockList
 * into msgId, then loadPage requests the PAGE_SIZE ids for the current pageIndex. onNewsPageLoaded
 * appends each page, and together with updateLoadState it uses pageIndex and msgId.ids to detect
 * the last page. A single loading dialog passes through both steps until a page or the empty state
 * dismisses it.
 */
package com.rendatro.qcy.ui.fragment.market;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.adapter.SafeBindAdapter;
import com.rendatro.qcy.ui.view.PersonalMessageView;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.stock.StockMessage;
import com.rendatro.stock.StockMessage2;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.rendatro.qcy.ui.widget.ActionKey;

public class PersonalNewsFragment extends PersonalMessageFragment {


    public static class NewsAdapter extends SafeBindAdapter<Object, BaseViewHolder> {

        public NewsAdapter() {
            super(R.layout.item_personal_news);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            // Every item is cast to StockMessage.News, so the adapter may only hold News objects.
            StockMessage.News news = (StockMessage.News) item;
            helper.setText(R.id.content, news.title);
            // The news time is multiplied by 1000 to turn seconds into the milliseconds the
            // formatter takes.
            helper.setText(R.id.time, DateUtils.formatWith(news.time * 1000L, DateUtils.dateFormatter3));
            PersonalMessageView view = helper.getView(R.id.stock);
            if (news.stock != null) {
                view.setVisibility(View.VISIBLE);
                view.setCode(news.stock);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public NewsAdapter adapter;


    private void onNewsItemClick(BaseQuickAdapter helper, View view, int position) {
        StockMessage.News news = (StockMessage.News) adapter.getData().get(position);
        StockMessage.toDetail(getContext(), news.url);

    }


    private void loadNextPage() {
        // Advances before loading. onNewsPageLoaded steps back if this page comes back null.
        pageIndex++;
        loadPage(null);
    }

    private void refreshNews() {
        // Refresh resets to page 0 and fetches the whole id list again instead of reloading page 0
        // only.
        pageIndex = 0;
        loadNewsIds();
    }

    /**
     * Load state is updated after the page index settles, so a failed page still stops the refresh
     * indicator.
     */
    private void onNewsPageLoaded(LoadingDialog dialog, List data) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (data != null) {
            // Page 0 replaces the existing data, and later pages append to it.
            if (pageIndex == 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }

            adapter.addData(data);

            // Last-page test: with 45 ids, page 2 is last because 3 * 20 = 60 >= 45. The empty or
            // list visibility is decided only on that page.
            if ((pageIndex + 1) * PAGE_SIZE >= msgId.ids.size()) {
                if (adapter.getData().size() == 0) {
                    getBinding().emptyLayout.setVisibility(View.VISIBLE);
                    getBinding().swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    getBinding().emptyLayout.setVisibility(View.GONE);
                    getBinding().swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (pageIndex > 0) {
            // the page failed to load, so step back to it
            pageIndex--;
        }
        updateLoadState();
    }

    private void onNewsIdsLoaded(LoadingDialog dialog, StockMessage2.StockMsgId msgId) {
        // A non-null id list resets paging to page 0. An empty list shows the empty layout without
        // requesting any page.
        if (msgId != null) {
            this.msgId = msgId;
            pageIndex = 0;
            if (msgId.ids.size() > 0) {
                loadPage(dialog);
            } else {
                dialog.dismiss();
                getBinding().emptyLayout.setVisibility(View.VISIBLE);
                getBinding().swipeRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            // On a null result the dialog stays up with an error title instead of being dismissed.
            dialog.setTitle("网络异常");
        }
    }

    /**
     * Same last-page test as onNewsPageLoaded: loadMoreEnd runs on the last page, loadMoreComplete
     * otherwise.
     */
    public final void updateLoadState() {
        // msgId must already be set, since its id count decides between loadMoreEnd and
        // loadMoreComplete.
        if ((pageIndex + 1) * PAGE_SIZE >= msgId.ids.size()) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        if (getBinding().swipeRefreshLayout.isRefreshing()) {
            getBinding().swipeRefreshLayout.setRefreshing(false);
        }
    }


    public final void loadPage(LoadingDialog dialog) {
        List<String> ids = new ArrayList<>(PAGE_SIZE);
        // Copies ids from pageIndex * PAGE_SIZE up to the smaller of the page end and the list
        // size, so page 2 of 45 ids takes ids 40 to 44.
        for (int i = pageIndex * PAGE_SIZE; i < (pageIndex + 1) * PAGE_SIZE && i < msgId.ids.size(); i++) {
            ids.add(msgId.ids.get(i));
        }
        // Load-more pages pass a null dialog, which onNewsPageLoaded checks before dismissing.
        StockMessage2.queryNews(getContext(), this, ids, msgId, data -> onNewsPageLoaded(dialog, data));
    }

    @ActionKey
    public final void loadNewsIds() {

        // Each call makes a new dialog over this fragment's view and hands it to the id callback.
        LoadingDialog dialog = new LoadingDialog(getActivity(), (ViewGroup)getView(), this);
        dialog.setMessage(getString(R.string.loading));

        StockMessage2.queryNewsId(getContext(), this, getStockList(), data -> onNewsIdsLoaded(dialog, data));
    }

    @Override
    public void onUserFirstVisible() {
        super.onUserFirstVisible();
        // The first time the page becomes visible starts the initial id load.
        loadNewsIds();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The base onViewCreated runs first, so the RecyclerView already has its layout manager
        // and dividers when the adapter and listeners are attached.
        getBinding().recyclerView.setAdapter(adapter = new NewsAdapter());
        adapter.setOnItemClickListener(this::onNewsItemClick);
        adapter.setOnLoadMoreListener(this::loadNextPage, getBinding().recyclerView);
        getBinding().swipeRefreshLayout.setOnRefreshListener(this::refreshNews);

    }


}
