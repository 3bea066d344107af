/*
 * Shows a paged list of records in a pull-to-refresh list, using queryConsume when the type
 * argument is 0 and queryIncome when it is 1. A pull resets to page 1 and calls requestData, which
 * passes this fragment to UserHelper as the callback. Results come back through onConsumeList or
 * fail. Both hop to the UI thread, return if the fragment is detached, and update the list.
 * updateListState then decides whether load-more is offered and advances page. Load-more scrolls
 * first and requests 200 ms later.
 */
package com.briterel.dkwg.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import b.app.core.ui.adapter.ConsumeAdapter;
import com.briterel.router.Route;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.ConsumeEntity;
import com.briterel.dkwg.helper.UserHelper;
import com.briterel.dkwg.ui.activity.setting.MySpentActivity;

import java.util.List;

@Route(scheme = "dkwg2", host = "bigname", attach = com.briterel.dkwg.ui.activity.MainActivity.class, position = 1)
public class BigCastCrashFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener, PullToRefreshListView2.OnLoadMoreListener, UserHelper.ConsumeListCallback {

    /**
     * Must match the literal "20" sent in requestData, because updateListState detects more pages
     * by the list size being a multiple of this value.
     */
    private final static int PAGE_SIZE = 20;
    /**
     * The page to request next; only updateListState advances it, and onRefresh resets it.
     */
    private int page = 1;
    private ListView listView;
    private PullToRefreshListView2 pullRefreshList;
    private ConsumeAdapter adapter;
    private TextView noDataText;
    private ImageView noDataImage;
    private View noDataLayout;
    /**
     * The adapter size when load-more was last enabled. It stops page from advancing twice when a
     * response leaves the size unchanged.
     */
    private int lastListSize; // 上一次返回List的长度
    /**
     * Replaced from the arguments in onActivityCreated.
     */
    private int type = 0;


    @Override
    public void onConsumeList(final List<ConsumeEntity> items) {
        // Checked both before posting and inside the runnable, because the fragment can detach in
        // between.
        if (isAttached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isAttached()) {
                        return;
                    }
                    pullRefreshList.onRefreshComplete(300);
                    // A non-null list is shown if it has rows or is a later page, so an empty
                    // later page still reaches the adapter. A null list, or an empty first page,
                    // shows the no-data layout instead.
                    if (items != null && (items.size() != 0 || page != 1)) {
                        noDataLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        listView.setEnabled(true);
                        adapter.setData(items, page);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        listView.setEnabled(false);
                    }
                    updateListState();
                }
            });
        }
    }


    /**
     * Does nothing when detached. Any type other than 0 or 1 sends no request.
     */
    public void requestData() {
        if (getActivity() == null) {
            return;
        }
        if (type == 0) {
            UserHelper.queryConsume(getContext(), page + "", "20", this);
        } else if (type == 1) {
            UserHelper.queryIncome(getContext(), page + "", "20", this);
        }
    }


    public boolean isAttached() {
        return getActivity() != null;
    }

    @Override
    public void fail(final String message) {
        if (isAttached()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isAttached()) {
                        return;
                    }
                    pullRefreshList.onRefreshComplete(300);
                    pullRefreshList.onLoadMoreFailed();
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void initViews(View view) {
        noDataLayout = view.findViewById(R.id.no_data_layout);
        noDataText = (TextView) view.findViewById(R.id.nodata_txt);
        noDataImage = (ImageView) view.findViewById(R.id.nodata_img);
        noDataText.setText("暂无收支记录");
        noDataLayout.setVisibility(View.GONE);
        noDataImage.setBackgroundResource(R.drawable.crash_img);
        pullRefreshList = (PullToRefreshListView2) view.findViewById(R.id.pull_refresh_list);
        listView = pullRefreshList.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        pullRefreshList.setOnRefreshListener(this);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setDividerHeight(0);//设置ListView的Item之间的分割线高度
        listView.setCacheColorHint(0);
        adapter = new ConsumeAdapter(getActivity().getApplicationContext());
        listView.setAdapter(adapter);
    }


    @Override
    public void loadmore() {
        this.listView.smoothScrollToPosition(this.listView.getBottom());
        // A fresh Handler on the calling thread delays the request by 200 ms after the scroll
        // starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        },200);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews has already run from onViewCreated, so adapter and pullRefreshList exist here.
        // The arguments must be set, or getArguments returns null.
        type = getArguments().getInt("type", 0);
        adapter.setIncomeMode(type == 1);
        pullRefreshList.setRefreshing(300);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.big_crash, container, false);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Clearing lastListSize lets the first full page enable load-more again.
        lastListSize = 0;
        page = 1;
        requestData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void updateListState() {
        List<ConsumeEntity> list = adapter.getData();
        // More pages are assumed only when the row count is a non-zero multiple of 20. For
        // example, 40 rows with lastListSize 20 sets lastListSize to 40, moves page to 3 and shows
        // load-more, while 35 rows shows no more.
        boolean hasMore = (list != null) && (list.size() > 0) && (list.size() % PAGE_SIZE == 0);
        if (hasMore && (lastListSize != list.size())) {
            lastListSize = list.size();
            pullRefreshList.setRefreshViewLoadMore(this);
            page++;
            pullRefreshList.showLoadMore();
        } else {
            pullRefreshList.setRefreshViewLoadMore(null);
            pullRefreshList.showNoMore();
        }
    }
}
