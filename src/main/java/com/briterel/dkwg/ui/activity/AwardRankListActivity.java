/*
 * Paged reward ranking list with pull-to-refresh. A pull reloads from page 1, and the load-more
 * footer requests the next page. Each response updates the header totals, appends rows to a list
 * shared with the adapter, and decides whether more pages exist. Once past 100 rows the list is
 * trimmed and the footer shows a fixed notice.
 */
package com.briterel.dkwg.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendatro.qcy.http.ApiClient;
import lib.core.base.ui.adapter.RewardListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.Reward;
import com.briterel.dkwg.entity.RewardInfo;
import com.briterel.dkwg.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AwardRankListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener, PullToRefreshListView2.OnLoadMoreListener {
    /**
     * Threshold for deciding whether more pages exist. The request sends the literal "10", which
     * has to stay equal to it.
     */
    private static final int PAGE_SIZE = 10;
    public static final String CONTENT_ID = "content_id";
    public static final String LIST_TYPE = "list_type";
    public static final String BIG_NAME_ID = "bignameid";
    private RewardListAdapter adapter = null;
    /**
     * One-based page number. It is incremented before a load-more request and rolled back if that
     * request fails.
     */
    private int pageNo = 1;
    private TextView awardCount;
    /**
     * Passed to the adapter by reference, so it is changed in place and never reassigned.
     */
    private List<Reward> rewardList = new ArrayList<>();
    private ListView listView;
    private TextView awardTimes;
    private String bigNameId;
    private String contentId;
    private String listType;

    private PullToRefreshListView2 pullRefreshList;

    private void appendRewards(ArrayList<Reward> rewards) {
        rewardList.addAll(rewards);
        if (rewardList.size() > 100) {
            rewardList.subList(101, rewardList.size()).clear();
        }
    }

    /**
     * A full page (PAGE_SIZE rows or more) re-enables load more. A shorter page, say 7 rows,
     * removes the listener and shows the no-more text.
     */
    private void updateLoadMoreState(int data) {
        if (data >= PAGE_SIZE) {
            pullRefreshList.setRefreshViewLoadMore(this);
            pullRefreshList.showLoadMore();
        } else {
            pullRefreshList.setRefreshViewLoadMore(null);
            pullRefreshList.showNoMore(getString(R.string.no_more_data));
        }
    }

    private void showRewardSummary(RewardInfo rewardInfo) {
        awardCount.setText(rewardInfo.count);
        awardTimes.setText(rewardInfo.times);
    }

    /**
     * Creates the adapter on the first response and only notifies it afterwards. The 100-row
     * notice overrides whatever footer state updateLoadMoreState just set.
     */
    private void showViews() {
        if (adapter == null) {
            adapter = new RewardListAdapter(AwardRankListActivity.this, rewardList);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (rewardList.size() >= 100) {
            pullRefreshList.setRefreshViewLoadMore(null);
            pullRefreshList.showNoMore("排行榜仅显示前100名");
        }
    }

    @Override
    public void initViews() {
        initTopBarForLeft("打赏排行榜");
        pullRefreshList = (PullToRefreshListView2) findViewById(R.id.pull_refresh_list);
        listView = pullRefreshList.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        pullRefreshList.setOnRefreshListener(this);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        LayoutInflater inflater = LayoutInflater.from(this);
        View header = inflater.inflate(R.layout.act_ranklist_head, null);
        awardCount = (TextView) header.findViewById(R.id.award_count);
        awardTimes = (TextView) header.findViewById(R.id.award_times);
        listView.addHeaderView(header);
    }

    /**
     * Uses the pageNo field as is, so callers set it first: onRefresh resets it to 1 and loadmore
     * increments it. contentId is sent only when present.
     */
    public void loadData(final boolean isRefresh) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("page_size", "10");
        map.put("bignameId", bigNameId);
        map.put("page_no", pageNo + "");
        map.put("listType", listType);
        if (contentId != null) {
            map.put("contentId", contentId);
        }
        ApiClient.getInstance().request(map, "/api/user/reward/log.do", new RequestCallback<RewardInfo>((Context) this) {

            @Override
            public void onError(int loadingId, int errorCode, String errorMsg, String data) {
                super.onError(loadingId, errorCode, errorMsg, data);
                pullRefreshList.onRefreshComplete(500);
                pullRefreshList.onLoadMoreFailed();
                // Only a failed load-more undoes its increment; a failed refresh stays on page 1.
                if (!isRefresh)
                    pageNo--;
                Toast.makeText(AwardRankListActivity.this, errorMsg, 0).show();
            }

            @Override
            public void onSuccess(RewardInfo object) {
                super.onSuccess(object);
                pullRefreshList.onRefreshComplete(300);
                updateLoadMoreState(object.list.size());
                showRewardSummary(object);
                // Old rows are cleared only after the new page arrives, so a failed refresh keeps
                // the previous list on screen.
                if (isRefresh)
                    rewardList.clear();
                appendRewards(object.list);
                showViews();
            }
        });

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
        // Both bignameid and list_type extras are required. content_id is read as well but may be
        // null.
        if (intent.hasExtra(BIG_NAME_ID) && intent.hasExtra(LIST_TYPE)) {
            contentId = intent.getStringExtra(CONTENT_ID);
            listType = intent.getStringExtra(LIST_TYPE);
            bigNameId = intent.getStringExtra(BIG_NAME_ID);
        } else {
            Toast.makeText(getApplicationContext(), "参数不正确", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // initViews already ran through onContentChanged during setContentView, so pullRefreshList
        // is assigned by this point.
        pullRefreshList.setRefreshing(300);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        pageNo = 1;
        loadData(true);
    }
}
