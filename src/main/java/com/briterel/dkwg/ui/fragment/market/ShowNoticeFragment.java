/*
 * Lists a stock's announcements in a paged RecyclerView, under a header that shows up to three
 * important notices. Both are fetched through ServiceRequest for the stock in the "code" argument.
 * Each requestData call sends the header request and one page request together, and replies come
 * back through onItemsLoaded, onNoticeItemsLoaded and the shared fail. The loading flag set by
 * requestData decides whether a page reply replaces or extends the list, and page grows by one per
 * load-more. initViews has to run before any reply, since every callback uses the adapter and
 * header views it creates.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.base.databinding.ListFragmentBinding;
import app.common.base.ui.fragment.market.parser.entity.ImportantNotice;
import app.common.base.ui.fragment.market.parser.entity.NoticeItem;
import app.common.base.util.DateFormatUtils;
import com.rendatro.qcy.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.briterel.dkwg.ui.fragment.market.firstparser.ServiceRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShowNoticeFragment extends ViewBindingFragment<ListFragmentBinding>
        implements ServiceRequest.ItemListCallback, ServiceRequest.NoticeCallback {
    private static final String TAG = "ShowListFragment";

    private static final int PAGE_SIZE = 20;

    private NoticeAdapter adapter;
    private int page = 0;
    private boolean loading;

    private LinearLayout importantsLayout;
    private TextView importantsTips;
    private View moreButton;

    private ServiceRequest serviceRequest;

    private String code;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must hold "code", such as "sh600000"; every request and link derives its
        // market code and setcode from it.
        code = getArguments().getString("code");
        initViews(view);
        serviceRequest = new ServiceRequest();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // getData holds only notice rows, not the header, so a refresh is sent whenever the
        // fragment becomes visible with no rows loaded.
        if (adapter.getData().size() == 0) {
            requestData(true);
        }
    }

    @Override
    public void onItemsLoaded(List<ImportantNotice> notices) {
        showImportants(notices);
    }


    @Override
    public void onNoticeItemsLoaded(List<NoticeItem> notices) {
        // loadMoreComplete runs first so the loading footer is cleared before new rows are added.
        adapter.loadMoreComplete();
        updateNotices(notices);
        // A short page is the last; the header's own reply leaves the footer alone.
        if (notices.size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Deduplicates by id. Each id keeps the position where it first appeared but holds the item
     * seen last; ids [a, b, a2] with a2.id == a.id give [a2, b]. On a refresh the adapter's data
     * is replaced by this response; a load-more page is appended.
     */
    private void updateNotices(List<NoticeItem> list) {
        Map<String, NoticeItem> map = new LinkedHashMap<>();
        for (NoticeItem item : list) {
            map.put(item.id, item);
        }

        List<NoticeItem> list1 = new ArrayList<>();
        Set<String> ids = map.keySet();
        for (String id : ids) {
            list1.add(map.get(id));
        }

        if (loading) {
            adapter.setNewData(list1);
        } else {
            adapter.addData(list1);
        }
    }

    @Override
    public void fail(String error) {
        // Both callbacks end here, so one error marks load-more as failed and also replaces the
        // header's tip text.
        ToastUtil.showShortToast(getActivity(), error);
        adapter.loadMoreFail();
        if (importantsTips != null) {
            importantsTips.setText(error);
        }
    }

    private void showImportants(List<ImportantNotice> importants) {
        if (importantsLayout == null) {
            return;
        }

        // Three rows is the most ever added, so once the header is full every later reply leaves
        // it untouched, including the one sent with each page load. With one or two rows it is
        // rebuilt.
        if (importantsLayout.getChildCount() >= 3) {
            return;
        }

        // An empty list keeps any rows already shown and only changes the tip.
        if (importants.size() == 0) {
            if (importantsTips != null) {
                importantsTips.setText("暂无相关数据");
            }
            return;
        }

        importantsLayout.removeAllViews();

        // The more button appears only when at least three notices came back: 5 notices show 3
        // rows plus the button, and 2 show 2 rows and no button.
        if (importants.size() < 3) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
        }
        int count = importants.size() > 3 ? 3 : importants.size();
        // One Calendar is shared by every row's date formatting in this call.
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < count; i++) {
            ImportantNotice notice = importants.get(i);
            View view = View.inflate(getContext(), R.layout.item_notice_importants, null);
            TextView date = view.findViewById(R.id.date);
            TextView name = view.findViewById(R.id.name);
            TextView content = view.findViewById(R.id.content);
            final View line = view.findViewById(R.id.line);
            final View porint = view.findViewById(R.id.porint);
            View divider = view.findViewById(R.id.divider);
            date.setText(DateFormatUtils.formatDateTime(calendar, notice.date));
            name.setText(notice.name);
            content.setText(notice.content);

            // For the first row, the timeline line starts at the dot's top margin instead of at
            // the top of the row.
            if (i == 0) {
                FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) porint.getLayoutParams();
                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) line.getLayoutParams();
                params2.topMargin = params1.topMargin;
                line.setLayoutParams(params2);
            }
            // i stays below 3, so only lists of one to three notices lose the divider under their
            // last row.
            if (i == importants.size() - 1) {
                divider.setVisibility(View.GONE);
            }

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each row is inflated without a parent, so it gets full width and wrapped height
            // here.
            importantsLayout.addView(view, params);
        }
    }

    private void initViews(View view) {
        getViewBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new NoticeAdapter();
        getViewBinding().recyclerView.setAdapter(adapter);

        // header view
        View v = View.inflate(getContext(), R.layout.include_stock_notice_header, null);

        importantsLayout = v.findViewById(R.id.importants_layout);
        importantsTips = v.findViewById(R.id.importants_tips);
        moreButton = v.findViewById(R.id.more_btn);

        // The button opens the important-notices web page for this stock, with setcode "1" for
        // codes starting "sh" and "0" otherwise.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = getCode(ShowNoticeFragment.this);
                final String setCode = code.startsWith("sh") ? "1" : "0";
                String url = String.format("https://info.example:7615/site/webapp/app/MobInfo/html/ggzx_dstx.html?code=%s&setcode=%s&color=white&qsid=0", getMarketCode(ShowNoticeFragment.this), setCode);
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", "重大事项");
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });

        adapter.addHeaderView(v);

        // item click
        adapter.setOnItemClickListener((baseAdapter, itemView, index) -> openNoticeItem(baseAdapter, itemView, index));

        // The listener is bound to the RecyclerView so the adapter can react when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, getViewBinding().recyclerView);
    }

    private void openNoticeItem(BaseQuickAdapter baseAdapter, View itemView, int index) {
        // index is read as a position in getData; the item id is sent with param "101".
        NoticeItem item = (NoticeItem) baseAdapter.getData().get(index);
        String url = String.format("https://info.example:7615/site/webapp/app/MobInfo/html/cjzx.html?clickindex=%s&param=%s&color=white&qsid=0", item.id, "101");
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("title", "公告");
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void loadNextPage() {
        // page rises before the request, so after the initial page 0 the first load-more asks for
        // page 1.
        page += 1;
        requestData(false);
    }

    /**
     * refresh is stored in loading, which tells updateNotices to replace or append. Both requests
     * go out on every call, including page loads, with the current page.
     */
    private void requestData(boolean refresh) {
        this.loading = refresh;

        String code = getCode(this);
        String setCode = code.startsWith("sh") ? "1" : "0";
        serviceRequest.fetchNotices(this, getMarketCode(this), setCode, this);
        serviceRequest.fetchAnnouncementPage(this, getMarketCode(this), setCode, page, PAGE_SIZE, this);
    }

    private String getStockCode() {
        // Drops the first run of lowercase letters, e.g. "sh600000" becomes "600000".
        return getCode(this).replaceFirst("[a-z]+", "");
    }

    public static class NoticeAdapter extends BaseQuickAdapter<NoticeItem, BaseViewHolder> {
        /**
         * One Calendar per adapter is reused to format every row's date.
         */
        public Calendar calendar = Calendar.getInstance();

        public NoticeAdapter() {
            super(R.layout.item_stock_footer_info);
        }

        @Override
        public void convert(BaseViewHolder holder, NoticeItem data) {
            holder.setText(R.id.title, data.title);
            holder.setText(R.id.date, DateFormatUtils.formatDate(calendar, data.date));
            // Clearing source on each bind keeps a recycled row from showing stale text.
            holder.setText(R.id.source, "");
        }
    }

    /**
     * These static accessors let the anonymous click listener read the fragment's private code.
     */
    public static String getMarketCode(ShowNoticeFragment that) {
        return that.getStockCode();
    }

    public static String getCode(ShowNoticeFragment showNoticeFragment) {
        return showNoticeFragment.code;
    }
}
