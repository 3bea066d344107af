/*
 * Fills the "all" results tab: each text change sends one ALL search with page size 3, and the
 * response is spread over six section containers for stock, adviser, viewpoint, news, ann and
 * report. Each ContainerViewHolder caches its section's list in its root view's tag and the total
 * count in its more button's tag, so collapsing, expanding and forced refreshes redraw without a
 * new request. mLastQuery holds the last successfully answered query and stops the same text from
 * searching again, while responses for text that is no longer in the input are dropped. A more
 * button asks the callback to switch to that section's own tab.
 */
package com.velrodor.search;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.velrodor.base2.ui.widget.UPEmptyView;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.search.manager.UPSearchRequest;
import com.velrodor.search.manager.UPSearchResponse;
import com.velrodor.search.view.SearchAdviserViewHolder;
import com.velrodor.search.view.SearchBaseViewHolder;
import com.velrodor.search.view.SearchCollapseTitleView;
import com.velrodor.search.view.SearchNewsViewHolder;
import com.velrodor.search.view.SearchStockViewHolder;
import com.velrodor.search.view.SearchViewPointViewHolder;

import java.util.List;

/**
 * 搜索结果页 - 全部子页面
 */
public class SearchResultAllFragment extends SearchBaseFragment {

    // Maps a container type to the news data type it shows
    private static SparseIntArray sTypeToDataType = new SparseIntArray(5);

    /**
     * Shown only when a complete ALL response holds no results at all.
     */
    private UPEmptyView mEmptyView;

    /**
     * One container per section type, filled once in initView and read on every response.
     */
    private SparseArray<ContainerViewHolder> mContainerViewHolders;

    static {
        // Stock and adviser have no entry because onSearchComplete reads their lists straight off
        // the response; SparseIntArray.get returns 0 for a missing key.
        sTypeToDataType.put(TYPE_ADVISER, 4);
        sTypeToDataType.put(TYPE_VIEWPOINT, 3);
        sTypeToDataType.put(TYPE_NEWS, 2);
        sTypeToDataType.put(TYPE_ANN, 1);
        sTypeToDataType.put(TYPE_REPORT, 5);
    }

    public static SearchResultAllFragment instance(Callback callback) {
        SearchResultAllFragment fragment = new SearchResultAllFragment();
        // The callback is stored straight on the field; ContainerViewHolder.onClick checks it for
        // null before use.
        fragment.mCallback = callback;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_search_result_all_fragment;
    }

    @Override
    public void initView(View view) {
        mEmptyView = (UPEmptyView) view.findViewById(R.id.up_search_result_all_empty_view);

        // Capacity six, matching the six sections registered below.
        mContainerViewHolders = new SparseArray<>(6);
        initStockViewGroup(view.findViewById(R.id.up_search_result_all_stock_group));
        initAdviserViewGroup(view.findViewById(R.id.up_search_result_all_advisor_group));
        initViewPointViewGroup(view.findViewById(R.id.up_search_result_all_viewpoint_group));
        initNewsViewGroup(view.findViewById(R.id.up_search_result_all_news_group));
        initAnnViewGroup(view.findViewById(R.id.up_search_result_all_ann_group));
        initReportViewGroup(view.findViewById(R.id.up_search_result_all_report_group));
    }

    @Override
    public void onTextChanged(String text) {
        // Skipped while hidden or when the text equals the last answered query; a failed search
        // resets mLastQuery to null, so the same text can be tried again.
        if (!isVisibleToUser() || TextUtils.equals(mLastQuery, text)) {
            return;
        }

        UPSearchRequest request = new UPSearchRequest();
        request.reqType = UPSearchRequest.ReqType.ALL;
        request.newsDataTypes = getNewsDataTypes(TYPE_ALL);
        request.pageSize = 3;
        request.query = text;
        // The answer comes back in onSearchComplete, with this fragment as listener.
        getManager().search(request, this);
    }

    @Override
    public void startRefreshData(int refreshFlag) {
        String currentInput = getCurrentInput();
        // For the same query, only refreshFlag 1 does anything: it rebinds the container under key
        // 1 from its cached list. A different query runs a new search through onTextChanged, which
        // still checks visibility. Example: after a failed search mLastQuery is null, so any
        // refresh with non-null input searches again.
        if (TextUtils.equals(mLastQuery, currentInput)) {
            if (refreshFlag == 1) {
                mContainerViewHolders.get(1).updateViewHolder();
            }
        } else {
            onTextChanged(currentInput);
        }
    }

    @Override
    public void stopRefreshData() {
    }

    @Override
    public void onNetworkAvailable() {
        // Flag 3 never forces a rebind, so this searches again only when the input differs from
        // the last answered query, as after a failure.
        startRefreshData(3);
    }

