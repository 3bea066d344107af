/*
 * Shows a paged, pull-to-refresh list of trade records from the superSteerPage endpoint, 20 rows
 * per page. onCreate starts loadFirstPage, which wraps reqData with a loading dialog.
 * Pull-to-refresh resets pageNo to 1 and load-more increments it, and both go through reqData. On
 * success reqData merges the rows into the details list, which the inner adapter reads directly,
 * so notifyDataSetChanged is enough to show them. A load-more footer is offered only while the
 * latest page came back full.
 */
package com.briterel.dkwg.ui.activity;

import com.rendatro.qcy.ui.activity.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.ViewFinder;
import app.image.ImageLoader;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.ProrataDetails;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.StockProxyActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProrataDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshListView2.OnLoadMoreListener {

    /**
     * Intent extra key for an image URL; every row shows this same image rather than a per-record
     * one.
     */
    public static final String ICON = "icon";
    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll
     * and never reassigned, or the adapter would keep showing stale rows.
     */
    private final List<ProrataDetails> details = new ArrayList<>();
    private String icon;
    private ProrataDetailsAdapter adapter;

    // 分页
    private int pageNo = 1;
    /**
     * Must equal the "pageSize" value sent in reqData, because updateLoadMore treats a page as
     * full by comparing its row count against this constant.
     */
    private static final int pageSize = 20;
    private PullToRefreshListView2 refreshListView;
    private ListView listView;

    private LinearLayout noDataLayout;
    private ViewGroup contentLayout;

    /**
     * A full page, e.g. 20 rows, means more may exist, so this activity is registered again as the
     * load-more listener and the footer is shown. A short page, e.g. 7 rows, removes the listener
     * and shows the no-more marker so scrolling cannot request past the end.
     */
    private void updateLoadMore(int availableLength) {
        if (availableLength >= pageSize) {
            refreshListView.setRefreshViewLoadMore(this);
            refreshListView.showLoadMore();
        } else {
            refreshListView.setRefreshViewLoadMore(null);
            refreshListView.showNoMore();
        }
    }

    private int parseCount(String countString) {
        try {
            return Integer.parseInt(countString);
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Called on both the success and failure paths so the refresh indicator is finished whichever
     * way the request ends.
     */
    private void completeRefreshDelayed() {
        refreshListView.onRefreshComplete(500);
    }

    @ActionKey
    private void loadFirstPage() {
        // The dialog is tied to contentLayout and is dismissed only on success; on failure it
        // stays up with apiName as its title.
        final LoadingDialog loadingDialog = new LoadingDialog(this, contentLayout, this);
        loadingDialog.setMessage(getString(R.string.loading));
        reqData(true, new RequestCallback<List<ProrataDetails>>() {
            @Override
            public void onFailure(int errorCode, int subCode, String apiName, String msg) {
                super.onFailure(errorCode, subCode, apiName, msg);
                loadingDialog.setTitle(apiName);
            }

            @Override
            public void onSuccess(List<ProrataDetails> result) {
                super.onSuccess(result);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Requests page pageNo. isFirstPage true replaces the list and false appends to it. The
     * optional callback hears success before this activity updates its list and views, and hears
     * failure after the toast, indicator and page rollback.
     */
    private void reqData(final boolean isFirstPage, final RequestCallback<List<ProrataDetails>> callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        // Sent as a literal, so it has to be kept in step with pageSize by hand.
        params.put("pageSize", "20");
        ApiClient.getInstance().getRequest(params, "/api/product/superSteerPage.do", new RequestCallback<List<ProrataDetails>>((Context) this) {
            @Override
            public void onFailure(int errorCode, int subCode, String apiName, String msg) {
                super.onFailure(errorCode, subCode, apiName, msg);
                showToast(apiName);
                completeRefreshDelayed();
                // loadmore has already incremented pageNo, so a failed page is rolled back and the
                // next attempt asks for the same page, floored at 1: 3 becomes 2, and 1 stays 1.
                pageNo = pageNo - 1 >= 1 ? pageNo - 1 : 1;
                refreshListView.onLoadMoreFailed();
                if (callback != null) {
                    callback.onFailure(errorCode, subCode, apiName, msg);
                }
            }

            @Override
            public void onSuccess(List<ProrataDetails> result) {
                super.onSuccess(result);
                if (callback != null) {
                    callback.onSuccess(result);
                }
                // A first load or refresh drops the old rows; load-more keeps them and appends.
                if (isFirstPage) {
                    details.clear();
                }
                details.addAll(result);
                updateLoadMore(result.size());
                showViews();
                completeRefreshDelayed();

                // Tests the accumulated list, not this page, so an empty later page does not hide
                // rows that were already loaded.
                if (details.size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    refreshListView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The first successful load creates the adapter over details; later loads only notify it,
     * since it already reads the same list.
     */
    private void showViews() {
        if (adapter == null) {
            adapter = new ProrataDetailsAdapter(this, details);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prorata_details);
        initTopBarForLeft("聚财富");
        // null when the extra is absent; it is passed unchanged to the image loader for each row.
        icon = getIntent().getStringExtra(ICON);
        loadFirstPage();
    }

    @Override
    public void initViews() {
        refreshListView = (PullToRefreshListView2) findViewById(R.id.pull_refresh_list);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setFocusable(false);
        // Click handling, divider and selector go on the inner ListView that the pull-to-refresh
        // wrapper hosts, not on the wrapper itself.
        listView = refreshListView.getRefreshableView();
        listView.setOnItemClickListener(this);
        listView.setDividerHeight(0);
        listView.setSelector(R.color.transparent);
        contentLayout = findViewById(R.id.content_layout);
        noDataLayout = findViewById(R.id.ll_no_data);
    }

    @Override
    public void loadmore() {
        // Incremented before the request; the failure path in reqData undoes it.
        pageNo++;
        reqData(false, null);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Reset so the refresh fetches the first page and replaces the list.
        pageNo = 1;
        reqData(true, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Builds one row per record from the activity's list and its icon.
     */
    public class ProrataDetailsAdapter extends ArrayAdapter<ProrataDetails> {
        private List<ProrataDetails> details;
        private DecimalFormat priceFormat;

        public ProrataDetailsAdapter(@NonNull Context context, @NonNull List<ProrataDetails> objects) {
            super(context, 0, objects);
            details = objects;
            // Two decimals rounded half-up, e.g. 9.5 gives "9.50" and 3.126 gives "3.13".
            priceFormat = new DecimalFormat("0.00");
            priceFormat.setRoundingMode(RoundingMode.HALF_UP);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_prorata_details, null);
            }
            ImageView image = ViewFinder.findViewCached(convertView, R.id.image);
            final TextView name = ViewFinder.findViewCached(convertView, R.id.name);
            TextView content = ViewFinder.findViewCached(convertView, R.id.content);
            TextView time = ViewFinder.findViewCached(convertView, R.id.time);

            ProrataDetails item = details.get(position);
            name.setText(item.stockName);
            // Set again on every bind so that a recycled row opens the stock of its current item,
            // passing that item's code with type "0".
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), StockProxyActivity.class);
                    intent.putExtra("code", item.stockCode);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                }
            });

            // Type 0 shows operationLog as-is and hides the name link. Types 1 to 4 build
            // "<price>元附近<action><code><name><count>股", where the action is open-and-buy, buy,
            // sell or clear-and-sell, and they show the clickable name.
            int type = item.operationType;
            if (type == 0) {//日志信息
                content.setText(item.operationLog);
                name.setVisibility(View.GONE);
            } else if (type == 1) {
                content.setText(priceFormat.format(item.operationPrice) + "元附近建仓买入" + item.stockCode + item.stockName + item.operationCount + "股");
                name.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                content.setText(priceFormat.format(item.operationPrice) + "元附近买入" + item.stockCode + item.stockName + item.operationCount + "股");
                name.setVisibility(View.VISIBLE);
            } else if (type == 3) {
                content.setText(priceFormat.format(item.operationPrice) + "元附近卖出" + item.stockCode + item.stockName + item.operationCount + "股");
                name.setVisibility(View.VISIBLE);
            } else if (type == 4) {
                content.setText(priceFormat.format(item.operationPrice) + "元附近清仓卖出" + item.stockCode + item.stockName + item.operationCount + "股");
                name.setVisibility(View.VISIBLE);
            }
            // Formatted as year/month/day and 24-hour time.
            time.setText(DateFormatUtil.format(item.operationTime, "yyyy/MM/dd HH:mm"));
            ImageLoader.loadUrlWithPlaceholder(getContext(), icon, image, R.drawable.home_big);
            return convertView;
        }
    }
}
