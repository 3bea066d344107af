/*
 * Lists news for one stock code, paging through ServiceRequest and appending each page to the
 * adapter. The code's prefix sets the exchange type sent: "sh" gives "1" and any other prefix
 * gives "0". The prefix-free code is sent as the stock code. pageIndex starts at 0 and advances
 * per load-more; the ItemListCallback methods either append items and set the load-more state, or
 * roll the page back on failure. Tapping an item opens a web page built from its id.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.shared.core.databinding.ShowNewsBinding;
import app.shared.core.ui.market.stock.news.entity.NewsItem;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.briterel.dkwg.ui.fragment.market.firstparser.ServiceRequest;

import java.util.Calendar;
import java.util.List;

public class ShowNewsFragment extends ViewBindingFragment<ShowNewsBinding> implements ServiceRequest.ItemListCallback {
    private static final String TAG = "ShowListFragment";

    private static final int PAGE_SIZE = 20;
    private String code;

    /**
     * Zero-based page index, advanced before each load-more request and stepped back on failure,
     * so a retry asks for the same page.
     */
    private int pageIndex = 0;

    private ServiceRequest serviceRequest;
    private NewsAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        code = getArguments().getString("code");
        serviceRequest = new ServiceRequest();
        // 使用LinearLayoutManager作为布局管理器
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(
                requireContext()));
        adapter = new NewsAdapter();
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(
                (baseQuickAdapter, view1, i) -> {
                    openNews(baseQuickAdapter, view1, i);
                });
        // Fires as the RecyclerView nears its end and requests the next page.
        adapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, getBinding().recyclerView);
    }

    private void openNews(BaseQuickAdapter baseQuickAdapter, View view1, int i) {
        NewsItem entity = (NewsItem) baseQuickAdapter.getData().get(i);
        // Builds the page address from the item id and a fixed parameter value.
        String url = String.format("https://info.example:7615/site/webapp/app/MobInfo/html/cjzx.html?clickindex" +
                "=%s&param=%s&color=white&qsid=0", entity.id, "101");
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("title", "新闻");
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private String getNumericCode() {
        return code.replaceFirst("[a-z]+", "");
    }

    private void loadNextPage() {
        pageIndex++;
        requestNews(false);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Only a visible pass with no data sends a request, and pageIndex is still 0 on the first
        // one.
        if (adapter.getData().size() == 0) {
            requestNews(true);
        }
    }

    private void requestNews(boolean logo) {
        // "sh600000" sends "1"; "sz000001" or any other prefix sends "0".
        String exchType = code.startsWith("sh") ? "1" : "0";
        serviceRequest.fetchNewsPage(this, getNumericCode(), exchType, pageIndex,
                PAGE_SIZE,
                this);
    }

    @Override
    public void onItemsLoaded2(List<NewsItem> items) {
        // Appends, because each page after the first extends the existing rows; fewer than 20
        // items ends load-more.
        adapter.addData(items);
        if (items.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // The empty view shows only when nothing has loaded at all.
        if (adapter.getData().size() == 0) {
            getBinding().emptyView.setVisibility(View.VISIBLE);
            getBinding().recyclerView.setVisibility(View.GONE);
        } else {
            getBinding().emptyView.setVisibility(View.GONE);
            getBinding().recyclerView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void fail(String remark) {
        ToastUtil.showShortToast(getActivity(), remark);
        // The rollback never goes below 0, so a failed first page retries page 0.
        if (pageIndex > 0) {
            pageIndex--;
        }
        adapter.loadMoreFail();
    }

    public static class NewsAdapter
            extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

        /**
         * One Calendar per adapter, handed to DateFormatUtil.format for every row's date.
         */
        private Calendar calendar;

        public NewsAdapter() {
            super(R.layout.item_stock_footer_info);
            calendar = Calendar.getInstance();
        }

        @Override
        public void convert(BaseViewHolder helper, NewsItem item) {
            helper.setText(R.id.title, item.title);
            helper.setText(R.id.date, DateFormatUtil.format(calendar, item.date));
        }
    }
}