    @Override
    public void onSearchComplete(UPSearchRequest request, UPSearchResponse response) {
        // Answers for text the user has since changed, or arriving after the fragment has left its
        // activity, are thrown away.
        if (!request.query.equals(getCurrentInput()) || !isAdded()) {
            return;
        }
        // Only a successful response marks the query as answered.
        mLastQuery = response.isSuccessful ? request.query : null;
        // Otherwise the empty view is hidden, including when the response is empty but not yet
        // complete.
        if (response.isEmpty() && response.isComplete(UPSearchRequest.ReqType.ALL)) {
            mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, getString(R.string.up_search_empty_view_text));
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        // Every container is updated from the same response; updateViewHolder skips the redraw
        // when it is handed the list object it already holds.
        for (int i = 0; i < mContainerViewHolders.size(); i++) {
            ContainerViewHolder viewHolder = mContainerViewHolders.valueAt(i);
            int type = viewHolder.type;
            // The stock total is the list length, so the stock more button appears only when more
            // stocks arrive than its five slots, for example six.
            if (type == TYPE_STOCK) {
                int size = 0;
                if (response.marketDataList != null) {
                    size = response.marketDataList.size();
                }
                viewHolder.updateViewHolder(response.marketDataList, size, false);
            } else if (type == TYPE_ADVISER) {
                viewHolder.updateViewHolder(response.adviserList, response.adviserCount, false);
            } else {
                // Every remaining container type has an entry in sTypeToDataType, so this lookup
                // never falls back to 0.
                int dataType = sTypeToDataType.get(type);
                viewHolder.updateViewHolder(response.getNewsList(dataType),  response.getNewsCount(dataType), false);
            }
        }
    }

    private void initStockViewGroup(View itemView) {
        SearchCollapseTitleView titleView = (SearchCollapseTitleView) itemView.findViewById(R.id.up_search_list_stock_title);
        titleView.setTitle(R.string.up_search_list_stock_title);
        View moreBtn = itemView.findViewById(R.id.up_search_list_stock_more_btn);
        SearchStockViewHolder[] viewHolders = new SearchStockViewHolder[] {
                new SearchStockViewHolder(getContext(), itemView.findViewById(R.id.up_search_list_stock_item_1), mCallback),
                new SearchStockViewHolder(getContext(), itemView.findViewById(R.id.up_search_list_stock_item_2), mCallback),
                new SearchStockViewHolder(getContext(), itemView.findViewById(R.id.up_search_list_stock_item_3), mCallback),
                new SearchStockViewHolder(getContext(), itemView.findViewById(R.id.up_search_list_stock_item_4), mCallback),
                new SearchStockViewHolder(getContext(), itemView.findViewById(R.id.up_search_list_stock_item_5), mCallback)};
        View[] dividers = new View[] {
                itemView.findViewById(R.id.up_search_list_stock_divider_1),
                itemView.findViewById(R.id.up_search_list_stock_divider_2),
                itemView.findViewById(R.id.up_search_list_stock_divider_3),
                itemView.findViewById(R.id.up_search_list_stock_divider_4),
                itemView.findViewById(R.id.up_search_list_stock_divider_5)};
        // The stock section has five slots, each with its own divider.
        mContainerViewHolders.put(TYPE_STOCK, new ContainerViewHolder<>(TYPE_STOCK, itemView, titleView, viewHolders, dividers, moreBtn));
    }

    private void initAdviserViewGroup(View itemView) {
        SearchCollapseTitleView titleView = (SearchCollapseTitleView) itemView.findViewById(R.id.up_search_list_advisor_title);
        titleView.setTitle(R.string.up_search_list_advisor_title);
        View moreBtn = itemView.findViewById(R.id.up_search_list_advisor_more_btn);
        SearchAdviserViewHolder[] viewHolders = new SearchAdviserViewHolder[] {
                new SearchAdviserViewHolder(getContext(), itemView.findViewById(R.id.up_search_list_advisor_item_1), mCallback),
                new SearchAdviserViewHolder(getContext(), itemView.findViewById(R.id.up_search_list_advisor_item_2), mCallback),
                new SearchAdviserViewHolder(getContext(), itemView.findViewById(R.id.up_search_list_advisor_item_3), mCallback)};
        // The adviser section has no dividers; null tells ContainerViewHolder to skip them.
        mContainerViewHolders.put(TYPE_ADVISER, new ContainerViewHolder<>(TYPE_ADVISER, itemView, titleView, viewHolders, null, moreBtn));
    }

