/*
 * Shows a ranked list of industry or concept sectors by percentage change, fetched from one of two
 * endpoints chosen by the rankType argument. initViews reads the argument, starts the
 * pull-to-refresh indicator and hands loadRank to TimerTask. Each request goes through
 * requestRankData and lands in requestCallback, which parses the JSON array via parseRankItems and
 * refills the shared items list in place. refreshAdapter then redraws the column headers and
 * either creates TradeAdapter over that same list or notifies it. Tapping the change-rate header
 * reverses the loaded list locally without a new request, and tapping a row opens
 * StockRankActivity for that sector.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rendatro.qcy.http.ApiClient;
import com.briterel.dkwg.util.NumericUtils;
import com.rendatro.qcy.http.GsonHelper;
import com.rendatro.qcy.util.ViewFinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.TradeUpDown;
import com.rendatro.qcy.http.RequestCallback;
import com.briterel.dkwg.ui.activity.market.StockRankActivity;
import com.briterel.dkwg.ui.activity.market.StockRankActivity.SortMode;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.rendatro.qcy.util.TimerTask;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 交易排行
 *
 */
public class TradeRankFragment extends BaseFragment implements
        View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {
    /**
     * Values for the RANK_TYPE_KEY argument; with any other value requestRankData sends nothing
     * and refreshAdapter does no work.
     */
    public static final int TYPE_INDUSTRY = 0;
    public static final int TYPE_CONCEPT = 1;
    public static final String RANK_TYPE_KEY = "RankType";
    private final static int PAGE_SIZE = 20;
    private TextView rateHeader;

    private TextView leaderHeader;
    public PullToRefreshListView refreshList;
    public ListView listView;
    private View footerView;
    private TradeAdapter adapter;
    /**
     * Current direction; it picks the typeCode sent to the server ("up" or "down") and the header
     * sort icon, and is flipped by toggleSortOrder.
     */
    private SortMode sortOrder = SortMode.PERCENT_UP;
    private int rankType;
    /**
     * Reset to 1 on pull-to-refresh and incremented when the last row becomes visible.
     */
    private int page = 1;
    /**
     * Backing list shared with TradeAdapter, since ArrayAdapter keeps the list reference it is
     * given, so it is only cleared and refilled, never reassigned; a new list object would leave
     * the adapter showing the old one.
     */
    public List<Object> items = new ArrayList<Object>();
    /**
     * Every rank request reports here; both outcomes end the pull-to-refresh animation after 500
     * ms.
     */
    public RequestCallback requestCallback = new RequestCallback<JSONArray>(this) {
        @Override
        public void onFailure(int flag, int errCode, String message, String reason) {
            super.onFailure(flag, errCode, message, reason);
            refreshList.onRefreshComplete(500L);
        }

        @Override
        public void onSuccess(JSONArray jsonObject) {
            super.onSuccess(jsonObject);
            refreshList.onRefreshComplete(500L);
            List<Object> trades = parseArray(TradeRankFragment.this, jsonObject);
            // An empty result keeps the previous rows on screen instead of blanking the list.
            if (trades != null && trades.size() > 0) {
                //处理板块对应列表
                items.clear();
                items.addAll(trades);
                refreshAdapter();
            }
        }
    };

    private void loadRank() {
        requestRankData(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_trade_rank, container, false);
        return root;
    }

    /**
     * Converts each array element to TradeUpDown with Gson; both directions parse the same way
     * because the order comes from the server's typeCode. Any exception stops parsing and returns
     * the rows read so far, so a bad element at index 3 yields three items. If sortOrder is
     * neither direction the list is empty.
     */
    private List<Object> parseRankItems(JSONArray jsonArray) {
        List<Object> list = new ArrayList<Object>();
        try {
            if (sortOrder == SortMode.PERCENT_UP) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    String str = jsonArray.getString(i);
                    TradeUpDown tradeUpDown = GsonHelper.getGson().fromJson(str, TradeUpDown.class);
                    list.add(tradeUpDown);
                }

            } else if (sortOrder == SortMode.PERCENT_DOWN) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    String str = jsonArray.getString(i);
                    TradeUpDown tradeUpDown = GsonHelper.getGson().fromJson(str, TradeUpDown.class);
                    list.add(tradeUpDown);
                }
            }
        } catch (Exception e) {

        }
        return list;
    }


    /**
     * Switches between ascending and descending order and reverses the
     * loaded list accordingly.
     */
    private void toggleSortOrder(View header) {
        // Only the two sector types have a sortable change-rate column.
        if (rankType != TYPE_INDUSTRY && rankType != TYPE_CONCEPT) {
            return;
        }

        // The list is already sorted by the server, so reversing it flips the direction: [A, B, C]
        // becomes [C, B, A]. Later requests send the new typeCode, so fresh data arrives in the
        // matching order.
        sortOrder = (sortOrder == SortMode.PERCENT_UP) ? SortMode.PERCENT_DOWN : SortMode.PERCENT_UP;
        //倒排序
        List<Object> newList = new ArrayList<Object>();
        for (int i = items.size() - 1; i > -1; --i) {
            newList.add(items.get(i));
        }
        // Copy-then-refill keeps the same list object that the adapter holds.
        items.clear();
        items.addAll(newList);
        refreshAdapter();
    }

    /**
     * Descending modes get desc_icon and ascending ones asc_icon; any other mode, including null,
     * clears the right-hand drawable.
     */
    private void updateSortIcon(TextView header, SortMode mode) {
        if (mode == SortMode.PERCENT_DOWN || mode == SortMode.PRICE_DOWN) {
            Drawable d = getResources().getDrawable(R.drawable.desc_icon);
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // applied first.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            header.setCompoundDrawables(null, null, d, null);
        } else if (mode == SortMode.PERCENT_UP || mode == SortMode.PRICE_UP) {
            Drawable d = getResources().getDrawable(R.drawable.asc_icon);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            header.setCompoundDrawables(null, null, d, null);
        } else {
            header.setCompoundDrawables(null, null, null, null);
        }
    }

    private void initViews(View root) {
        View headerLayout = root.findViewById(R.id.header_layout);
        // Initialize the header columns
        rateHeader = (TextView) headerLayout.findViewById(R.id.tv_price);

        leaderHeader = (TextView) headerLayout.findViewById(R.id.tv_changeRate);
        refreshList = (PullToRefreshListView) root.findViewById(R.id.pull_refresh_list);
        refreshList.setOnRefreshListener(this);
        listView = refreshList.getRefreshableView();
        listView.setOnItemClickListener(this);
        // The footer is inflated here but is only attached when the last row becomes visible.
        footerView = getLayoutInflater().inflate(R.layout.pull_to_load_footer, null);
        footerView.setId(R.id.footer_listview);
        // Defaults to industry when the key is absent; the fragment must have been given
        // arguments.
        rankType = getArguments().getInt(RANK_TYPE_KEY, TYPE_INDUSTRY);
        // Shows the refresh indicator at once; the request itself is started through loadRank.
        refreshList.setRefreshing();
        TimerTask.createAndStart(this, () -> loadRank(), 5);

    }

    /**
     * 获取排行榜数据
     */
    public void requestRankData(boolean flage) {
        String url = null;
        Map<String, Object> requestParmas = null;
        if (rankType == TYPE_INDUSTRY) {
            requestParmas = new HashMap<String, Object>();
            if (sortOrder == SortMode.PERCENT_UP) {
                requestParmas.put("typeCode", "up");
            } else if (sortOrder == SortMode.PERCENT_DOWN) {
                requestParmas.put("typeCode", "down");
            }
            url = "/front/industry/getIndustryRank.do";
        } else if (TYPE_CONCEPT == rankType) {
            requestParmas = new HashMap<String, Object>();
            if (sortOrder == SortMode.PERCENT_UP) {
                requestParmas.put("typeCode", "up");
            } else if (sortOrder == SortMode.PERCENT_DOWN) {
                requestParmas.put("typeCode", "down");
            }
            url = "/front/industry/getConceptRank.do";
        }

        if (url != null && !"".equals(url)) {
            ApiClient.getInstance().request(requestParmas, url, requestCallback);
        }
    }

    /**
     * Header labels and the click listener are applied again on every call; the leader column's
     * icon is cleared and the rate column shows the current direction. The adapter is created on
     * the first call and only notified after that.
     */
    public void refreshAdapter() {
        if (rankType == TYPE_CONCEPT || rankType == TYPE_INDUSTRY) {
            rateHeader.setText("涨跌幅");
            leaderHeader.setText("领涨股");
            rateHeader.setOnClickListener(this);
            if (sortOrder == SortMode.PERCENT_UP) {
                updateSortIcon(leaderHeader, null);
                updateSortIcon(rateHeader, SortMode.PERCENT_UP);
            } else if (sortOrder == SortMode.PERCENT_DOWN) {
                updateSortIcon(leaderHeader, null);
                updateSortIcon(rateHeader, SortMode.PERCENT_DOWN);
            }
            if (adapter == null) {
                adapter = new TradeAdapter(this.getContext(), this.items);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(final View v) {
        // Either header toggles the order, but refreshAdapter attaches the listener only to
        // rateHeader.
        if (leaderHeader == v) {
            // Toggle the sort order
            toggleSortOrder(v);
        } else if (rateHeader == v) {
            // Toggle the sort order
            toggleSortOrder(v);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on header rows are ignored; the position is shifted by the header count to index
        // items.
        if (getContext() == null || position < listView.getHeaderViewsCount()) {
            return;
        }
        Intent dataIntent = new Intent();
        int positions = position - listView.getHeaderViewsCount();
        TradeUpDown existList = (TradeUpDown) items.get(positions);
        dataIntent.setClass(getContext(), StockRankActivity.class);
        dataIntent.putExtra("title", existList.getTrade());
        // Any type other than concept is passed on as "trade".
        if (rankType == TYPE_CONCEPT) {
            dataIntent.putExtra("type", "concept");
        } else {
            dataIntent.putExtra("type", "trade");
        }
        dataIntent.putExtra("code", existList.getTradeTypeId());
        startActivity(dataIntent);
    }

    @Override
    public void onLastItemVisible() {//最后一条了，加载更多数据
        listView.addFooterView(footerView, null, false);
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.smoothScrollToPosition(listView.getCount() - 1);
                listView.setSelection(listView.getCount() - 1);
            }
        });
        refreshList.setOnLastItemVisibleListener(null);
        page++;
        requestRankData(false);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Stamps the pull header with the current date and time, then restarts from page 1.
        String label = DateUtils.formatDateTime(getContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        // 显示最后更新的时间
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        page = 1;
        requestRankData(false);
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * 行业、概念排行列表
     */
    public final class TradeAdapter extends ArrayAdapter<Object> {

        /**
         * Same list instance as the fragment's items.
         */
        private List<Object> items;

        private DecimalFormat format;

        private android.content.Context context;

        /**
         * Resource 0 is passed because getView inflates its own row layout and never uses
         * ArrayAdapter's default view.
         */
        private TradeAdapter(Context context, int resource, List<Object> items) {
            super(context, resource, items);
        }

        public TradeAdapter(Context context, List<Object> items) {
            this(context, 0, items);
            this.context = context;
            this.items = items;
            // Rates are shown with two decimals, rounding half up.
            format = new DecimalFormat("0.00");
            format.setRoundingMode(RoundingMode.HALF_UP);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Recycled rows are reused; only a fresh row inflates item_market_content.
            if (convertView == null) {
                v = View.inflate(context, R.layout.item_market_content, null);
            }
            TextView nameTextView = ViewFinder.findViewCached(v, R.id.tv_name);
            TextView data = ViewFinder.findViewCached(v, R.id.tv_subname);
            TextView tv_price = ViewFinder.findViewCached(v, R.id.tv_price);
            TextView tv_changeRate = ViewFinder.findViewCached(v, R.id.tv_changeRate);
            TextView details = ViewFinder.findViewCached(v, R.id.tv_subchangeRate);
            TradeUpDown tradeUpDown = null;
            tradeUpDown = (TradeUpDown) items.get(position);

            nameTextView.setText(tradeUpDown.getTrade().trim());
            // tv_changeRate holds getName here, under the column that refreshAdapter labels "领涨股".
            tv_changeRate.setText(tradeUpDown.getName().trim());
            data.setVisibility(View.GONE);
            nameTextView.setTextColor(context.getResources().getColor(R.color.black));
            tv_changeRate.setTextColor(context.getResources().getColor(R.color.black));
            details.setVisibility(View.VISIBLE);
            // A missing code becomes empty, and the first run of lowercase letters is dropped, so
            // "sh600000" shows as "600000".
            String displayCode = NumericUtils.orDefault(tradeUpDown.getCode(), "");
            displayCode = displayCode.replaceFirst("[a-z]+", "");
            details.setText(displayCode);
            //tradeRange为涨跌幅(小数点)
            double tradeRange = tradeUpDown.getTradeRate();
            if (tradeRange > 0) {
                tv_price.setTextColor(context.getResources().getColor(R.color.stock_up));
                tv_price.setText("+" + format.format(tradeRange * 100) + "%");
            } else if (tradeRange < 0) {
                tv_price.setText(format.format(tradeRange * 100) + "%");
                tv_price.setTextColor(context.getResources().getColor(R.color.stock_down));
            } else {
                tv_price.setTextColor(context.getResources().getColor(R.color.grey));
                tv_price.setText(format.format(tradeRange * 100) + "%");
            }
            return v;
        }
    }

    /*解析返回的JSON*/
    public static List parseArray(TradeRankFragment tradeRankFragment, JSONArray array) {
        return tradeRankFragment.parseRankItems(array);
    }
}
