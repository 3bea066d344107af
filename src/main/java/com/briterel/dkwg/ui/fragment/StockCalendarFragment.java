/*
 * Shows one of three stock lists, picked by the type argument; each type has its own endpoint, row
 * layout and header block. initViews reads the type, wires the pull-to-refresh list and, for types
 * 1 and 2, sortable header tabs. requestData fetches with the current sort fields. Its callback
 * replaces stockList on page 1 or appends to it on later pages, and showList then binds or
 * refreshes CalendarAdapter. Pull-down refresh and tab taps restart at page 1, an empty list is
 * fetched when the page becomes visible, and reaching the last item adds a loading footer and asks
 * for the next page. Row taps open a detail screen only for type 2.
 */
package com.briterel.dkwg.ui.fragment;

import com.rendatro.qcy.ui.fragment.BaseFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.ViewFinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.Product;
import com.briterel.dkwg.entity.StockApply;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.StockProxyActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockCalendarFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>,
	PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener, View.OnClickListener {

	private PullToRefreshListView refreshList;
	private ListView listView;
	private int calendarType;
	private List<Object> stockList = new ArrayList<Object>();
	private CalendarAdapter adapter;
	private View footerView;
	/**
	 * Page counter, starting at 1; a reply is applied while it is 1 by replacing the list, and on
	 * a higher page by appending.
	 */
	private int pageNum = 1;
	private static final int PAGE_SIZE = 20;
	/**
	 * Sort field and direction sent as orderBy and type for list types 1 and 2, copied from the
	 * tapped tab's TabTag.
	 */
	private int orderBy = 1;
	private int sortType = 2;

	/**
	 * Tag on each sortable header tab: its index in tabViews, its current direction (1 or 2), and
	 * the sort field code it sends.
	 */
	public class TabTag {
		public int column;
		public int sortState;
		public int sortField;

		public TabTag(int column, int sortState, int sortField) {
			this.column = column;
			this.sortState = sortState;
			this.sortField = sortField;
		}
	}

	private TextView[] tabViews;

	/**
	 * Index into tabViews of the tab that shows a sort icon; -1 means none.
	 */
	private int selectedTab = -1;

	/**
	 * Flips the tapped tab's direction (1 becomes 2, anything else becomes 1) and reloads from
	 * page 1. Each tab keeps its own state, so returning to a tab continues from that tab's last
	 * direction. Example: a tab built with state 2 sends type 1 on its first tap and 2 on its
	 * second.
	 */
	private void onTabClicked(View v) {
		if (v.getTag() == null || !(v.getTag() instanceof TabTag)) {
			return;
		}
		TabTag tag = (TabTag) v.getTag();
		tag.sortState = tag.sortState == 1 ? 2 : 1;
		pageNum = 1;
		orderBy = tag.sortField;
		sortType = tag.sortState;
		selectedTab = tag.column;
		requestData();
	}

	@Override
	public void onClick(View v) {
		onTabClicked(v);
	}

	public class CalendarAdapter extends ArrayAdapter<Object> {

		private int calendarType;
		private Context context;

		/**
		 * Same list object as the fragment's stockList, so appends made in the request callback
		 * reach the adapter before notifyDataSetChanged.
		 */
		private List<Object> items;
		private DecimalFormat decimalFormat;

		public CalendarAdapter(Context context, List<Object> objects, int calendarType) {
			this(context, 0, objects);
			this.context = context;
			this.items = objects;
			this.calendarType = calendarType;
			// Two decimals, rounded half-up: 3.125 shows as 3.13.
			decimalFormat = new DecimalFormat("0.00");
			decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		}

		/**
		 * ArrayAdapter needs a resource id; 0 is passed because getView inflates its own layouts.
		 */
		private CalendarAdapter(Context context, int textViewResourceId, List<Object> objects) {
			super(context, textViewResourceId, objects);
		}

		/**
		 * Compares only with the previous row, so a group is a run of equal yyyy-MM-dd issue dates
		 * in list order; the first row always starts one.
		 */
		public boolean isNewDateGroup(String date, int pos) {
			if (pos - 1 < 0) return true;
			StockApply lastItem = (StockApply) items.get(pos - 1);
			String lastDate = DateFormatUtil.format(lastItem.onlineIssueDate, "yyyy-MM-dd");
			return !lastDate.equals(date);
		}

		/**
		 * Picks the unit from the absolute value (10^4, 10^8 or 10^12) and rounds half-up to a
		 * whole number, keeping the sign; below 10^4 the float's own string is returned. Example:
		 * 123456 gives 12万, and -250000000 gives -3亿, because -2.5 rounds away from zero.
		 */
		public String formatAmount(float amount) {
			String returnValue = "" + amount;
			DecimalFormat format = new DecimalFormat("0");
			format.setRoundingMode(RoundingMode.HALF_UP);
			double tenth_thousand = Math.pow(10, 4);
			double hundred_million = Math.pow(10, 8);
			double trillion = Math.pow(10, 12);
			double param = Math.abs(amount);
			if (param < tenth_thousand) {
				returnValue = amount + "";
			} else if (param >= tenth_thousand && param < hundred_million) {
				returnValue = format.format(amount / Math.pow(10, 4)) + "万";
			} else if (param >= hundred_million && param < trillion) {
				returnValue = format.format(amount / Math.pow(10, 8)) + "亿";

			} else {
				returnValue = format.format(amount / Math.pow(10, 12)) + "万亿";
			}
			return returnValue;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = convertView;
			// A recycled row is reused as is; every row of one adapter has the same calendarType,
			// so convertView already has the matching layout.
			if (view == null) {
				if (calendarType == 0) {
					view = View.inflate(context, R.layout.calendar_tobuy_item, null);
				} else if (calendarType == 1) {
					view = View.inflate(context, R.layout.calendar_soon_appear_item, null);
				} else if (calendarType == 2) {
					view = View.inflate(context, R.layout.calendar_appear_state_item, null);
				}
			}
			if (calendarType == 0) {
				TextView alpha = (TextView) ViewFinder.findViewCached(view, R.id.alpha);
				TextView stockName = (TextView) ViewFinder.findViewCached(view, R.id.name);
				TextView stockCode = (TextView) ViewFinder.findViewCached(view, R.id.code);
				TextView issuePrice = (TextView) ViewFinder.findViewCached(view, R.id.issuePrice);
				TextView pe = (TextView) ViewFinder.findViewCached(view, R.id.pe);
				TextView count = (TextView) ViewFinder.findViewCached(view, R.id.count);

				StockApply data = (StockApply) items.get(position);
				String date = DateFormatUtil.format(data.onlineIssueDate, "yyyy-MM-dd");
				// Only the first row of each date run shows the label: 今日申购 when the date is
				// today's, otherwise the date itself.
				if (isNewDateGroup(date, position)) {
					String that_day = DateFormatUtil.format(System.currentTimeMillis(), "yyyy-MM-dd");
					if (that_day.equals(date)) {
						alpha.setText("今日申购");
					} else alpha.setText(date);
					alpha.setVisibility(View.VISIBLE);
				} else {
					alpha.setVisibility(View.GONE);
				}

				stockName.setText(data.secShortName);
				stockCode.setText(data.ticker);

				// A zero price or P/E shows a dash instead of 0.00.
				issuePrice.setText(data.issuePrice == 0 ? "—" : decimalFormat.format(data.issuePrice));
				pe.setText(data.issuePE == 0 ? "—" : decimalFormat.format(data.issuePE));

				count.setText(NumberFormatUtils.formatWanYi(data.issueShares) + "股");

			} else if (calendarType == 1) {
				TextView name = (TextView) ViewFinder.findViewCached(view, R.id.name);
				TextView code = (TextView) ViewFinder.findViewCached(view, R.id.code);
				TextView issuePrice = (TextView) ViewFinder.findViewCached(view, R.id.issuePrice);
				TextView winn = (TextView) ViewFinder.findViewCached(view, R.id.winn);
				TextView date = (TextView) ViewFinder.findViewCached(view, R.id.date);

				StockApply data = (StockApply) items.get(position);
				name.setText(data.secShortName);
				code.setText(data.ticker);

				issuePrice.setText(decimalFormat.format(data.issuePrice));
				// The ratio is a fraction scaled to a percentage: 0.05 shows as 5.00%.
				winn.setText(decimalFormat.format(data.onlineIssueLottoRatio * 100) + "%");
				// A list date of 0 shows -- instead of a formatted date.
				if (data.listDate == 0) {
					date.setText("--");
				} else date.setText(DateFormatUtil.format(data.listDate, "yyyy-MM-dd"));
			} else if (calendarType == 2) {

				TextView name = (TextView) ViewFinder.findViewCached(view, R.id.name);
				TextView code = (TextView) ViewFinder.findViewCached(view, R.id.code);
				TextView price = (TextView) ViewFinder.findViewCached(view, R.id.price);
				TextView date = (TextView) ViewFinder.findViewCached(view, R.id.date);
				TextView day = (TextView) ViewFinder.findViewCached(view, R.id.day);
				TextView state = (TextView) ViewFinder.findViewCached(view, R.id.state);
				TextView rate = (TextView) ViewFinder.findViewCached(view, R.id.rate);

				StockApply data = (StockApply) items.get(position);
				name.setText(data.secShortName);
				code.setText(data.ticker);

				price.setText(data.issuePrice + "");
				date.setText(DateFormatUtil.format(data.listDate, "yyyy-MM-dd"));

				day.setText(data.continiousTradDays + "天");
				// isContinue 0 maps to 已开板, and any other value to 未开板.
				state.setText(data.isContinue == 0 ? "已开板" : "未开板");
				rate.setText(decimalFormat.format(data.conReturn * 100) + "%");
			}

			return view;
		}

	}

	/**
	 * Runs on both success and failure, so the loading footer is always removed and the refresh
	 * state always ends.
	 */
	private void hideFooterAndStop() {
		listView.removeFooterView(footerView);
		refreshList.onRefreshComplete(500);
	}

	private void requestData() {

		// Params and URL use the sort fields at call time; pageNum is read again when the reply
		// arrives, to choose between clearing and appending.
		ApiClient.getInstance().getRequest(buildRequestParams(), getRequestUrl()
			, new RequestCallback<List<StockApply>>(this) {

			@Override
			public void onFailure(int errorId, int statusCode, String message, String activityTag) {
				super.onFailure(errorId, statusCode, message, activityTag);
				hideFooterAndStop();
			}

			@Override
			public void onSuccess(List<StockApply> results) {
				super.onSuccess(results);
				hideFooterAndStop();
				// All three type branches do the same thing. A null result leaves the list as it
				// is but still refreshes it, and a type outside 0–2 drops the results.
				if (calendarType == 0) {
					if (results != null) {
						if (pageNum == 1) stockList.clear();
						stockList.addAll(results);
					}
				} else if (calendarType == 1) {
					if (results != null) {
						if (pageNum == 1) stockList.clear();
						stockList.addAll(results);
					}
				} else if (calendarType == 2) {
					if (results != null) {
						if (pageNum == 1) stockList.clear();
						stockList.addAll(results);
					}
				}
				notifyDataRefreshed();
				showList();
			}

		});

	}

	/**
	 * Only the selected tab gets an icon: sortType 2 draws asc_icon and 1 draws desc_icon. Bounds
	 * must be set because setCompoundDrawables draws each drawable at the bounds it already has.
	 */
	private void updateSortIcons() {

		if (tabViews == null) return;
		for (int i = 0; i < tabViews.length; i++) {
			TextView tab = tabViews[i];
			if (selectedTab == i) {
				if (sortType == 2) {
					Drawable ascIcon = getResources().getDrawable(R.drawable.asc_icon);
					ascIcon.setBounds(0, 0, ascIcon.getMinimumWidth(), ascIcon.getMinimumHeight());
					tab.setCompoundDrawables(null, null, ascIcon, null);
				} else if (sortType == 1) {
					Drawable descIcon = getResources().getDrawable(R.drawable.desc_icon);
					descIcon.setBounds(0, 0, descIcon.getMinimumWidth(), descIcon.getMinimumHeight());
					tab.setCompoundDrawables(null, null, descIcon, null);
				} else {
					tab.setCompoundDrawables(null, null, null, null);
				}
			} else {
				tab.setCompoundDrawables(null, null, null, null);
			}
		}

	}

	/**
	 * The first call creates the adapter over stockList and attaches it; later calls only notify,
	 * since the adapter shares that list.
	 */
	private void showList() {
		updateSortIcons();
		if (adapter == null) {
			adapter = new CalendarAdapter(getActivity(), stockList, calendarType);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private void initViews(View view) {

		// -1 when no type is given, which matches no branch: no header block, no tabs, and
		// getRequestUrl returns an empty path.
		calendarType = getArguments().getInt(ARG_TYPE, -1);

		refreshList = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		refreshList.setOnRefreshListener(this);
		listView = refreshList.getRefreshableView();
		listView.setOnItemClickListener(this);
		listView.setDividerHeight(0);
		listView.setDivider(null);

		listView.setOnItemClickListener(this);
		footerView = View.inflate(getActivity(), R.layout.pull_to_load_footer, null);

		if (calendarType == 0) {

			view.findViewById(R.id.calender_tobuy).setVisibility(View.VISIBLE);

		} else if (calendarType == 1) {
			View calender_soon_appear = view.findViewById(R.id.calender_soon_appear);
			calender_soon_appear.setVisibility(View.VISIBLE);

			TextView priceTab = (TextView) calender_soon_appear.findViewById(R.id.tab_price);
			// The arguments are column, initial direction and sort field; both tabs start at
			// direction 2, so the first tap sends 1.
			priceTab.setTag(new TabTag(0, 2, 1));
			priceTab.setOnClickListener(this);
			TextView winTab = (TextView) calender_soon_appear.findViewById(R.id.tab_winn);
			winTab.setTag(new TabTag(1, 2, 2));
			winTab.setOnClickListener(this);

			tabViews = new TextView[] { priceTab, winTab };
			// Tab 0 is marked selected to match the initial orderBy 1 and sortType 2.
			selectedTab = 0;

		} else if (calendarType == 2) {

			View calender_appear_state = view.findViewById(R.id.calender_appear_state);
			calender_appear_state.setVisibility(View.VISIBLE);

			TextView dateTab = (TextView) calender_appear_state.findViewById(R.id.tab_date);
			dateTab.setTag(new TabTag(0, 2, 1));
			dateTab.setOnClickListener(this);
			TextView continueTab = (TextView) calender_appear_state.findViewById(R.id.tab_continue);
			continueTab.setTag(new TabTag(1, 2, 2));
			continueTab.setOnClickListener(this);
			TextView rateTab = (TextView) calender_appear_state.findViewById(R.id.tab_rate);
			rateTab.setTag(new TabTag(2, 2, 3));
			rateTab.setOnClickListener(this);

			tabViews = new TextView[] { dateTab, continueTab, rateTab };
			selectedTab = 0;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_stock_calendar, container, false);
		return contentView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (calendarType == 2) {
			// Click positions count list headers, so the header count is subtracted before
			// indexing stockList.
			StockApply data = (StockApply) stockList.get(position - listView.getHeaderViewsCount());
			Product product = new Product();
			product.setType(0);
			product.setCode(data.secID);
			Intent intent = new Intent(getActivity(), StockProxyActivity.class);
			intent.putExtra("object", product);
			intent.putExtra(StockProxyActivity.CODE, product.getCode());
			startActivity(intent);
		}

	}

	@Override
	public void onLastItemVisible() {
		// The footer is added as not selectable. The posted scroll runs after layout, so getCount
		// already includes the footer and the list moves to show it.
		listView.addFooterView(footerView, null, false);
		listView.post(new Runnable() {
			@Override
			public void run() {
				listView.smoothScrollToPosition(listView.getCount() - 1);
				listView.setSelection(listView.getCount() - 1);
			}
		});
		// Clearing the listener stops further end-of-list callbacks while this page loads.
		refreshList.setOnLastItemVisibleListener(null);
		pageNum++;
		requestData();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		pageNum = 1;
		requestData();
	}

	private void onStatusUpdated(String type) {

	}

	@Override
	public void onUserVisible() {
		super.onUserVisible();
		// Fetches only when nothing is loaded, so returning to a filled page keeps its data.
		if (stockList.size() == 0) requestData();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	/**
	 * Type 0 sends no parameters; types 1 and 2 send the sort field and direction as strings.
	 */
	private Map<String, Object> buildRequestParams() {
		Map<String, Object> params = new HashMap<String, Object>();

		if (calendarType == 0) {
			// no parameters for this list
		} else if (calendarType == 1) {
			params.put("orderBy", orderBy + "");
			params.put("type", sortType + "");
		} else if (calendarType == 2) {
			params.put("orderBy", orderBy + "");
			params.put("type", sortType + "");
		}
		return params;
	}

	/**
	 * Types outside 0–2 get an empty path.
	 */
	private String getRequestUrl() {
		if (calendarType == 0) {
			return "/front/stock/getNewStockApplyInfo.do";
		} else if (calendarType == 1) {
			return "/front/stock/getNewStockListInfo.do";
		} else if (calendarType == 2) {
			return "/front/stock/getNewStockPerform.do";
		}
		return "";
	}

	private void notifyDataRefreshed() {

	}

	/**
	 * Argument key read in initViews; the values 0, 1 and 2 select the list.
	 */
	public static final String ARG_TYPE = "type";

}
