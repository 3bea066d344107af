/*
 * Shows the user's followed list of Bigcast items in a pull-to-refresh list with paging. When the
 * first page is empty or fails to parse, it shows a header and a recommended list instead.
 * Pull-to-refresh resets the page and calls loadAttentionList, whose reply goes to
 * appendAttentionList and updateLoadMoreState. A missing result goes to showRecommendHeader, whose
 * reply goes to applyAttentionList. Both paths write the one attentionList that backs the adapter
 * and drop duplicate userids. A receiver, registered in onCreate and removed in onDestroy, updates
 * an item's follow state. refreshItemView updates a visible row in place.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.GsonHelper;
import app.shared.core.ui.adapter.AttentionAdapter;
import com.rendatro.qcy.util.ViewFinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.Bigcast;
import com.briterel.dkwg.entity.Recommend;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.BigCastDetailsActivity;
import com.briterel.dkwg.ui.adapter.BigCastAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyAttentionActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener<ListView>, AttentionAdapter.OnAttentionChangeListener,
        com.handmark.pulltorefresh.library.PullToRefreshListView2.OnLoadMoreListener,
        AdapterView.OnItemClickListener {

    private ListView listView;
    private PullToRefreshListView2 refreshListView;
    /**
     * The receiver only reacts to intents with this action, and reads the new state and the user
     * id from the two extra keys below.
     */
    public static final String BIGCAST_ATTENTION_ACTION = "com.bigcast.attention";
    public static final String ATTENTION_STATE = "attention_state";
    public static final String ATTENTION_ID = "attention_id";
    /**
     * Sent as page_size; a reply shorter than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Next page to request: reset to 1 on pull-to-refresh, and advanced only after a full page
     * arrives.
     */
    private int pageNo = 1;
    /**
     * The same list instance is handed to the adapter, so it is always edited in place and
     * followed by notifyDataSetChanged.
     */
    private List<Bigcast> attentionList = new ArrayList<Bigcast>();
    private AttentionAdapter adapter;
    /**
     * Guards the append and replace paths; the receiver and refreshItemView edit items without
     * taking it.
     */
    private final Object dataLock = new Object();
    /**
     * Shown only while the recommended list is displayed.
     */
    private View headerView;
    private BigCastAttentionReceiver attentionReceiver;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_attention);

        attentionReceiver = new BigCastAttentionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BIGCAST_ATTENTION_ACTION);
        // Registered here and unregistered in onDestroy, so updates arrive for as long as the
        // activity exists.
        registerReceiver(attentionReceiver, filter);
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != attentionReceiver) {
            this.unregisterReceiver(attentionReceiver);
        }
    }

    @Override
    public void initViews() {
        initTopBarForLeft("我的关注");
        refreshListView = (PullToRefreshListView2) findViewById(R.id.pull_refresh_list);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setDivider(null);
        listView.setOnItemClickListener(this);
        refreshListView.setRefreshing(300L);

        headerView = View.inflate(this, R.layout.act_my_attention_head, null);

        adapter = new AttentionAdapter(attentionList, this);
        adapter.setOnAttentionChangeListener(this);
        listView.setAdapter(adapter);
        // The header is not shown at first; it is added only when recommendations are needed.
        listView.removeHeaderView(headerView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Back to page 1, so appendAttentionList clears the old items instead of appending.
        pageNo = 1;
        loadAttentionList();
    }

    @Override
    public void stateChange(boolean attentionTag) {
        // Reloads with pageNo as it stands, not reset to 1, so after paging the reply is appended
        // as that page.
        if (attentionTag) {
            loadAttentionList();
        }
    }

    private void loadAttentionList() {
        Map<String, String> headParams = new HashMap<String, String>();
        headParams.put("list_type", "1");
        // The followed list is always requested with paging and the current page number.
        requestList("/api/bigname/list.do", pageNo, headParams, true);
    }

    private void loadRecommendList() {
        Map<String, String> headParams = new HashMap<String, String>();
        headParams.put("positionid", "200105");
        // Page -1 makes requestList leave out the paging parameters.
        requestList("/api/index/reccontent.do", -1, headParams, false);
    }

    private void requestList(String url, int pageNo, Map<String, String> headParams, final boolean isAttentionList) {

        Map<String, Object> params = new HashMap<String, Object>();
        // A negative page sends no paging keys; only the recommendation request uses that.
        if (pageNo >= 0) {
            params.put("page_size", String.valueOf(PAGE_SIZE));
            params.put("page_no", "" + pageNo);
        }
        if (headParams != null && !headParams.isEmpty()) {
            // Merged after the paging keys, so a headParams entry with the same name would replace
            // them.
            params.putAll(headParams);
        }
        ApiClient.getInstance().request(params,
                url, new RequestCallback<String>((Context) this) {
                    @Override
                    public void onError(int errorCode, int subCode, String errorMessage, String error) {
                        super.onError(errorCode, subCode, errorMessage, error);
                        stopRefreshing();
                        refreshListView.onLoadMoreFailed();
                        Toast.makeText(MyAttentionActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        List<Bigcast> bigcastList = null;
                        if (isAttentionList) {
                            try {
                                bigcastList = GsonHelper.parseList(response, Bigcast.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A parse failure reports through onError, which stops refreshing
                                // and toasts an empty message. bigcastList stays null, and
                                // execution continues below.
                                onError(0, -1, "", "");
                            }
                        } else {

                            try {
                                List<Recommend<Bigcast>> lists = Recommend.toBigcastList(response);
                                // Each recommendation contributes its contents object; if the
                                // conversion throws, the list stays null and applyAttentionList
                                // ignores it.
                                bigcastList = new ArrayList<Bigcast>();
                                for (Recommend<Bigcast> recommend : lists) {
                                    bigcastList.add(recommend.contents);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onError(0, -1, "", "");
                            }

                        }
                        if (isAttentionList) {
                            if (bigcastList == null) {
                                // A null result means parsing failed, so the screen falls back to
                                // recommendations.
                                showRecommendHeader();
                            } else {
                                appendAttentionList(bigcastList);
                                // Uses the size of the page as received, before duplicates are
                                // removed.
                                updateLoadMoreState(bigcastList.size());
                            }
                        } else {
                            // Recommendations replace the whole list rather than being appended.
                            applyAttentionList(bigcastList);
                        }
                        stopRefreshing();
                    }
                });

    }

    private void appendAttentionList(List<Bigcast> colList) {
        // append list.
        synchronized (dataLock) {
            // Only an empty first page triggers recommendations. An empty later page adds nothing,
            // and updateLoadMoreState(0) then shows no more.
            if (pageNo == 1 && colList.isEmpty()) {
                showRecommendHeader();
            } else {
                // Real followed items are arriving, so any recommendation header is taken away.
                listView.removeHeaderView(headerView);
                if (pageNo == 1) {
                    attentionList.clear();
                }
                attentionList.addAll(colList);
                // Pages can overlap, so duplicates are dropped after every append.
                removeDuplicateAttention();
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void showRecommendHeader() {
        // Removing first keeps the header from being added twice when this runs again.
        listView.removeHeaderView(headerView);
        listView.addHeaderView(headerView);
        loadRecommendList();
    }

    private void applyAttentionList(List<Bigcast> bigcastList) {
        // replace list.
        synchronized (dataLock) {
            if (bigcastList == null) {
                return;
            }
            attentionList.clear();
            attentionList.addAll(bigcastList);
            removeDuplicateAttention();
            adapter.notifyDataSetChanged();
            // Recommendations are not paged, so load-more is switched off.
            refreshListView.setRefreshViewLoadMore(null);
        }
    }

    private void updateLoadMoreState(int size) {
        // change load more status.
        if (size < PAGE_SIZE) {
            refreshListView.setRefreshViewLoadMore(null);
            refreshListView.showNoMore();
        } else {
            refreshListView.setRefreshViewLoadMore(this);
            pageNo++;
            refreshListView.showLoadMore();
        }
    }

    private void removeDuplicateAttention() {
        // Keyed by userid in a LinkedHashMap: each id keeps its first-seen position but holds the
        // last object seen. Example: [A1, B, A2] becomes [A2, B].
        Map<String, Bigcast> temp = new LinkedHashMap<String, Bigcast>();
        for (Bigcast bigcast : attentionList) {
            temp.put(bigcast.userid, bigcast);
        }
        List<Bigcast> attentionList2 = new ArrayList<Bigcast>();
        for (String key : temp.keySet()) {
            attentionList2.add(temp.get(key));
        }
        attentionList.clear();
        attentionList.addAll(attentionList2);
    }

    private void stopRefreshing() {
        refreshListView.onRefreshComplete(500L);
    }

    @Override
    public void loadmore() {
        // Posted so the scroll happens after pending layout, putting the last row in view while
        // the next page loads.
        listView.post(new Runnable() {
            @Override
            public void run() {
                // Scroll to bottom
                listView.smoothScrollToPosition(listView.getCount() - 1);
                listView.setSelection(listView.getCount() - 1);

            }
        });
        loadAttentionList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Assumes the list's adapter is wrapped in a HeaderViewListAdapter.
        HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listView
                .getAdapter();
        ListAdapter tempAdapter = headerViewListAdapter.getWrappedAdapter();
        // A tap opens the detail screen only when the wrapped adapter is an AttentionAdapter.
        if (tempAdapter instanceof AttentionAdapter) {
            AttentionAdapter adapter = (AttentionAdapter) tempAdapter;
            // Subtracts header rows to get the adapter index; a tap on the header gives a negative
            // index and is ignored.
            int newPosition = position - listView.getHeaderViewsCount();
            if (newPosition > -1) {
                Bigcast item = (Bigcast) adapter.getItem(newPosition);
                if (item != null) {
                    Intent i = new Intent(this, BigCastDetailsActivity.class);
                    // The followed user's userid is passed under the "id" extra.
                    i.putExtra("id", item.userid);
                    startActivity(i);
                }
            }
        }
    }

    /**
     * Strips the "关注：" prefix, parses the rest and returns it plus or minus one. Example: "关注：12"
     * with true gives "13". Text that does not parse returns null, and the caller then leaves the
     * label unchanged.
     */
    private String computeAttentionCount(TextView focusCountView,
            boolean conuntState) {
        String attentionCount = focusCountView.getText().toString().replace("关注：", "");
        try {
            int attentionCount2 = Integer.parseInt(attentionCount);
            if (conuntState) {
                return "" + (++attentionCount2);
            } else {
                return "" + (--attentionCount2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public class BigCastAttentionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BIGCAST_ATTENTION_ACTION.equals(action)) {
                String attentionState = intent.getStringExtra(ATTENTION_STATE);
                String attentionId = intent.getStringExtra(ATTENTION_ID);
                // Updates only the first item whose userid matches, storing the state string
                // exactly as broadcast.
                for (Bigcast bigcast : attentionList) {
                    if (bigcast.userid.equals(attentionId)) {//同一个
                        bigcast.my_noticed = attentionState;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void refreshItemView(final int position, final boolean noticed) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Turns an adapter index into a child index of the visible rows. Example: position
                // 5, one header, first visible position 3 gives 5 - 3 + 1 = 3.
                int itemIndex = position - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount();
                View childAt = listView.getChildAt(itemIndex);
                // Rows scrolled off screen have no child view, so nothing is updated for them
                // here, not even the list item.
                if (childAt == null) {//View不存在 不做处理
                    return;
                }
                ImageView noticeBtn = (ImageView) ViewFinder.findViewCached(childAt, R.id.btn_focus);
                // Bounds check, so a stale position cannot index past the list.
                if (attentionList.size() >= position + 1) {
                    // Stored as "1" or "0", the same field the receiver writes.
                    attentionList.get(position).my_noticed = noticed ? "1" : "0";
                    TextView focusCountView = (TextView) ViewFinder.findViewCached(childAt, R.id.focus);
                    // Following shows the cancel icon and adds one to the shown count; unfollowing
                    // shows the add icon and subtracts one.
                    if (noticed) {
                        noticeBtn.setImageResource(R.drawable.cancel_concerned);
                        String attentionCount = computeAttentionCount(focusCountView, true);
                        if (attentionCount != null) {
                            focusCountView.setText("关注：" + attentionCount);
                        }
                    } else {
                        noticeBtn.setImageResource(R.drawable.add_attention);
                        String attentionCount = computeAttentionCount(focusCountView, false);
                        if (attentionCount != null) {
                            focusCountView.setText("关注：" + attentionCount);
                        }

                    }
                }
            }
        });

    }
}
