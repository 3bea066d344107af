/*
 * Sets up a pull-to-refresh list with a load-more footer for stock radar entries, but requests no
 * data: load-more immediately reports that everything is loaded, and refresh just hides the
 * spinner.
 */
package com.example.geeklibrary.view.fragment.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.geeklibrary.R;
import com.example.geeklibrary.adapter.StockRadarListAdapter;
import com.example.geeklibrary.base.BaseLazyFragment;
import com.example.geeklibrary.utils.UiUtil;
import com.example.geeklibrary.widget.recyclerview.KRecyclerView;
import com.example.geeklibrary.widget.recyclerview.listener.OnRecyclerLoadMoreListener;

/**
 * 我的-个股雷达
 */

public class StockRadarFragment extends BaseLazyFragment implements OnRecyclerLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    private View view;
    private KRecyclerView mKRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private StockRadarListAdapter adapter;

    @Override
    public void onLazyData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_stock_radar, container, false);
        initViews();
        return view;
    }

    /**
     * The fragment itself serves as the load-more listener for the recycler view and the refresh
     * listener for the swipe layout.
     */
    private void initViews() {
        mKRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mKRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mKRecyclerView.setOnRecyclerLoadMoreListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter = new StockRadarListAdapter(getActivity());
        mKRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onRecyclerLoadMore() {
        // Marks loading finished at once, so the footer stops asking for more.
        mKRecyclerView.setAllLoadComplete();
    }

    @Override
    public void onRefresh() {
        // Ends the refresh gesture without changing the adapter contents.
        UiUtil.hideSwipeRefreshLayout(mSwipeRefreshLayout);
    }

}
