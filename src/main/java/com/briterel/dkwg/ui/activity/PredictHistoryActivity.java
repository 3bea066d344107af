/*
 * Shows the user's prediction history as a paged list under a header with the win rate and the
 * total income. initViews, an override of BaseActivity, sets up the list and the header, and
 * onCreate requests page 1. Each successful response is appended to logs, which the adapter
 * shares, and refreshes the header from that page's calc. A full page of PAGE_SIZE rows turns on
 * load-more, which raises pageNo and loads again; a shorter page shows "no more".
 */
package com.briterel.dkwg.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.ViewFinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.PredictHistory;
import com.briterel.dkwg.http.RequestCallback;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PredictHistoryActivity extends BaseActivity implements PullToRefreshListView2.OnLoadMoreListener {

    private TextView winRateView;
    private TextView incomeView;

    private List<PredictHistory.Logs> logs = new ArrayList<PredictHistory.Logs>();

    /**
     * Sent as page_size, and also the threshold for whether another page may exist.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Pages are 1-based. The number is incremented for each load-more and rolled back if it fails.
     */
    private int pageNo = 1;

    private PullToRefreshListView2 pullRefreshList;
    private ListView listView;
    private PredictLogAdapter adapter;

    private DecimalFormat decimalFormat;
    private View noDataTips;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_predict_history);
        initTopBarForLeft("历史战绩");
        loadLogs();
    }

    @Override
    public void loadmore() {
        // Incremented before the request and rolled back on error.
        pageNo++;
        loadLogs();
    }

    /**
     * A full page of 20 rows keeps load-more on; a page of 7 shows "no more" and removes the
     * listener, so no further pages are requested.
     */
    private void setLoadMoreState(int pageSize) {
        if (pageSize >= PAGE_SIZE) {
            pullRefreshList.setRefreshViewLoadMore(this);
            pullRefreshList.showLoadMore();
        } else {
            pullRefreshList.showNoMore();
            pullRefreshList.setRefreshViewLoadMore(null);
        }
    }

    @Override
    public void initViews() {
        pullRefreshList = (PullToRefreshListView2) findViewById(R.id.pull_refresh_list);
        // Pull-to-refresh is off, so pages only grow through load-more and the list is never
        // reloaded from page 1.
        pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED); //不可下拉刷新
        pullRefreshList.setFocusable(false);


        listView = pullRefreshList.getRefreshableView();
        listView.setFocusable(false);
        listView.setDividerHeight(0);
        //顶部
        View header = View.inflate(this, R.layout.include_predict_history_header, null);
        incomeView = (TextView) header.findViewById(R.id.income);
        winRateView = (TextView) header.findViewById(R.id.winrate);
        // Added as a non-selectable header, so adapter positions start after it.
        listView.addHeaderView(header, null, false);

        // The percent pattern multiplies by 100 and keeps two decimals, rounding half up, e.g.
        // 0.65436 becomes "65.44%".
        decimalFormat = new DecimalFormat("0.00%");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);

        noDataTips = findViewById(R.id.nodata_tips);
    }

    private void loadLogs() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page_size", PAGE_SIZE + "");
        params.put("page_no", pageNo + "");

        ApiClient.getInstance().get(params, "/api/forecastv2/forecastLog.do", new RequestCallback<PredictHistory>((Context) this) {
            @Override
            public void onError(int desc, int code, String message, String body) {
                super.onError(desc, code, message, body);
                // Only a load-more is rolled back, so a failed first load stays on page 1; the
                // load-more state is left unchanged.
                if (pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onSuccess(PredictHistory result) {
                super.onSuccess(result);
                // If either part is missing, nothing changes: no rows, no empty view and no
                // load-more update.
                if (result.calc != null && result.logs != null) {
                    logs.addAll(result.logs);
                    showViews();
                    setLoadMoreState(result.logs.size());

                    winRateView.setText(decimalFormat.format(result.calc.winningProbability));
                    String cumulativeIncome = "" + result.calc.cumulativeIncome;
                    // The span runs from the end of the number to the end of the text, so for "150
                    // 投顾币" only " 投顾币" is drawn at 75% size.
                    SpannableStringBuilder style = new SpannableStringBuilder(cumulativeIncome + " 投顾币");
                    style.setSpan(new RelativeSizeSpan(0.75f), cumulativeIncome.length(), style.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    incomeView.setText(style);

                    // Zero and gains are shown in red, losses in green.
                    if (result.calc.cumulativeIncome >= 0) {
                        incomeView.setTextColor(Color.parseColor("#e93030"));
                    } else {
                        incomeView.setTextColor(Color.parseColor("#00aa00"));
                    }
                }
            }
        });
    }

    /**
     * Toggles between the list and the empty tip. The adapter is built once over the shared logs
     * list, so later pages appear through notifyDataSetChanged.
     */
    private void showViews() {
        if (logs.size() > 0) {
            pullRefreshList.setVisibility(View.VISIBLE);
            noDataTips.setVisibility(View.GONE);
        } else {
            pullRefreshList.setVisibility(View.GONE);
            noDataTips.setVisibility(View.VISIBLE);
        }

        if (adapter == null) {
            adapter = new PredictLogAdapter(this, logs);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Renders each log as a row; it holds the activity's logs list itself, so rows appended by
     * loadLogs need no copy.
     */
    public class PredictLogAdapter extends ArrayAdapter<PredictHistory.Logs> {
        private List<PredictHistory.Logs> logs;
        private Context context;

        public PredictLogAdapter(Context context, List<PredictHistory.Logs> logs) {
            super(context, 0, logs);
            this.context = context;
            this.logs = logs;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only if it carries a tag; otherwise a fresh row is
            // inflated.
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(context, R.layout.item_predict_record, null);
            }

            TextView chipView = (TextView) ViewFinder.findViewCached(convertView, R.id.chip);
            TextView dateView = (TextView) ViewFinder.findViewCached(convertView, R.id.date);
            TextView stateView = (TextView) ViewFinder.findViewCached(convertView, R.id.state);
            TextView bonusView = (TextView) ViewFinder.findViewCached(convertView, R.id.bonus);
            ViewFinder.findViewCached(convertView, R.id.divider).setVisibility(View.VISIBLE);

            PredictHistory.Logs item = logs.get(position);

            // forecastType 1 means a rise, and any other value a fall.
            String chipText = item.forecastType == 1 ? "看涨" : "看跌";
            String chip = chipText + "(" + item.betting + "投顾币)";
            chipView.setText(chip); //预测(筹码)
            dateView.setText(DateFormatUtil.format(item.marketDate, "MM月dd日大盘预测"));

            // forcastResult 2 shows the stake as a green loss, 1 shows awardCoin as a red gain,
            // and any other value is pending and hides the amount.
            if (item.forcastResult == 2) { //失败
                stateView.setText("预测失败");
                bonusView.setVisibility(View.VISIBLE);
                bonusView.setText("-" + item.betting + "投顾币");
                bonusView.setTextColor(Color.parseColor("#00aa00"));

            } else if (item.forcastResult == 1) { // 1 胜利
                bonusView.setVisibility(View.VISIBLE);
                stateView.setText("预测成功");
                bonusView.setText("+" + item.awardCoin + "投顾币");
                bonusView.setTextColor(Color.parseColor("#e93030"));
            } else { // 预测中
                stateView.setText("待开奖");
                bonusView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
