/*
 * Shows an intraday minute chart for one stock code and, for type 0, a panel that switches between
 * five buy and sell quote levels and a paged list of trade detail rows. onViewCreated reads the
 * arguments, builds the views and calls loadData, then schedules loadData to run again through
 * TimerTask. The minute data fills the chart, the tick fills the quote levels, and the detail rows
 * go into detailsList, which DetailsAdapter displays. closePrice is shared: the argument sets it
 * first, and both the tick and minute responses overwrite it before it reaches the adapter. Chart
 * highlights are rendered into one reused view and handed to a host activity implementing
 * KLineDetailsHost.
 */
package com.briterel.dkwg.ui.fragment.chart;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.stock.common.ui.adapter.DetailsAdapter;
import app.stock.common.ui.activity.kline.KLineDetailsHost;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.NumberFormatUtils;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.KLineTime;
import com.briterel.dkwg.entity.StockNewData;
import com.briterel.dkwg.entity.TimesDetails;
import com.briterel.dkwg.helper.KlineHepler;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.widget.TimeKLineView;
import com.rendatro.qcy.util.TimerTask;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 详细交易记录
 */
public class TimesFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener, TimeKLineView.OnHighlightListener {

    /**
     * Rows per detail page; requestTimes derives both the count and the start offset from it.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Bundle keys read in onViewCreated. Type 0 builds the quote and detail panel, and type 1
     * optionally shows customView in its place.
     */
    public static final String ARG_TYPE = "type";
    public static final String ARG_CODE = "code";
    public static final String ARG_CLOSE = "close";
    private String stockCode;
    /**
     * Starts from the ARG_CLOSE argument and is overwritten by the tick and minute-data responses.
     * updateAdapter passes the current value to the adapter on every call.
     */
    private float closePrice;
    private int type;
    private TimeKLineView klineView;
    private View loadingView;
    private LinearLayout buyLayout;
    private LinearLayout sellLayout;
    /**
     * Index 0 is the five-level tab and index 1 is the detail tab. Both are assigned only when
     * type is 0.
     */
    private View[] tabButs = new View[2];
    private View fiveIntroLayout;
    private ListView detailsListView;
    private DetailsAdapter adapter;

    /**
     * Two decimals rounded half up, so 3.456 prints as "3.46". It is created in onViewCreated
     * before any request can deliver prices.
     */
    private DecimalFormat priceFormat;

    /**
     * Inflated once and reused. buildHighlightView rewrites its text views on each highlight
     * instead of creating a new view.
     */
    private View highlightView;
    private TextView highlightTimeView;
    private TextView highlightPriceView;
    private TextView highlightRateView;
    private TextView highlightVolumeView;
    private TextView highlightAvgView;
    private Context appContext;
    /**
     * Must be set through setCustomView before onViewCreated runs. It is used only for type 1, and
     * type 0 throws if it is set.
     */
    private View customView = null;

    /**
     * Slot i holds quote level i+1. The sell rows are added from level 5 down to level 1, so sell
     * level 1 sits next to buy level 1.
     */
    private TextView[] sellTvNumArray = new TextView[5];
    private TextView[] sellTvBuyArray = new TextView[5];
    private TextView[] sellTvDealArray = new TextView[5];

    private TextView[] buyTvNumArray = new TextView[5];
    private TextView[] buyTvBuyArray = new TextView[5];
    private TextView[] buyTvDealArray = new TextView[5];

    /**
     * Forwards a chart tap to the host; it does nothing if the activity does not implement
     * KLineDetailsHost.
     */
    private void notifyKLineRectClicked() {
        if (getActivity() instanceof KLineDetailsHost) {
            ((KLineDetailsHost) getActivity()).clickKLineRect();
        }
    }

    private void notifyDetailsClosed() {
        if (getActivity() instanceof KLineDetailsHost) {
            ((KLineDetailsHost) getActivity()).closeDetails();
        }
    }

