/*
 * Shows a portfolio's paged history of stock picks in a pull-to-refresh list. Requests go to
 * VipSource.loadHistory with the id extra and the page field. Pull-down resets page to 1 and
 * load-more increments it; the success and fail callbacks then update the rows, the load-more
 * footer and page. Each day in the response becomes a header row followed by one row per stock,
 * with a K-line series when one is present. The buy layout's visibility and its target path come
 * from the same response.
 */
package com.briterel.dkwg.ui.activity.vip.combination;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.indicator2.ChartEntry;
import app.indicator2.IndicatorSeries;
import com.briterel.router.Router;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.util.DateFormatUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.CombMarket;
import com.briterel.dkwg.entity.Market;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.StockProxyActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 组合历史调仓
 */

public class VipCombinationHistoryActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener, VipSource.HistoryCallback, PullToRefreshListView2.OnLoadMoreListener {

    public static final String TITLE = "title";
    public static final String ID = "id";

    private LoadingDialog loadingDialog;
    private ViewGroup refreshView;
    private PullToRefreshListView2 pullRefreshList;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private CombMarketAdapter adapter;
    /**
     * Rows gathered across pages; cleared only when page 1 succeeds, then handed whole to the
     * adapter.
     */
    private List<Market> markets = new ArrayList<>();
    private VipSource source;

    private String combId;

    /**
     * Page of the latest request, starting at 1; fail rolls it back so that a retried load-more
     * asks for the same page.
     */
    private int page = 1;

    private View buyLayout;

    private void initViews2(){
        TextView priceTV = findViewById(R.id.tv_price);
        priceTV.setText("入选价");

        TextView rateTV = findViewById(R.id.tv_changeRate);
        rateTV.setText("最高涨幅");

        findViewById(R.id.header_layout).setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayout linearLayout = (LinearLayout)rateTV.getParent();
        linearLayout.setGravity(Gravity.RIGHT);

        refreshView = (ViewGroup) findViewById(R.id.refresh_view);
        pullRefreshList = (PullToRefreshListView2) findViewById(R.id.pull_refresh_list);
        // This activity handles pull-down refresh; the load-more listener is attached in success
        // only after a full page arrives.
        pullRefreshList.setOnRefreshListener(this);


        listView = pullRefreshList.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(this);
        adapter = new CombMarketAdapter(getApplicationContext());
        listView.setAdapter(adapter);

        buyLayout = findViewById(R.id.buy_layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_combination_history_layout);
        Intent intent = getIntent();
        initTopBarForLeft(intent.getStringExtra(TITLE));
        initViews2();
        combId = intent.getStringExtra(ID);

        source = new VipSource(this);
        // showLoading needs refreshView from initViews2, and request needs combId and source,
        // which fixes this order.
        showLoading();
        request();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Market market = (Market) parent.getAdapter().getItem(position);
        if (market == null)
            return;
        // Date header rows are not stocks, so tapping them does nothing.
        if (market.isSub())
            return;
        Intent intent = new Intent(this, StockProxyActivity.class);
        intent.putExtra("code", market.getCode());
        intent.putExtra("type", market.getType());

        startActivity(intent);
    }

