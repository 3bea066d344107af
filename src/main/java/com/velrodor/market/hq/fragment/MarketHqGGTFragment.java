/*
 * Shows two collapsible five-entry lists, built the same way as the futures page, under a header
 * with a trading-status icon and two pairs of fund figures. A refresh starts three things: the
 * status icon from UPMarketManager.isTradeDay, an HTTP polling loop for the fund figures, and
 * monitor subscriptions for the expanded lists. In the polling loop each HTTP callback posts the
 * body to mHandler as MSG_RESPONSE_FUND and queues MSG_REQUEST_FUND to fire again after the
 * interval. Both messages are handled on the main looper. stopRefreshData breaks the loop by
 * removing the queued request and advancing mFundGeneration, and it cancels both list
 * subscriptions. setFundData parses the JSON body and derives two displayed values for each side.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.base.utils.UPHttpUtil;
import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.common.widget.UPShadowDrawable;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.adapter.MarketBaseRecyclerAdapter;
import com.velrodor.market.adapter.MarketRiseFallListAdapter;
import com.velrodor.market.utils.MarketRouteUtil;
import com.velrodor.market.view.MarketExpandableTitleView;
import com.velrodor.market.view.MarketVFullyListView;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketHqGGTFragment extends MarketBaseFragment implements MarketExpandableTitleView.Listener, MarketBaseRecyclerAdapter.OnItemClickListener, View.OnClickListener {
    private TextView mShKyyeView;
    private TextView mShZjlrView;
    private TextView mSzKyyeView;
    private TextView mSzZjlrView;
    private ImageView mTradeStatus;

    /**
     * These arrays are parallel: index i of each belongs to one list, and i is the tag passed to
     * the title view and to the monitor.
     */
    private MarketExpandableTitleView[] mTitleView;
    private MarketVFullyListView[] mListView;
    private MarketRiseFallListAdapter[] mAdapter;
    private UPMarketMonitorAgent mMonitor;

    private int[] mReqType;
    private String[] mTitles;

    /**
     * MSG_REQUEST_FUND triggers the next HTTP fetch. MSG_RESPONSE_FUND carries the response body
     * in msg.obj for setFundData.
     */
    private static final int MSG_REQUEST_FUND = 0;
    private static final int MSG_RESPONSE_FUND = 1;

    /**
     * In milliseconds, since it is passed to sendMessageDelayed: the next fetch is queued 3
     * seconds after each response.
     */
    private static final int FUND_REFRESH_INTERVAL = 3000;

    private static final String FUND_DATA_URL = "https://fund-data.example/NetData.html";

    /**
     * Advanced by stopRefreshFundData so that callbacks of requests sent before the stop are ignored.
     */
    private volatile int mFundGeneration;

    /**
     * The handler is bound to the main looper, so the next fetch and setFundData's view updates
     * run on the UI thread, whatever thread delivers the HTTP callback.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REQUEST_FUND:
                    startRefreshFundData();
                    break;
                case MSG_RESPONSE_FUND:
                    setFundData((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    public void onClick(Object tag, int position) {
        if (tag != null) {
            int i = (Integer) tag;
            MarketRouteUtil.startRiseFallActivity(getContext(), true, mReqType[i], mTitles[i]);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_hq_ggt_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_ggt_fragment_title);
    }

    @Override
    public void initView(View view) {
        mMonitor = new UPMarketMonitorAgent(getContext());

        mTradeStatus = (ImageView) view.findViewById(R.id.up_market_ggt_trade_status);
        mShKyyeView = (TextView) view.findViewById(R.id.up_market_ggt_sh_kyye);
        mShZjlrView = (TextView) view.findViewById(R.id.up_market_ggt_sh_zjlr);
        mSzKyyeView = (TextView) view.findViewById(R.id.up_market_ggt_sz_kyye);
        mSzZjlrView = (TextView) view.findViewById(R.id.up_market_ggt_sz_zjlr);

        View shContainer = view.findViewById(R.id.up_market_ggt_sh_container);
        // The shadow sizes are given in dp and converted to pixels. Both header containers get the
        // same shadow settings.
        int ninepatchSize = UPScreenUtil.dp2px(3f);
        int shadowRadius = UPScreenUtil.dp2px(5f);
        int shadowOffset = UPScreenUtil.dp2px(1.5f);
        UPShadowDrawable.setShadowDrawable(shContainer, ninepatchSize, getResources().getColor(R.color.up_market_ggt_top_view_shadow_color), shadowRadius, 0, shadowOffset);
        View szContainer = view.findViewById(R.id.up_market_ggt_sz_container);
        UPShadowDrawable.setShadowDrawable(szContainer, ninepatchSize, getResources().getColor(R.color.up_market_ggt_top_view_shadow_color), shadowRadius, 0, shadowOffset);

        view.findViewById(R.id.up_market_ggt_hsgt_fund_trend).setOnClickListener(this);

        mTitleView = new MarketExpandableTitleView[] {
                (MarketExpandableTitleView) view.findViewById(R.id.up_market_ggt_sh_rise_title),
                (MarketExpandableTitleView) view.findViewById(R.id.up_market_ggt_sz_rise_title)
        };
        mListView = new MarketVFullyListView[] {
                (MarketVFullyListView) view.findViewById(R.id.up_market_ggt_sh_rise_list),
                (MarketVFullyListView) view.findViewById(R.id.up_market_ggt_sz_rise_list)
        };
        // Market type codes requested for the Shanghai and Shenzhen lists
        mReqType = new int[] {
                83,
                84
        };

        // The adapter array is sized from the list views, while the loop runs over mTitles, so the
        // string array from onCreate must not have more entries than the two views.
        mAdapter = new MarketRiseFallListAdapter[mListView.length];
        for (int i = 0; i < mTitles.length; i++) {
            mTitleView[i].setTitle(mTitles[i]);
            mTitleView[i].setExpandContentView(mListView[i], i, this);

            mAdapter[i] = new MarketRiseFallListAdapter(getContext());
            mAdapter[i].setOnItemClickListener(this);
            mListView[i].setAdapter(mAdapter[i]);
        }

        setRefreshLayoutListener((UPRefreshLayout) view.findViewById(R.id.up_market_refresh_layout));
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView reads mTitles for labels and its loop bound, so this must have run before
        // initView.
        mTitles = getResources().getStringArray(R.array.up_market_ggt_titles);
    }

    @Override
    public void onExpand(Object tag, boolean expand) {
        if (tag != null) {
            // The tag is the Integer index set in setExpandContentView.
            int i = (Integer) tag;
            if (expand) {
                startRefreshWithTag(i);
            } else {
                stopRefreshWithTag(i);
            }
        }
    }

    @Override
    public void onItemClick(ArrayList<UPMarketData> dataList, int position) {
        MarketRouteUtil.startStockActivity(getContext(), dataList, position);
    }

    @Override
    public void startRefreshData(int tag) {
        // The status icon and the fund polling start on every refresh, whether or not any list is
        // expanded. Only the list subscriptions depend on expansion.
        requestTradeStatus();
        startRefreshFundData();

        // Fund callbacks never call stopRefreshLayout. When no list is expanded, nothing else
        // would end the refresh, so it is stopped directly below.
        boolean refreshing = false;
        for (int i = 0; i < mTitleView.length; i++) {
            if (mTitleView[i].isExpanded()) {
                refreshing = true;
                startRefreshWithTag(i);
            }
        }
        if (!refreshing) {
            stopRefreshLayout();
        }
    }

    @Override
    public void stopRefreshData() {
        // Without this the handler would keep re-queuing fetches after the refresh stops, until
        // the isAdded check in the callback ended the loop.
        stopRefreshFundData();
        for (int i = 0; i < mTitleView.length; i++) {
            stopRefreshWithTag(i);
        }
    }

    private void requestTradeStatus() {
        // This is checked once per refresh and is not polled. The boolean only chooses between the
        // trading icon and the closed icon.
        boolean isTrading = UPMarketManager.isTradeDay(0, 64);
        mTradeStatus.setImageResource(isTrading ? R.drawable.up_market_ggt_status_trading_icon : R.drawable.up_market_ggt_status_closed_icon);
    }

    private void startRefreshWithTag(final int tag) {
        // Same request as the futures page: five entries of the list's type in simple form, with
        // the sort values passed through as given.
        final UPMarketParam param = new UPMarketParam(0, null);
        param.setType(mReqType[tag]);
        param.setSortColumn(1);
        param.setSortOrder(2);
        param.setWantNum(5);
        param.setSimpleData(true);

        // The callback captures tag, so a response fills only its own list. stopRefreshLayout runs
        // even when the response is unsuccessful.
        mMonitor.startMonitorStockByType(tag, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    setData(tag, response.getDataList());
                }
                stopRefreshLayout();
            }
        });
    }

    private void stopRefreshWithTag(int tag) {
        mMonitor.stopMonitor(tag);
    }

    /**
     * Each response, successful or not, schedules the next request FUND_REFRESH_INTERVAL later.
     * This keeps the loop going until stopRefreshFundData removes the pending MSG_REQUEST_FUND and
     * advances the generation, so a response still in flight does not schedule another request.
     */
    private void startRefreshFundData() {
        // This is read before sending, so the callback can tell whether stopRefreshFundData ran
        // while the request was in flight.
        final int generation = mFundGeneration;
        HttpRequest request = HttpRequest.get(FUND_DATA_URL);
        UPHttpUtil.send(request, new UPHttpUtil.Callback() {
            @Override
            public void onResponse(HttpResponse response) {
                // Once the fragment is no longer added, or the refresh was stopped after this
                // request was sent, neither message is posted, which ends the polling loop.
                if(!isAdded() || generation != mFundGeneration){
                    return;
                }
                // The body is read inside the callback and handed over as msg.obj; parsing and
                // display happen later in setFundData on the main thread.
                if (response.isSuccessful()) {
                    Message message = mHandler.obtainMessage(MSG_RESPONSE_FUND);
                    message.obj = response.string();
                    message.sendToTarget();
                }
                // This is queued whether or not the response succeeded, so a failed fetch is
                // simply retried after the interval.
                Message message = mHandler.obtainMessage(MSG_REQUEST_FUND);
                mHandler.sendMessageDelayed(message, FUND_REFRESH_INTERVAL);
            }
        });
    }

    private void stopRefreshFundData() {
        // This only drops a queued next fetch. A MSG_RESPONSE_FUND already in the queue still runs
        // and updates the header.
        mHandler.removeMessages(MSG_REQUEST_FUND);
        mFundGeneration++;
    }

    /**
     * 解析并显示资金数据
     *
     * @param dataStr 数据内容
     */
    private void setFundData(String dataStr) {
        // The empty defaults mean that a missing key or a JSON parse failure leaves the value
        // empty, and the checks below then show "--".
        String shLimitStr = "";
        String shBalanceStr = "";
        String szLimitStr = "";
        String szBalanceStr = "";
        try {
            JSONObject object = new JSONObject(dataStr);
            // Each key is optional. Checking has() first means an absent key gives an empty string
            // instead of throwing JSONException.
            shLimitStr = object.has("ghl") ? object.getString("ghl") : "";
            shBalanceStr = object.has("ghb") ? object.getString("ghb") : "";
            szLimitStr = object.has("ssl") ? object.getString("ssl") : "";
            szBalanceStr = object.has("ssb") ? object.getString("ssb") : "";
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only the first string is tested for emptiness. If the second is empty or not numeric,
        // Double.parseDouble throws NumberFormatException and both views fall back to "--".
        if (TextUtils.isEmpty(shLimitStr)) {
            mShKyyeView.setText("--");
            mShZjlrView.setText("--");
        } else {
            try {
                // Both values are multiplied by 100000000 before formatting. For example, "2" and
                // "1.5" become 200000000.0 and 150000000.0. The first view shows 150000000.0, and
                // the second view shows the difference, 50000000.0, coloured by
                // UPStockUtil.getTextColor from that difference.
                double shLimit = Double.parseDouble(shLimitStr) * 100000000;
                double shBalance = Double.parseDouble(shBalanceStr) * 100000000;
                mShKyyeView.setText(UPStringUtil.toStringWithUnit(shBalance));
                double shZjlr = shLimit - shBalance;
                mShZjlrView.setText(UPStringUtil.toStringWithUnit(shZjlr));
                mShZjlrView.setTextColor(UPStockUtil.getTextColor(getContext(), shZjlr));
            } catch (NumberFormatException e) {
                mShKyyeView.setText("--");
                mShZjlrView.setText("--");
            }
        }

        // Same steps for the second pair: an empty first string or an unparsable value shows "--"
        // in both views.
        if (TextUtils.isEmpty(szLimitStr)) {
            mSzKyyeView.setText("--");
            mSzZjlrView.setText("--");
        } else {
            try {
                // As above, both values are scaled by 100000000, and the difference between them
                // is shown and coloured.
                double szLimit = Double.parseDouble(szLimitStr) * 100000000;
                double szBalance = Double.parseDouble(szBalanceStr) * 100000000;
                mSzKyyeView.setText(UPStringUtil.toStringWithUnit(szBalance));
                double szZjlr = szLimit - szBalance;
                mSzZjlrView.setText(UPStringUtil.toStringWithUnit(szZjlr));
                mSzZjlrView.setTextColor(UPStockUtil.getTextColor(getContext(), szZjlr));
            } catch (NumberFormatException e) {
                mSzKyyeView.setText("--");
                mSzZjlrView.setText("--");
            }
        }
    }

    private void setData(int i, List<UPMarketData> dataList) {
        // A null list is ignored, so the adapter keeps its previous rows. An empty list is passed
        // on, and no empty view is toggled here.
        if (dataList == null) {
            return;
        }
        mAdapter[i].setData(dataList);
    }
}