    /**
     * Needs sellLayout and buyLayout to be assigned already. Every level shows dashes until
     * updateDepth fills in a tick.
     */
    private void initFiveIntroView() {
        for (int i = 4; i >= 0; i--) {
            View view = View.inflate(getActivity(), R.layout.item_fifth_order, null);
            sellTvNumArray[i] = view.findViewById(R.id.index);
            sellTvBuyArray[i] = view.findViewById(R.id.price);
            sellTvDealArray[i] = view.findViewById(R.id.count);
            sellTvNumArray[i].setText(String.valueOf(i + 1));
            sellTvBuyArray[i].setText("—");
            sellTvDealArray[i].setText("—");
            // Full width, content height and weight 1, so the five rows share the panel's height
            // equally.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2, 1f);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            sellLayout.addView(view, layoutParams);
        }
        for (int i = 0; i < 5; i++) {
            View view = View.inflate(getActivity(), R.layout.item_fifth_order, null);
            buyTvNumArray[i] = view.findViewById(R.id.index);
            buyTvBuyArray[i] = view.findViewById(R.id.price);
            buyTvDealArray[i] = view.findViewById(R.id.count);
            buyTvNumArray[i].setText(String.valueOf(i + 1));
            buyTvBuyArray[i].setText("—");
            buyTvDealArray[i].setText("—");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2, 1f);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            buyLayout.addView(view, layoutParams);
        }
    }

    public static TimesFragment newInstance(Bundle args) {
        TimesFragment fragment = new TimesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Removes the scroll listener so that further idle events at the bottom cannot request the
     * same page twice. onSuccess attaches it again only when the new page returns rows, so an
     * empty page stops further paging.
     */
    private void loadMore(AbsListView view) {
        detailsListView.setOnScrollListener(null);
        page++;
        requestTimes(false);
    }

    /**
     * The chart loads for every type. The tick and detail requests run only for type 0, because
     * only that type builds the views they update.
     */
    private void loadData() {
        requestKLine();
        if (type == 0) {
            requestClosePrice();
            requestTimes(true);
        }
    }

    /**
     * Each timer refresh calls this with isFirst true, so the list is replaced by a fresh fetch of
     * every page loaded so far instead of growing.
     */
    private void requestTimes(final boolean isFirst) {
        // A first load refetches every page seen so far (page 3: 60 rows from 1); a later page
        // asks 20 rows from (page-1)*20+1, so page 3 starts at 41.
        KlineHepler.getBuyDetail(stockCode, isFirst ? PAGE_SIZE * page : PAGE_SIZE, isFirst || page == 1 ? 1 : (page - 1) * PAGE_SIZE + 1, new RequestCallback<JSONArray>(this) {
            @Override
            public void onSuccess(JSONArray result) {
                super.onSuccess(result);
                List<Map<String, String>> temp = new ArrayList<Map<String, String>>();
                for (int i = 0; i < result.length(); i++) {
                    Map<String, String> item = new HashMap<String, String>();
                    JSONArray arr = result.optJSONArray(i);
                    // Rows that do not have exactly three entries are skipped.
                    if (arr.length() == 3) {
                        // Keeps only the hour and minute, so "09:30:05" becomes "09:30". A shorter
                        // string throws, the exception is swallowed, and the row is still added
                        // without a TIME entry.
                        try {
                            String time = arr.optString(0);
                            item.put("TIME", time.substring(0, 5));
                        } catch (Exception e) {
                        }
                        item.put("PRICE", (priceFormat.format(arr.optDouble(1))));
                        // The count is truncated to an int, so 150.9 shows as "150".
                        item.put("COUNT", "" + (int) arr.optDouble(2));
                        temp.add(item);
                    }
                }
                // Shows ten dash rows only when a first load returns nothing and the list is
                // empty. The placeholder rows are built once and reused. Because the list then
                // holds them, later empty first loads leave it unchanged, and a non-empty first
                // load clears them.
                if (temp.size() == 0 && detailsList.size() == 0 && isFirst) {
                    if (placeholderList.size() == 0) {
                        for (int i = 0; i < 10; i++) {
                            Map<String, String> item = new HashMap<String, String>();
                            item.put("TIME", "\u2014");
                            item.put("PRICE", "\u2014");
                            item.put("COUNT", "\u2014");
                            placeholderList.add(item);
                        }
                    }
                    detailsList.clear();
                    detailsList.addAll(placeholderList);
                    updateAdapter();
                }
                if (temp.size() == 0)
                    return;
                // A first load replaces the list. A later page is appended and paging is turned
                // back on.
                if (isFirst) {
                    detailsList.clear();
                } else {
                    detailsListView.setOnScrollListener(TimesFragment.this);
                }
                detailsList.addAll(temp);
                updateAdapter();
            }
        });
    }

    /**
     * One-based page count. Only loadMore increments it and nothing resets it.
     */
    private int page = 1;
    private List<Map<String, String>> detailsList = new ArrayList<Map<String, String>>();
    private final List<Map<String, String>> placeholderList = new ArrayList<Map<String, String>>();

    /**
     * Uses only the first tick. An empty result leaves the close price and the quote levels as
     * they were.
     */
    private void requestClosePrice() {
        KlineHepler.getTick(stockCode, new RequestCallback<List<StockNewData>>(this) {
            @Override
            public void onSuccess(List<StockNewData> result) {
                super.onSuccess(result);
                if (result.size() > 0) {
                    StockNewData info = result.get(0);
                    closePrice = (float) info.getClosePrice();
                    updateDepth(info);
                }
            }
        });
    }

    /**
     * The first successful response hides the loading view and reveals the chart. The close price
     * is taken from the first minute point.
     */
    private void requestKLine() {
        KlineHepler.getMinuteData(this, stockCode,new RequestCallback<List<KLineTime>>() {
            @Override
            public void onSuccess(List<KLineTime> result) {
                super.onSuccess(result);
                loadingView.setVisibility(View.GONE);
                klineView.setVisibility(View.VISIBLE);
                klineView.setData(result,-1);
                if (result.size() > 0) {
                    closePrice = result.get(0).close;
                }
            }
        });
    }

    /**
     * Fills the shared highlight view for one minute point. The rate is the change from the close
     * as a percentage: a price of 10.5 against a close of 10 gives 5, shown as "5.00%" in the
     * rising color. A price equal to the close counts as rising.
     */
    private View buildHighlightView(KLineTime time) {
        String timePoint = DateFormatUtil.format(time.time, "HH:mm");
        highlightTimeView.setText(timePoint);
        highlightPriceView.setText(priceFormat.format(time.price));
        if (time.price >= time.close) {
            highlightPriceView.setTextColor(getResources().getColor(R.color.stock_up));
        } else {
            highlightPriceView.setTextColor(getResources().getColor(R.color.stock_down));
        }

        float rate = (time.price - time.close) / time.close * 100;
        highlightRateView.setText(priceFormat.format(rate) + "%");
        if (rate >= 0) {
            highlightRateView.setTextColor(getResources().getColor(R.color.stock_up));
        } else {
            highlightRateView.setTextColor(getResources().getColor(R.color.stock_down));
        }
        highlightVolumeView.setText(NumberFormatUtils.formatVolume(time.volume));
        highlightAvgView.setText(priceFormat.format(time.avg));
        return highlightView;
    }

    /**
     * Does nothing unless the host activity implements KLineDetailsHost.
     */
    private void showHighlight(KLineTime time) {
        if (getActivity() instanceof KLineDetailsHost) {
            ((KLineDetailsHost) getActivity()).showDetails(buildHighlightView(time));
        }
    }

    /**
     * The adapter is created once around detailsList itself, so later changes to that list appear
     * after notifyDataSetChanged. The close price is pushed again on each call.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new DetailsAdapter(appContext, detailsList);
            adapter.setClosePrice(closePrice);
            detailsListView.setAdapter(adapter);
        } else {
            adapter.setClosePrice(closePrice);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes level i+1 into slot i. A level that findInfoByIndex does not return keeps its
     * previous text. Any exception is caught and logged, which leaves the remaining levels
     * unchanged.
     */
    private void updateDepth(StockNewData info) {
        try {
            TimesDetails t = new TimesDetails(getContext());
            List<TimesDetails> sellList = t.toSellList(info);
            for (int i = 0; i < sellList.size(); i++) {
                TimesDetails current = t.findInfoByIndex(sellList, i + 1);
                if (current != null) {
                    sellTvBuyArray[i].setText(current.getPrice());
                    sellTvBuyArray[i].setTextColor(current.getColor());
                    sellTvDealArray[i].setText(current.getCount());
                }
            }
            List<TimesDetails> buyList = t.toBuyList(info);
            for (int i = 0; i < buyList.size(); i++) {
                TimesDetails current = t.findInfoByIndex(buyList, i + 1);
                if (current != null) {
                    buyTvBuyArray[i].setText(current.getPrice());
                    buyTvBuyArray[i].setTextColor(current.getColor());
                    buyTvDealArray[i].setText(current.getCount());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For type 0, builds the tabbed quote and detail panel and selects the five-level tab. For
     * type 1, shows customView in the buy and sell area or hides that area if no custom view is
     * set. Any other type leaves the area as the layout declares it.
     */
    private void initViews(View v) {
        klineView = (TimeKLineView) v.findViewById(R.id.timeKLineView);
        klineView.setOnHighlightListener(this);
        loadingView = v.findViewById(R.id.layoutLoding);
        FrameLayout buysellLayout = (FrameLayout) v.findViewById(R.id.buysell_layout);
        highlightView = View.inflate(getContext(), R.layout.include_kline_highlight_details_3, null);
        highlightTimeView = (TextView) highlightView.findViewById(R.id.time);
        highlightPriceView = (TextView) highlightView.findViewById(R.id.price);
        highlightRateView = (TextView) highlightView.findViewById(R.id.rate);
        highlightVolumeView = (TextView) highlightView.findViewById(R.id.volume);
        highlightAvgView = (TextView) highlightView.findViewById(R.id.avg);
        if (type == 0) {
            if (customView != null) {
                throw new RuntimeException("No Support!");
            }
            //买卖五档详情
            View view = View.inflate(getActivity(), R.layout.include_times_details_views, null);//买卖五档详情
            buysellLayout.addView(view, new ViewGroup.LayoutParams(-1, -1));
            buysellLayout.setVisibility(View.VISIBLE);
            tabButs[0] = view.findViewById(R.id.fifth_order_btn);
            tabButs[0].setOnClickListener(this);
            tabButs[1] = view.findViewById(R.id.fifth_detail_btn);
            tabButs[1].setOnClickListener(this);
            View view1 = view.findViewById(R.id.content_container);
            fiveIntroLayout = view1.findViewById(R.id.five_intro_layout);
            fiveIntroLayout.setOnClickListener(this);
            detailsListView = view1.findViewById(R.id.five_details_layout);
            detailsListView.setOnItemClickListener(this);
            detailsListView.setOnScrollListener(this);
            buyLayout = (LinearLayout) fiveIntroLayout.findViewById(R.id.buy);
            sellLayout = (LinearLayout) fiveIntroLayout.findViewById(R.id.sell);
            initFiveIntroView();
            // Runs the same click path a user tap would, so the five-level panel starts visible
            // with its tab selected.
            tabButs[0].performClick();
        } else if (1 == type) {
            if (customView != null) {
                buysellLayout.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                buysellLayout.addView(customView, layoutParams);
                // With a custom view shown, the chart's highlight callbacks are turned off, so no
                // details view is sent to the host.
                klineView.setOnHighlightListener(null);
            } else {
                buysellLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes effect only if called before onViewCreated, because initViews reads it once.
     */
    public void setCustomView(View customView) {
        this.customView = customView;
    }

    @Override
    public void onHighlightCleared() {
        notifyDetailsClosed();
    }

    @Override
    public void onHighlight(KLineTime kLineData, int index, float x, float y) {
        showHighlight(kLineData);
    }

    /**
     * Each tab shows its own panel and marks itself selected. Tapping the five-level panel
     * switches to the detail tab, and onItemClick switches back.
     */
    @Override
    public void onClick(View v) {
        if (v == tabButs[0]) {
            fiveIntroLayout.setVisibility(View.VISIBLE);
            detailsListView.setVisibility(View.GONE);
            tabButs[0].setSelected(true);
            tabButs[1].setSelected(false);
        } else if (v == tabButs[1]) {
            detailsListView.setVisibility(View.VISIBLE);
            fiveIntroLayout.setVisibility(View.GONE);
            tabButs[0].setSelected(false);
            tabButs[1].setSelected(true);
        } else if (v == fiveIntroLayout) {//点击五档跳转到明细
            tabButs[1].performClick();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_demo_times, viewGroup, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        if (parent == detailsListView) {//点击明细跳转到五档
            tabButs[0].performClick();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    /**
     * Loads the next page once scrolling stops with the last row visible. With 20 rows, a last
     * visible position of 19 equals count minus 1 and triggers loadMore.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (view == detailsListView && scrollState == SCROLL_STATE_IDLE) {
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                loadMore(view);
            }
        }
    }

    /**
     * The arguments must be read before initViews, which branches on type, and priceFormat must
     * exist before any response arrives. initViews runs before loadData because the callbacks
     * write into those views.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        type = getArguments().getInt(ARG_TYPE);
        stockCode = getArguments().getString(ARG_CODE);
        closePrice = getArguments().getFloat(ARG_CLOSE);
        appContext = view.getContext().getApplicationContext();
        priceFormat = new DecimalFormat("0.00");
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);
        initViews(view);
        loadData();
        // Schedules repeated calls to loadData through the TimerTask helper, tied to this
        // fragment. Each call reloads the chart and, for type 0, refetches every loaded detail
        // page from row 1.
        TimerTask.createAndStart(this, () -> loadData(), 5);
    }

    /**
     * Chart taps go straight to the host activity.
     */
    @Override
    public void onChartTap() {
        notifyKLineRectClicked();
    }
}
