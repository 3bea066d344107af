/*
 * Shows a ranking list for one rank type, loaded twenty rows per page by posting to
 * /api/user/simulatedStockV2/getRank.do. The rows and status messages are shown through the paged
 * list host and tips host that StickyFragment provides. Attach events drive paging: a footer
 * attach restarts from page 1 and clears the list, while a header attach asks for the next page.
 * Each response is parsed, deduplicated by userid into the shared items list, and pushed to the
 * host only while the fragment is visible. While visible, a global layout listener passes the
 * height filled by rows to updateFooterHeight.
 */
package com.briterel.dkwg.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.TextView;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.GsonHelper;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.SimulateRank;
import com.rendatro.qcy.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SimulateRankFragment extends StickyFragment {
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    /**
     * Used both as the requested page size and as the threshold for a full page.
     */
    private static final int PAGE_SIZE = 20;
    public static final String ARG_RANK_TYPE = "SimulateRankType";

    private List<Object> items = new ArrayList<>();
    private int pageNo = 1;
    /**
     * -1 before any load and after a reset; otherwise the size of the last parsed list. updateTips
     * uses it to tell an empty result (0) from a load that never succeeded (-1).
     */
    private int lastLoadCount = -1;
    private View balloonView;
    /**
     * While this is false, syncDataSet does nothing; onUserVisible syncs again once it becomes
     * true.
     */
    private boolean visible = false;
    private int rankType;
    private TextView tipsText;
    /**
     * Registered in onUserVisible and removed in onUserInvisible, so footer sizing happens only
     * while the fragment is shown.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            int height = computeVisibleHeight(getListView());
            updateFooterHeight(height);
        }
    };

    private void initViews(View view) {
        // Falls back to TYPE_THIRD when the key is missing.
        rankType = getArguments().getInt(ARG_RANK_TYPE, TYPE_THIRD);
        // Inflated with no parent. It serves both as the balloon passed to the tips host and as
        // the container given to the loading dialog.
        balloonView = View.inflate(getActivity(), R.layout.include_balloon_view, null);
        tipsText = balloonView.findViewById(R.id.balloon_tips);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Loading more is allowed only after a full page of 20 rows. The tips are refreshed on every
     * call.
     */
    private void updateLoadMoreAble() {
        if (lastLoadCount >= PAGE_SIZE) {
            super.getPagedListHost().setLoadMoreAble(true);
        } else {
            super.getPagedListHost().setLoadMoreAble(false);
        }
        updateTips();
    }

    /**
     * Keeps one rank per userid, in first-seen order, holding the object of its last copy. For
     * example, [u1a, u2, u1b] becomes [u1b, u2].
     */
    private void removeDuplicateRanks() {
        Map<Object, Object> map = new LinkedHashMap<>();
        // Every entry in items is treated as a SimulateRank.
        for (SimulateRank item : ((List<SimulateRank>) (List) this.items)) {
            map.put(item.userid, item);
        }
        List<Object> result = new ArrayList<>();
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            result.add(map.get(iterator.next()));
        }
        items.clear();
        items.addAll(result);
    }

    /**
     * With a full page or more of items, it returns getViewHeight. Otherwise it adds up the
     * heights of on-screen rows that are not headers or footers, stopping early once the sum
     * reaches getViewHeight. For example, three 100 px rows in a 1000 px view give 300.
     */
    private int computeVisibleHeight(ListView listView) {
        if (items.size() >= PAGE_SIZE) {
            return getViewHeight();
        } else {
            int height = 0;
            for (int i = 0; i < listView.getChildCount(); i++) {
                View itemView = listView.getChildAt(i);
                boolean headersOrFooters = isChildHeaderOrFooter(listView, itemView);
                if (itemView != null && !headersOrFooters) {
                    height += itemView.getHeight();
                    if (height >= getViewHeight()) {
                        return height;
                    }
                }
            }
            return height;
        }
    }


    private void appendRankItems(List<SimulateRank> items, boolean clear) {
        // Counted before deduplication, so repeated rows still count toward a full page.
        lastLoadCount = items.size();
        if (clear) {
            this.items.clear();
        }
        this.items.addAll(items);
        removeDuplicateRanks();
    }

    private void finishRefreshing() {
        super.getPagedListHost().onRefreshComplete();
    }

    private void loadNextPage() {
        requestRanks(false);
    }

    @ActionKey(identity = "reqData")
    private void requestRanks(boolean clear) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "" + rankType);
        params.put("page_no", "" + pageNo);
        params.put("page_size", "" + PAGE_SIZE);

        // A dialog appears only on a first load, with an empty list and lastLoadCount of -1, and
        // it is shown inside balloonView.
        final LoadingDialog dialog = (items.size() == 0 && lastLoadCount == -1) ? new LoadingDialog(getActivity(), (ViewGroup) balloonView, SimulateRankFragment.this) : null;

        if (dialog != null) {
            dialog.setMessage(getString(R.string.loading));
            dialog.setMessageFormatted("reqData", clear);
        }
        ApiClient.getInstance().postJson(params, "/api/user/simulatedStockV2/getRank.do", new RequestCallback<JSONObject>(this) {
            @Override
            public void onFailure(int code, int type, String message, String hint) {
                super.onFailure(code, type, message, hint);
                if (dialog != null){
                    dialog.setTitle(message);
                }
                // Undoes the page step: for example, 3 becomes 2, and 1 stays 1. lastLoadCount and
                // the tips are left unchanged.
                pageNo = pageNo - 1 >= 1 ? pageNo - 1 : 1;
                finishRefreshing();
            }

            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                if (dialog != null) {
                    dialog.dismiss();
                }
                try {
                    // A position_detail_show value of 1 marks every row in this page as clickable;
                    // any other value marks none.
                    int showDetails = object.optInt("position_detail_show");
                    ArrayList<SimulateRank> list = GsonHelper.parseList(object.optString("list"), SimulateRank.class);
                    for (SimulateRank item : list) {
                        item.clickable = showDetails == 1;
                    }
                    finishRefreshing();
                    appendRankItems(list, clear);
                    updateLoadMoreAble();
                    syncDataSet();
                } catch (Exception e) {
                    finishRefreshing();
                }
            }

        });
    }

    private void syncDataSet() {
        if (!visible) {
            return;
        }
        super.getPagedListHost().setSourceDataSetChanged(items);
    }

    /**
     * Four cases. Rows are present and the last page was short (0 to 19): the tips say the data is
     * over, or give the row count once there are 100 or more. Rows are present otherwise: the tips
     * text is blank. No rows and lastLoadCount 0: the no-data balloon is shown. No rows and
     * anything else: the load-fail balloon is shown.
     */
    private void updateTips() {
        TipsHost tipsHost = super.getTipsHost();
        if (tipsHost == null)
            return;
        // For example, 105 rows after a last page of 5 give the limit tips with "105".
        if (items.size() > 0 && lastLoadCount >= 0 && lastLoadCount < PAGE_SIZE) {
            if (items.size() >= 100) {
                tipsHost.setTipsText(getString(R.string.load_data_limit_tips, "" + items.size()), null);
            } else {
                tipsHost.setTipsText(getString(R.string.load_data_over), null);
            }
        } else if (items.size() > 0) {
            tipsHost.setTipsText("", null);
        } else if (lastLoadCount == 0) {
            tipsText.setText(getString(R.string.no_data_tips));
            tipsHost.setTipsText(null, balloonView);
        } else {
            tipsText.setText(getString(R.string.data_load_fail_tips));
            tipsHost.setTipsText(null, balloonView);
        }
    }

    @Override
    public void onHeaderAttached(View headerView) {
        super.onHeaderAttached(headerView);
        // A header attach fetches the next page; pageNo is raised here because loadNextPage does
        // not change it.
        pageNo++;
        loadNextPage();
    }

    @Override
    public void onFooterAttached(View footerView) {
        super.onFooterAttached(footerView);
        // A footer attach restarts from page 1 and clears the list once the response arrives.
        pageNo = 1;
        lastLoadCount = -1;
        requestRanks(true);
    }

    @Override
    public void onUserInvisible() {
        // The layout listener is removed first, so no footer resizing runs while the fragment is
        // hidden.
        getListView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        super.onUserInvisible();
        visible = false;
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        visible = true;
        getListView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Only the first visible showing with no rows loads page 1. Later showings reuse the
        // loaded rows and push them to the host again.
        if (items.size() == 0) {
            pageNo = 1;
            loadNextPage();
        }
        updateLoadMoreAble();
        syncDataSet();
    }
}
