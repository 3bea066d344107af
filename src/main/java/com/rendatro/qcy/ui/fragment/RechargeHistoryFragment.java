/*
 * Lists recharge records of one type in a pull-to-refresh list, loaded page by page. newInstance
 * supplies the record type, the empty-state text and a success label, and onActivityCreated
 * applies them before starting a refresh. A refresh resets page to 1 and calls loadRecords, which
 * passes each response and its page number to the adapter. A full page of PAGE_SIZE rows enables
 * load-more, so loadmore can request the next page; a shorter page disables it. initViews in
 * onViewCreated must run before onActivityCreated, which uses the views and adapter it sets up.
 */
package com.rendatro.qcy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.RechargeHistoryModel;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.adapter.RechargeHistoryAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值历史记录
 */
public class RechargeHistoryFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener, PullToRefreshListView2.OnLoadMoreListener {
	/** 每页条数 */
	public static final int PAGE_SIZE = 20;

	public PullToRefreshListView2 pullRefreshList;
	public ListView listView;
	public RechargeHistoryAdapter adapter;
	/** 无数据提示布局 */
	public View noDataLayout;
	/** 无数据提示文字 */
	public TextView noDataText;
	/** 无数据图片 */
	public ImageView noDataImage;
	/** 第几页 */
	public int page = 1;
	/**
	 * Record type sent with every request; it is null until onActivityCreated reads it from the
	 * arguments.
	 */
	public String type;

	/**
	 * Stores the three strings under the keys onActivityCreated reads back: "type", "empty" and
	 * "successStr".
	 */
	public static RechargeHistoryFragment newInstance(String rechargeType, String noDataTxt, String successStr) {
		RechargeHistoryFragment f = new RechargeHistoryFragment();
		Bundle b = new Bundle();
		b.putString("type", rechargeType);
		b.putString("empty", noDataTxt);
		b.putString("successStr", successStr);
		f.setArguments(b);
		return f;
	}

	public final void updateLoadMoreMode(int loadedCount) {
		// 得到的数据长度等于每页显示的数目，启动上拉加载动作，反之关闭
		if (loadedCount >= PAGE_SIZE) {
			pullRefreshList.setRefreshViewLoadMore(this);
			pullRefreshList.showLoadMore();
		} else {
			pullRefreshList.setRefreshViewLoadMore(null);
			pullRefreshList.showNoMore();
		}
	}

	/**
	 * 完成刷新动作，在刷新结束后调用
	 */
	public final void completeRefresh() {
		pullRefreshList.onRefreshComplete(300);
	}

	/**
	 * 加载充值记录
	 */
	public void loadRecords() {
		Map b = new LinkedHashMap<>();
		// Page number and size are sent as strings, together with the type from the arguments.
		b.put("page_no", "" + page);
		b.put("page_size", "" + PAGE_SIZE);
		b.put("type", type);
		ApiClient.getInstance().getRequest(b, "/api/rechargev2/logs.do",
				new RequestCallback<List<RechargeHistoryModel>>(this) {
					@Override
					public void onSuccess(List<RechargeHistoryModel> records) {
						super.onSuccess(records);
						if (records.size() == 0) {
							// 无数据
							if (page == 1) {
								pullRefreshList.setVisibility(View.GONE);
								noDataLayout.setVisibility(View.VISIBLE);
							}
						} else {
							if (page == 1) {
								pullRefreshList.setVisibility(View.VISIBLE);
								noDataLayout.setVisibility(View.GONE);
							}
						}

						adapter.updateRecords(records, page);
						updateLoadMoreMode(records.size());
						completeRefresh();
					}

					@Override
					public void onFailure(int code, int subCode, String errorMessage, String request) {
						super.onFailure(code, subCode, errorMessage, request);
						// Undoes the increment made by loadmore, so the next load-more asks for
						// the same page again; page 1 stays at 1.
						if (page > 1) {
							page--;
						}
						showToast(errorMessage);
						pullRefreshList.onRefreshComplete(300);
					}
				});
	}

	public final void showToast(String s) {
		// Skips the toast once the fragment has no activity or is detached, because the callback
		// can arrive after the screen has gone.
		if (getActivity() == null || isDetached()) {
			return;
		}
		Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.big_crash, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	public void initViews(View view) {
		noDataLayout = view.findViewById(R.id.no_data_layout);
		noDataText = view.findViewById(R.id.nodata_txt);
		noDataImage = view.findViewById(R.id.nodata_img);
		// Placeholder text that onActivityCreated replaces with the "empty" argument.
		noDataText.setText("暂无充值记录");
		noDataLayout.setVisibility(View.GONE);
		noDataImage.setBackgroundResource(R.drawable.recharge_history_img);

		pullRefreshList = view.findViewById(R.id.pull_refresh_list);
		listView = pullRefreshList.getRefreshableView();
		listView.setHeaderDividersEnabled(false);// 去除最上面的分割线
		pullRefreshList.setOnRefreshListener(this);

		// 去除分割线
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		listView.setDividerHeight(0);
		listView.setCacheColorHint(0);
		adapter = new RechargeHistoryAdapter(requireContext());
		listView.setAdapter(adapter);
	}

	/**
	 * PullToRefreshListView2上拉加载动作
	 */
	@Override
	public void loadmore() {
		listView.smoothScrollToPosition(listView.getBottom());
		// The page is advanced before the request, and the failure path in loadRecords steps it
		// back.
		page++;
		loadRecords();
	}

	/**
	 * PullToRefreshListView2下拉刷新动作
	 */
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// A pull-down always restarts at page 1, so its response also decides between the list and
		// the empty-state layout.
		page = 1;
		loadRecords();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		type = getArguments().getString("type");
		String noDataTxt = getArguments().getString("empty");
		noDataText.setText(noDataTxt);
		adapter.setSuccessText(getArguments().getString("successStr"));
		pullRefreshList.setRefreshing(300);
	}
}
