/*
 * Shows a paged list of prediction comments, fetched 20 at a time from the comment-list endpoint
 * through ApiClient and handed to the paged list host. Refresh, load-more, login events and the
 * first view creation all set pageNo and call loadPage, which goes through requestPage. Its
 * callback merges results into dataList, de-duplicates them by id and records lastCount. lastCount
 * then drives both the load-more switch and the tips text. Data reaches the host only while the
 * fragment is visible, and the footer height follows the list's content height through a layout
 * listener that is attached only while visible.
 */
package com.briterel.dkwg.ui.fragment;

import com.rendatro.qcy.ui.fragment.StickyFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.TextView;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.PredictComment;
import com.rendatro.qcy.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 股票预测列表
 */
public class StockPredictFragment extends StickyFragment {

    public static final String ARG_TYPE = "type";

    private int type;

    private static final int PAGE_SIZE = 20;

    /**
     * 列表数据
     */
    private List<Object> dataList = new ArrayList<>();

    private int pageNo = 1;
    /**
     * -1 means no page has come back yet; otherwise it is the size of the last successful page.
     */
    private int lastCount = -1;

    private View balloonView;
    private TextView balloonTipsView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // The guard keeps a second register call from running when the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initViews(view);

        // A recreated view reuses the list it already holds and requests page 1 only when that
        // list is empty.
        if (dataList.size() == 0) {
            pageNo = 1;
            loadPage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 布局变化时根据列表内容高度更新底部高度
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // With a full page the height comes from getViewHeight() directly; with fewer rows it
            // is the sum of the visible rows.
            final int height = calculateListHeight(getListView());
            updateFooterHeight(height);
        }
    };

    /**
     * 监听登录成功
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(String msg) {
        // Only this exact message string triggers a reload from page 1.
        if (TextUtils.equals("登录成功", msg)) {
            //重新加载数据
            pageNo = 1;
            loadPage();
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        isVisibleToUser = true;
        // The listener stays attached only between onUserVisible and onUserInvisible, which
        // removes it.
        getListView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        updateLoadMoreState();
        // Pushes any data that arrived while the fragment was hidden, since notifyDataChanged
        // skips the host until the flag is true.
        notifyDataChanged();
    }

    private boolean isVisibleToUser = false;

    @Override
    public void onUserInvisible() {
        getListView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        super.onUserInvisible();
        isVisibleToUser = false;
    }

    /**
     * 更新加载状态
     */
    private void updateLoadMoreState() {
        // A short page means there is nothing further to load. For example, 20 rows enables
        // load-more, while 7 rows or the initial -1 disables it.
        if (lastCount >= PAGE_SIZE) {
            getPagedListHost().setLoadMoreAble(true);
        } else {
            getPagedListHost().setLoadMoreAble(false);
        }

        updateTips();
    }

    @Override
    public void onFooterAttached(View footer) {
        super.onFooterAttached(footer);

        //下拉刷新
        pageNo = 1;
        // Resetting lastCount to -1 makes requestPage show the loading balloon again if the list
        // is empty.
        lastCount = -1;
        loadPage();
    }

    @Override
    public void onHeaderAttached(View header) {
        super.onHeaderAttached(header);

        //加载更多
        pageNo++;
        loadPage();
    }

    private void initViews(View view) {

        Bundle args = getArguments();

        // If the argument is missing, the type defaults to 1.
        type = args.getInt(ARG_TYPE, 1);

        balloonView = View.inflate(getActivity(), R.layout.include_balloon_view, null);
        balloonTipsView = (TextView) balloonView.findViewById(R.id.balloon_tips);
    }

    /**
     * 去重
     */
    private void removeDuplicates() {
        // Entries are keyed by id, so a later duplicate replaces the earlier value but keeps the
        // earlier position. For ids a, b, a the result is a, b, with the second a object. Items
        // that are not PredictComment are dropped.
        Map<String, Object> wiped = new LinkedHashMap<>();
        for (Object o : dataList) {
            if (o instanceof PredictComment) {
                wiped.put(((PredictComment) o).id, o);
            }
        }

        List<Object> newList = new ArrayList<>();
        for (String key : wiped.keySet()) {
            newList.add(wiped.get(key));
        }
        dataList.clear();
        dataList.addAll(newList);
    }

    private int calculateListHeight(ListView listView) {

        // Once the list holds at least a full page, its items are not measured.
        if (dataList.size() >= PAGE_SIZE) {
            return getViewHeight();
        }

        int childrenHeight = 0;

        for (int i = 0; i < listView.getChildCount(); i++) {
            View itemView = listView.getChildAt(i);

            boolean isHeaderOrFooter = isChildHeaderOrFooter(listView, itemView);
            if (itemView != null && !isHeaderOrFooter) {
                childrenHeight += itemView.getHeight();
                // Stops early once the summed rows reach the view height, since a larger value
                // changes nothing.
                if (childrenHeight >= getViewHeight()) {
                    return childrenHeight;
                }
            }
        }

        return childrenHeight;
    }

    private Map<String, Object> buildParams() {

        Map<String, Object> params = new HashMap<>();
        // Type 0 is sent as "2" and any other type as "1".
        params.put("type", type == 0 ? "2" : "1");
        params.put("page_no", "" + pageNo);
        params.put("page_size", PAGE_SIZE + "");

        return params;
    }

    private void completeRefresh() {
        getPagedListHost().onRefreshComplete();
    }

    private void loadPage() {
        requestPage(buildParams(), false);
    }

    /**
     * 请求分页
     */
    @ActionKey(identity = "reqData")
    private void requestPage(Map<String, Object> params, final boolean isLoadMore) {

        Map<String, Object> requestParams = params == null ? buildParams() : params;

        final LoadingDialog loadingDialog;

        // The balloon loading dialog appears only for the very first load, when the list is empty
        // and no page has returned yet.
        if (dataList.size() == 0 && (lastCount == -1)) {
            loadingDialog = new LoadingDialog(getActivity(), (ViewGroup) balloonView, this);
            loadingDialog.setMessage(getString(R.string.loading));
            loadingDialog.setMessageFormatted("reqData", params, isLoadMore);
        } else {
            loadingDialog = null;
        }

        ApiClient.getInstance().request(requestParams, "/api/forecastv2/commentList.do", new RequestCallback<List<PredictComment>>(this) {
            @Override
            public void onFailure(int errCode, int identity, String errMsg, String extMsg) {
                super.onFailure(errCode, identity, errMsg, extMsg);

                if (loadingDialog != null) {
                    loadingDialog.setTitle(errMsg);
                }

                // Rolls back the page advance without going below 1. For example, page 3 becomes
                // 2, and page 1 stays 1.
                pageNo = pageNo - 1 >= 1 ? pageNo - 1 : 1;

                completeRefresh();
                updateLoadMoreState();
            }

            @Override
            public void onSuccess(List<PredictComment> result) {
                super.onSuccess(result);

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                completeRefresh();

                if (isLoadMore) {
                    dataList.clear();
                }

                // Page 1 replaces the list, while later pages are appended and then de-duplicated.
                if (pageNo == 1) {
                    dataList.clear();
                }

                dataList.addAll(result);
                removeDuplicates();
                // The raw page size is stored before de-duplication is taken into account, so
                // updateLoadMoreState judges by what the server returned.
                lastCount = result.size();

                updateLoadMoreState();

                notifyDataChanged();
            }
        });
    }

    private void notifyDataChanged() {
        if (isVisibleToUser) {
            getPagedListHost().setSourceDataSetChanged(dataList);
        }
    }

    private void updateTips() {

        TipsHost tipsHost = getTipsHost();
        if (tipsHost == null) {
            return;
        }

        if (dataList.size() > 0) {
            // With rows shown, a short page (0 to 19) shows the end-of-data text, and otherwise
            // the tips text is cleared.
            if (lastCount >= 0 && lastCount < PAGE_SIZE) {
                tipsHost.setTipsText(getString(R.string.load_data_over), null);
            } else {
                tipsHost.setTipsText("", null);
            }
        } else {
            // With an empty list, only a successful empty page shows the no-data balloon. The
            // initial -1 or a non-empty page shows the load-failure balloon instead.
            if (lastCount == 0) {
                balloonTipsView.setText(getString(R.string.no_data_tips));
                tipsHost.setTipsText(null, balloonView);
            } else {
                balloonTipsView.setText(getString(R.string.data_load_fail_tips));
                tipsHost.setTipsText(null, balloonView);
            }
        }
    }

}