    private void initViewPointViewGroup(View itemView) {
        SearchCollapseTitleView titleView = (SearchCollapseTitleView) itemView.findViewById(R.id.up_search_list_viewpoint_title);
        titleView.setTitle(R.string.up_search_list_viewpoint_title);
        View moreBtn = itemView.findViewById(R.id.up_search_list_viewpoint_more_btn);
        SearchViewPointViewHolder[] viewHolders = new SearchViewPointViewHolder[] {
                new SearchViewPointViewHolder(getContext(), itemView.findViewById(R.id.up_search_list_viewpoint_item_1), mCallback),
                new SearchViewPointViewHolder(getContext(), itemView.findViewById(R.id.up_search_list_viewpoint_item_2), mCallback),
                new SearchViewPointViewHolder(getContext(), itemView.findViewById(R.id.up_search_list_viewpoint_item_3), mCallback)};
        View[] dividers = new View[] {
                itemView.findViewById(R.id.up_search_list_viewpoint_divider_1),
                itemView.findViewById(R.id.up_search_list_viewpoint_divider_2),
                itemView.findViewById(R.id.up_search_list_viewpoint_divider_3)};
        mContainerViewHolders.put(TYPE_VIEWPOINT, new ContainerViewHolder<>(TYPE_VIEWPOINT, itemView, titleView, viewHolders, dividers, moreBtn));
    }

    private void initNewsViewGroup(View itemView) {
        SearchCollapseTitleView titleView = (SearchCollapseTitleView) itemView.findViewById(R.id.up_search_list_news_title);
        titleView.setTitle(R.string.up_search_list_news_title);
        View moreBtn = itemView.findViewById(R.id.up_search_list_news_more_btn);
        SearchNewsViewHolder[] viewHolders = new SearchNewsViewHolder[] {
                new SearchNewsViewHolder(getContext(), itemView.findViewById(R.id.up_search_list_news_item_1), mCallback),
                new SearchNewsViewHolder(getContext(), itemView.findViewById(R.id.up_search_list_news_item_2), mCallback),
                new SearchNewsViewHolder(getContext(), itemView.findViewById(R.id.up_search_list_news_item_3), mCallback)};
        View[] dividers = new View[] {
                itemView.findViewById(R.id.up_search_list_news_divider_1),
                itemView.findViewById(R.id.up_search_list_news_divider_2),
                itemView.findViewById(R.id.up_search_list_news_divider_3)};
        mContainerViewHolders.put(TYPE_NEWS, new ContainerViewHolder<>(TYPE_NEWS, itemView, titleView, viewHolders, dividers, moreBtn));
    }

    private void initReportViewGroup(View itemView) {
        SearchCollapseTitleView titleView = (SearchCollapseTitleView) itemView.findViewById(R.id.up_search_list_report_title);
        titleView.setTitle(R.string.up_search_list_report_title);
        View moreBtn = itemView.findViewById(R.id.up_search_list_report_more_btn);
        SearchNewsViewHolder[] viewHolders = new SearchNewsViewHolder[] {
                new SearchNewsViewHolder(getContext(), itemView.findViewById(R.id.up_search_list_report_item_1), mCallback),
                new SearchNewsViewHolder(getContext(), itemView.findViewById(R.id.up_search_list_report_item_2), mCallback),
                new SearchNewsViewHolder(getContext(), itemView.findViewById(R.id.up_search_list_report_item_3), mCallback)};
        View[] dividers = new View[] {
                itemView.findViewById(R.id.up_search_list_report_divider_1),
                itemView.findViewById(R.id.up_search_list_report_divider_2),
                itemView.findViewById(R.id.up_search_list_report_divider_3)};
        mContainerViewHolders.put(TYPE_REPORT, new ContainerViewHolder<>(TYPE_REPORT, itemView, titleView, viewHolders, dividers, moreBtn));
    }

    private void initAnnViewGroup(View itemView) {
        SearchCollapseTitleView titleView = (SearchCollapseTitleView) itemView.findViewById(R.id.up_search_list_ann_title);
        titleView.setTitle(R.string.up_search_list_ann_title);
        View moreBtn = itemView.findViewById(R.id.up_search_list_ann_more_btn);
        SearchNewsViewHolder[] viewHolders = new SearchNewsViewHolder[] {
                new SearchNewsViewHolder(getContext(), itemView.findViewById(R.id.up_search_list_ann_item_1), mCallback),
                new SearchNewsViewHolder(getContext(), itemView.findViewById(R.id.up_search_list_ann_item_2), mCallback),
                new SearchNewsViewHolder(getContext(), itemView.findViewById(R.id.up_search_list_ann_item_3), mCallback)};
        View[] dividers = new View[] {
                itemView.findViewById(R.id.up_search_list_ann_divider_1),
                itemView.findViewById(R.id.up_search_list_ann_divider_2),
                itemView.findViewById(R.id.up_search_list_ann_divider_3)};
        mContainerViewHolders.put(TYPE_ANN, new ContainerViewHolder<>(TYPE_ANN, itemView, titleView, viewHolders, dividers, moreBtn));
    }

