/*
 * Shows a reward ranking for one target, loaded ten entries per page and capped at 100 entries.
 * onCreate reads the intent extras. Pull-to-refresh (onRefresh) resets to page 1 and replaces the
 * list. Scrolling to the end (loadmore) requests the next page and appends it. Both paths go
 * through loadData, whose callback updates the header totals, the load-more footer and the shared
 * rewards list. The adapter is built once on that same list object, so later edits to the list
 * only need a notify.
 */
package com.rendatro.qcy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Reward;
import com.rendatro.qcy.entity.RewardInfo;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.adapter.RewardLogAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打赏排行榜
 *
 */
public class AwardRankListActivity extends BaseActivity implements
        PullToRefreshListView2.OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Page length sent to the server; a page shorter than this is taken to mean the last page.
     */
    public static final int PAGE_SIZE = 10;
    public ListView listView;

    public RewardLogAdapter adapter = null;
    /**
     * Starts at 1. loadmore increments it before the request, and a failed load-more decrements it
     * again.
     */
    public int pageNo = 1;// 当前页码


    public TextView awardCountView;
    public TextView awardTimesView;

    public static final String CONTENT_ID = "content_id";// 资讯id
    public static final String LIST_TYPE = "list_type";
    public static final String BIG_NAME_ID = "bignameid";

    public String contentId;
    public String listType;
    public String bigNameId;

    public PullToRefreshListView2 refreshListView;

    @Override
    public void initViews() {
        initTopBarForLeft("打赏排行榜");

        refreshListView = findViewById(R.id.pull_refresh_list);

        listView = refreshListView.getRefreshableView();

        listView.setHeaderDividersEnabled(false);
        refreshListView.setOnRefreshListener(this);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(Color.TRANSPARENT);

        View head = LayoutInflater.from(this).inflate(R.layout.act_ranklist_head, null);
        awardCountView = head.findViewById(R.id.award_count);
        awardTimesView = head.findViewById(R.id.award_times);
        listView.addHeaderView(head);
    }

    /**
     * The adapter wraps the rewards list itself, so clearing and appending in loadData show up
     * through notifyDataSetChanged alone. The 100-entry check runs after setLoadMoreByCount in
     * onSuccess, so it overrides a "load more" footer when the cap is reached.
     */
    public final void updateAdapter() {
        if (adapter == null) {
            adapter = new RewardLogAdapter(this, rewards);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if(rewards.size()>=100){
            refreshListView.setRefreshViewLoadMore(null);
            refreshListView.showNoMore("排行榜仅显示前100名");
        }
    }

    public final void showRewardInfo(RewardInfo rewardInfo) {
        awardCountView.setText(rewardInfo.count);
        awardTimesView.setText(rewardInfo.times);
    }

    /**
     * Example: 10 results keep paging open; 7 results show the no-more-data footer and detach the
     * load-more listener.
     */
    public final void setLoadMoreByCount(int d) {
        if (d >= PAGE_SIZE) {
            refreshListView.setRefreshViewLoadMore(this);
            refreshListView.showLoadMore();
        } else {
            refreshListView.setRefreshViewLoadMore(null);
            refreshListView.showNoMore(getString(R.string.no_more_data));
        }
    }

    public List<Reward> rewards = new ArrayList<>();

    /**
     * reload=true replaces the list (refresh); false appends to it (load more). contentId is
     * optional and is omitted from the query when the intent did not supply it.
     */
    public void loadData(final boolean reload) {
        Map<String, Object> params = new HashMap<>();
        params.put("page_size", PAGE_SIZE + "");
        params.put("bignameId", bigNameId);
        params.put("page_no", pageNo + "");
        params.put("listType", listType);
        if (contentId != null)
            params.put("contentId", contentId);

        ApiClient.getInstance().getRequest(params, "/api/user/reward/log.do", new RequestCallback<RewardInfo>((Context) this) {

            @Override
            public void onSuccess(RewardInfo rewardInfo) {
                super.onSuccess(rewardInfo);
                refreshListView.onRefreshComplete(300L);
                setLoadMoreByCount(rewardInfo.list.size());
                showRewardInfo(rewardInfo);
                // The old entries are cleared only after the response arrives, so the list keeps
                // its content while a refresh is in flight.
                if (reload) {
                    rewards.clear();
                }
                appendRewards(rewardInfo.list);

                updateAdapter();
            }

            @Override
            public void onFailure(int code, int subCode, String info, String exception) {
                super.onFailure(code, subCode, info, exception);
                refreshListView.onRefreshComplete(500L);
                refreshListView.onLoadMoreFailed();
                // Undoes loadmore's increment so the next attempt asks for the same page. A failed
                // refresh leaves pageNo at 1.
                if (!reload) {
                    pageNo--;
                }
                Toast.makeText(AwardRankListActivity.this, info, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Trims the combined list to its first 100 entries by clearing a subList view, which removes
     * those elements from rewards itself. Example: 95 entries plus a page of 10 gives 105, and
     * entries 100..104 are dropped.
     */
    public final void appendRewards(ArrayList<Reward> new_rewards) {
        rewards.addAll(new_rewards);
        if (rewards.size() > 100) {
            List<Reward> temp = rewards.subList(100, rewards.size());
            temp.clear();
        }
    }

    @Override
    public void loadmore() {
        pageNo++;
        loadData(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_award_ranklist);
        Intent intent = getIntent();
        // BIG_NAME_ID and LIST_TYPE are required, while CONTENT_ID may be absent. refreshListView
        // is already set here because setContentView triggers BaseActivity.onContentChanged, which
        // calls initViews.
        if (intent.hasExtra(BIG_NAME_ID) && intent.hasExtra(LIST_TYPE)) {
            contentId = intent.getStringExtra(CONTENT_ID);
            listType = intent.getStringExtra(LIST_TYPE);
            bigNameId = intent.getStringExtra(BIG_NAME_ID);
            refreshListView.setRefreshing(300L);
        } else {
            Toast.makeText(getApplicationContext(), "参数不正确", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNo = 1;
        loadData(true);
    }
}
