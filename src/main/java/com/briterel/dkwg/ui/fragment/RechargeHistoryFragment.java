/*
 * Lists a user's recharge records in a pull-to-refresh ListView, paging through
 * /api/rechargev2/logs.do ten rows at a time. A pull sets pageNo to 1 and the load-more footer
 * raises it; both then call loadRecharges. Its callback gives each page to the adapter along with
 * its page number, switches between the list and the empty layout on page 1, and enables load-more
 * only after a full page. The request type, empty-state text and success text come from arguments
 * set by newInstance. onActivityCreated reads those arguments and calls setRefreshing on the list,
 * and it relies on the views built in onViewCreated.
 */
package com.briterel.dkwg.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.rendatro.qcy.http.ApiClient;
import app.core.main.ui.adapter.RechargeHistoryAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.RechargeHistoryModel;
import com.briterel.dkwg.http.RequestCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户充值记录
 */
public class RechargeHistoryFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener, PullToRefreshListView2.OnLoadMoreListener {
    private static final int PAGE_SIZE = 10;
    private static final int TYPE_ALL = 1;
    private static final int TYPE_SUCCESS = 2;
    private static final int TYPE_FAILED = 3;
    private PullToRefreshListView2 pullRefreshListView;
    private ListView listView;
    private RechargeHistoryAdapter adapter;
    private View noDataLayout;
    private TextView emptyText;
    private ImageView emptyImage;
    /**
     * 1-based page. A pull resets it, load more raises it, and a failure lowers it, but only while
     * it is above 1.
     */
    private int pageNo = 1;
    /**
     * Sent as the "type" request field. It is set from the arguments in onActivityCreated and is
     * null before then.
     */
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.big_crash, container, false);
        return view;
    }


    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        pageNo = 1;
        loadRecharges();

    }

    @Override
    public void loadmore() {
        //设置滚动到底部
        listView.smoothScrollToPosition(listView.getBottom());
        // The next page is requested at once; onError lowers pageNo again if the request fails.
        pageNo++;
        loadRecharges();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    public void initViews(View view) {
        noDataLayout = view.findViewById(R.id.no_data_layout);
        emptyText = view.findViewById(R.id.nodata_txt);
        emptyImage = view.findViewById(R.id.nodata_img);
        // Placeholder text, replaced in onActivityCreated by the "empty" argument.
        emptyText.setText("暂无充值记录");
        noDataLayout.setVisibility(View.GONE);
        emptyImage.setBackgroundResource(R.drawable.recharge_history_img);
        pullRefreshListView = view.findViewById(R.id.pull_refresh_list);
        listView = pullRefreshListView.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        pullRefreshListView.setOnRefreshListener(this);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        // The adapter is given the application context rather than the activity.
        adapter = new RechargeHistoryAdapter(getActivity().getApplicationContext());
        listView.setAdapter(adapter);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires the arguments that newInstance sets. emptyText and adapter are used here, so
        // initViews must already have run.
        type = getArguments().getString("type");
        String s = getArguments().getString("empty");
        emptyText.setText(s);
        adapter.setSuccessText(getArguments().getString("successStr"));
        pullRefreshListView.setRefreshing(300);
    }

    public void loadRecharges() {

        // A LinkedHashMap keeps the fields in the order page_no, page_size, type.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("page_no", "" + pageNo);
        params.put("page_size", "" + PAGE_SIZE);
        params.put("type", type);


        ApiClient.getInstance().request(params, "/api/rechargev2/logs.do", new RequestCallback<List<RechargeHistoryModel>>(this) {

            @Override
            public void onError(int code, int errorType, String message, String hint) {
                super.onError(code, errorType, message, hint);
                // Only a failed later page rolls back: for example, a failed page 3 leaves pageNo
                // at 2, so the next load more asks for page 3 again. A failed page 1 stays at 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                showToast(message);
                pullRefreshListView.onRefreshComplete(300);
            }

            @Override
            public void onSuccess(List<RechargeHistoryModel> data) {
                super.onSuccess(data);
                // Only page 1 switches between the list and the empty layout; an empty later page
                // leaves the visible views as they are.
                if (data.size() == 0) {//显示没有充值记录
                    if (pageNo == 1) {
                        pullRefreshListView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    //显示记录
                    if (pageNo == 1) {
                        pullRefreshListView.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                    }
                }
                // The page number goes to the adapter together with the rows, both for a first
                // page and for an appended one.
                adapter.setData(data, pageNo);
                updateLoadMoreMode(data.size());
                completeRefresh();

            }
        });

    }

    /**
     * A full page of 10 or more rows registers this fragment as the load-more listener and shows
     * the load-more footer. A shorter page removes the listener and shows the no-more state, so
     * paging stops after the last partial page.
     */
    private void updateLoadMoreMode(int count) {
        if (count >= PAGE_SIZE) {
            pullRefreshListView.setRefreshViewLoadMore(this);
            pullRefreshListView.showLoadMore();
        } else {
            pullRefreshListView.setRefreshViewLoadMore(null);
            pullRefreshListView.showNoMore();
        }
    }

    /**
     * type becomes the request's "type" field, rightContent becomes the empty-state text, and s
     * becomes the adapter's success text.
     */
    public static RechargeHistoryFragment newInstance(String type, String rightContent, String s) {
        RechargeHistoryFragment rechargeHistoryFragment = new RechargeHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("empty", rightContent);
        bundle.putString("successStr", s);
        rechargeHistoryFragment.setArguments(bundle);
        return rechargeHistoryFragment;

    }

    private void completeRefresh() {
        pullRefreshListView.onRefreshComplete(300);
    }

    private void showToast(String text) {
        // Skips the toast when the fragment has no activity or is detached, since the response can
        // arrive after the user has left.
        if (getActivity() != null && !isDetached()) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