    /**
     * Drives one result section: a collapsible title, a fixed row of item slots with matching
     * dividers where present, and a more button. The itemView tag holds the section's list, each
     * slot's tag holds its item or null, and the moreBtn tag holds the total count;
     * onCollapseChanged rebuilds visibility from these tags alone.
     */
    public class ContainerViewHolder<T> implements SearchCollapseTitleView.OnCollapseChangedListener, View.OnClickListener {

        public int type;
        public View itemView;
        public SearchCollapseTitleView titleView;
        public SearchBaseViewHolder<T>[] viewHolders;
        /**
         * When present, it has the same length as viewHolders, because both are indexed by slot;
         * null when the section draws no dividers.
         */
        public View[] dividers;
        public View moreBtn;

        public ContainerViewHolder(int type, View itemView, SearchCollapseTitleView titleView, SearchBaseViewHolder<T>[] viewHolders, View[] dividers, View moreBtn) {
            this.type = type;
            this.itemView = itemView;
            this.titleView = titleView;
            this.titleView.setOnCollapseChangedListener(this);
            this.viewHolders = viewHolders;
            this.dividers = dividers;
            this.moreBtn = moreBtn;
            this.moreBtn.setOnClickListener(this);
        }

        @Override
        public void onCollapseChanged(View titleView, boolean isCollapsed) {
            for (int i = 0; i < viewHolders.length; i++) {
                // A slot is shown only when the section is expanded and the slot's tag holds an
                // item from the last update; before any update every tag is null, so nothing
                // appears.
                boolean show = !isCollapsed && viewHolders[i].itemView.getTag() != null;
                viewHolders[i].itemView.setVisibility(show ? View.VISIBLE : View.GONE);
                if (dividers != null) {
                    dividers[i].setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }

            Integer moreBtnCount = (Integer) moreBtn.getTag();
            // The button is shown only when the total exceeds the slot count. Example: three slots
            // and a total of 8 show the button; a total of 3 hides it.
            boolean show = moreBtnCount != null && moreBtnCount > viewHolders.length;
            moreBtn.setVisibility(show && !isCollapsed ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // Jumps to the tab for this section's type.
            if (mCallback != null) {
                mCallback.gotoTab(type);
            }
        }

        public void updateViewHolder() {
            // Reuses the list cached by the last update and does nothing if none was stored;
            // forcing rebinds that same list, and its size becomes the stored total.
            List<T> dataList = (List<T>) itemView.getTag();
            if (dataList != null) {
                updateViewHolder(dataList, dataList.size(), true);
            }
        }

        public <E extends T> void updateViewHolder(List<E> dataList, int allCount, boolean forceUpdate) {
            int size = 0;
            if (dataList != null) {
                size = dataList.size();
            }
            // Compares by reference: passing back the very same list object without forcing does
            // nothing, while an equal but new list is redrawn.
            if (dataList == itemView.getTag() && !forceUpdate) {
                return;
            }
            // Stored even when empty, so a later call with the same object returns early and the
            // no-argument updateViewHolder can redraw it.
            itemView.setTag(dataList);
            if (size == 0) {
                // An empty or null list hides the whole section, title included.
                itemView.setVisibility(View.GONE);
                return;
            }

            itemView.setVisibility(View.VISIBLE);
            boolean isCollapsed = titleView.isCollapse();
            for (int i = 0; i < viewHolders.length; i++) {
                // Slots past the end of the list get null, which hides them and marks them empty
                // for onCollapseChanged. Example: two news items in three slots bind slots 0 and 1
                // and hide slot 2 and its divider.
                E data = i < size ? dataList.get(i) : null;
                viewHolders[i].itemView.setTag(data);
                if (data != null) {
                    // Only filled slots are rebound; an emptied slot keeps its old contents but
                    // stays hidden.
                    viewHolders[i].bindView(data);
                }
                int visible = data != null && !isCollapsed ? View.VISIBLE : View.GONE;
                viewHolders[i].itemView.setVisibility(visible);
                if (dividers != null) {
                    dividers[i].setVisibility(visible);
                }
            }

            // Kept for onCollapseChanged, which needs the total when the section is expanded
            // again.
            moreBtn.setTag(allCount);
            moreBtn.setVisibility(allCount > viewHolders.length && !isCollapsed ? View.VISIBLE : View.GONE);
        }
    }
}
