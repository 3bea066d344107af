/*
 * Lists research reports for the stock in the "code" argument as a paged RecyclerView, filled by
 * ServiceRequest.fetchResearchPage. onUserVisible loads page 0 when the list is empty, and each
 * load-more raises page and fetches the next one. fail lowers page again, so a retry asks for the
 * same page. Every reply is appended, and then decides whether the empty view or the list is
 * shown.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.base.databinding.ListFragmentBinding;
import app.common.base.ui.fragment.market.parser.entity.NoticeItem;
import app.common.base.util.DateFormatUtils;
import com.rendatro.qcy.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.briterel.dkwg.ui.fragment.market.firstparser.ServiceRequest;

import java.util.Calendar;
import java.util.List;

public class ShowReportFragment extends ViewBindingFragment<ListFragmentBinding>
        implements ServiceRequest.ItemListCallback {

    private static final String TAG = "ShowListFragment";

    private static final int PAGE_SIZE = 20;

    private ReportAdapter adapter;
    private int page = 0;

    private ServiceRequest serviceRequest;

    private String code;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        code = getArguments().getString("code");
        serviceRequest = new ServiceRequest();

        getViewBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new ReportAdapter();
        getViewBinding().recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((baseAdapter, itemView, position) -> openReport(baseAdapter, itemView, position));

        adapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, getViewBinding().recyclerView);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (adapter.getData().size() == 0) {
            requestData(true);
        }
    }

    @Override
    public void onNoticeItemsLoaded(List<NoticeItem> notices) {
        adapter.loadMoreComplete();
        // Rows are always appended. requestData does not use its refresh flag, so the list is
        // never replaced.
        adapter.addData(notices);
        if (notices.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        }
        // The empty view shows only when no rows have arrived at all, e.g. a first reply of 0
        // items; a short later page keeps the list visible.
        if (adapter.getData().size() == 0) {
            getViewBinding().emptyView.setVisibility(View.VISIBLE);
            getViewBinding().recyclerView.setVisibility(View.GONE);
        } else {
            getViewBinding().emptyView.setVisibility(View.GONE);
            getViewBinding().recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void fail(String error) {
        showToast(error);
        // The guard keeps page at 0 when the first request fails; a failed page 2 goes back to 1.
        if (page > 0) {
            page -= 1;
        }
        adapter.loadMoreFail();
    }

    private void showToast(String msg) {
        // No toast is shown once the fragment has no context.
        if (getContext() != null) {
            ToastUtil.showShortToast(getActivity(), msg);
        }
    }

    private void openReport(BaseQuickAdapter baseAdapter, View itemView, int index) {
        NoticeItem item = (NoticeItem) baseAdapter.getData().get(index);
        // The item id is sent with param "801", which sets this page apart from the notice page's
        // "101".
        String url = String.format("https://info.example:7615/site/webapp/app/MobInfo/html/cjzx.html?clickindex=%s&param=%s&color=white&qsid=0", item.id, "801");
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("title", "研报");
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void loadNextPage() {
        // page starts at 0, rises by one per load-more, and is rolled back in fail.
        page += 1;
        requestData(false);
    }

    private void requestData(boolean refresh) {
        // setcode is "1" for codes starting "sh" and "0" otherwise. The stock code sent has its
        // letter prefix removed, e.g. "sz000001" becomes "000001".
        String setCode = code.startsWith("sh") ? "1" : "0";
        serviceRequest.fetchResearchPage(this, getStockCode(), setCode, page, PAGE_SIZE, this);
    }

    private String getStockCode() {
        return code.replaceFirst("[a-z]+", "");
    }


    public static class ReportAdapter extends BaseQuickAdapter<NoticeItem, BaseViewHolder> {
        /**
         * One Calendar is reused to format every row's date.
         */
        public Calendar calendar = Calendar.getInstance();

        public ReportAdapter() {
            super(R.layout.item_stock_footer_info);
        }

        @Override
        public void convert(BaseViewHolder holder, NoticeItem data) {
            holder.setText(R.id.title, data.title);
            holder.setText(R.id.date, DateFormatUtils.formatDate(calendar, data.date));
        }
    }

}