    @Override
    public void success(JSONObject object) {
        hideLoading();
        pullRefreshList.onRefreshComplete(200L);
        // A null response returns after ending the refresh and leaves the rows as they were.
        if (object == null)
            return;
        JSONArray array = object.optJSONArray("list");
        if (array == null)
            array = new JSONArray();

        // The count is of day entries in list, not stock rows. With 10 or more days, e.g. exactly
        // 10, load-more is enabled. With fewer, e.g. 7, the no-more footer shows and the listener
        // is removed.
        if (array.length() >= 10) {
            pullRefreshList.setRefreshViewLoadMore(this);
            pullRefreshList.showLoadMore();
        }else{
            pullRefreshList.showNoMore("数据已加载完成");
            pullRefreshList.setRefreshViewLoadMore(null);
        }

        List<CombMarket> data = parseCombMarkets(array);
        // Page 1 replaces the rows, and later pages append to them.
        if (page == 1)
            markets.clear();
        markets.addAll(data);
        adapter.setData(markets);


        // A missing authority defaults to 1, which hides the buy layout; only 0 shows it.
        int authority = object.optInt("authority",1);
        buyLayout.setVisibility(authority == 0 ? View.VISIBLE : View.GONE);
        String ads = object.optString("ads");

        // The listener is replaced on each response and navigates to the ads path of the latest
        // one.
        buyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().navigateByPath(
                        VipCombinationHistoryActivity.this,
                        ads);
            }
        });
    }

    /**
     * Flattens the list into rows: for each non-empty day object, a header row named by its date,
     * then one row per stock in vipDetail. Any exception, such as a null stock object, stops
     * parsing and returns the rows built so far.
     */
    private List<CombMarket> parseCombMarkets(JSONArray array) {
        List<CombMarket> datas = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object == null || object.length() == 0)
                    continue;
                String date = object.optString("date");
                CombMarket sub = new CombMarket();
                sub.setName(date);
                sub.setTypeCode(date);
                sub.setSub(true);
                datas.add(sub);
                JSONArray array1 = object.optJSONArray("vipDetail");
                int len = array1 == null ? 0 : array1.length();
                // A day without stocks still keeps its header row.
                if (len == 0)
                    continue;
                for (int j = 0; j < len; j++) {
                    object = array1.optJSONObject(j);
                    String stockCode = object.optString("stockCode");
                    // optDouble gives NaN for a missing field, so a missing join price becomes
                    // NaN.
                    float joinPrice = (float) object.optDouble("joinPrice");
                    double chgPct = object.optDouble("maxchgpct");
                    String name = object.optString("secshortName");
                    JSONArray kLineList = object.optJSONArray("kLineList");
                    long joinDate = object.optLong("joinDate");
                    if (name == null)
                        continue;
                    CombMarket market = new CombMarket();
                    market.setTypeCode(date);
                    market.setName(name);
                    market.setPrice(joinPrice);
                    market.setType(0);
                    market.setCode(stockCode);
                    market.setChangePct(chgPct);
                    market.setSuspension(0);
                    market.setExpand(true);
                    // A stock without a K-line list keeps its row, with no chart.
                    if (kLineList != null) {
                        IndicatorSeries data = parseKLineData(kLineList);
                        // Marks the bar of the join date at the join price (and the highest bar
                        // after it). count is the number of K-line items.
                        data.selectByLabel(DateFormatUtil.format(joinDate,"yyyy/MM/dd"),joinPrice);
                        market.entrySet = data;
                        market.count = kLineList.length();
                    }
                    datas.add(market);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Builds one chart entry per K-line object from open, high, low and close, a fixed 0.0 and a
     * date label. The label uses the same yyyy/MM/dd pattern as selectByLabel, so the join-date
     * lookup can match. A null element throws, and parseCombMarkets catches it.
     */
    private IndicatorSeries parseKLineData(JSONArray array){
        IndicatorSeries data = new IndicatorSeries();
        List<ChartEntry> lineItems = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            ChartEntry item = new ChartEntry(
                    (float) object.optDouble("openPrice"),
                    (float) object.optDouble("highestPrice"),
                    (float) object.optDouble("lowestPrice"),
                    (float) object.optDouble("closePrice"),
                    0.0f,
                    DateFormatUtil.format(object.optLong("date"),"yyyy/MM/dd")
            );
            lineItems.add(item);
        }
        data.addAll(lineItems);
        return data;
    }

    private void showLoadFailed() {
        if (loadingDialog != null)
            loadingDialog.setTitle("加载失败，点击重新加载");
    }

    private void showLoading() {
        // Creates the loading overlay on refreshView; a later success dismisses it, and a
        // first-page failure turns it into a retry prompt.
        loadingDialog = new LoadingDialog(this, refreshView, this);
        loadingDialog.setMessage("正在加载中...");
    }

    private void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @ActionKey
    public void request() {
        // Loads the current page without changing it; onCreate uses it for the first load.
        source.loadHistory(combId, page, this);
    }

    @Override
    public void loadmore() {
        // page is incremented before the request, and fail undoes the increment.
        page++;
        source.loadHistory(combId, page, this);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull-down restarts at page 1, so a success replaces the rows.
        page = 1;
        source.loadHistory(combId, page, this);
    }

    @Override
    public void fail(String msg) {
        showToast(msg);
        // A page above 1 means a load-more failed, so only the footer reports it; a page-1 failure
        // shows the retry title on the loading dialog.
        if (page > 1) {
            pullRefreshList.onLoadMoreFailed();
        } else {
            showLoadFailed();
        }
        pullRefreshList.onRefreshComplete(200L);
        // Steps page back by one but not below 1: 3 becomes 2, and both 2 and 1 become 1.
        page = page - 1 > 1 ? page - 1 : 1;
    }
}
