/*
 * Shows a paged history of up/down forecasts under a summary header of cumulative coin income and
 * win rate. onCreate styles the top bar, calls reqData for page 1 and then builds the list through
 * setupList. reqData posts page_no and page_size to the forecast log endpoint; on success it fills
 * the header, replaces or appends rows and advances pageNo. Scrolling near the end calls reqData
 * again through the adapter's load-more listener, so pageNo is the cursor shared by every request.
 * PredictHistoryAdapter binds each log row and rounds only the outer corners, so the rows read as
 * one card.
 */
package com.rendatro.qcy.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.PredictHistory;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.adapter.SafeBindAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.gyf.immersionbar.ImmersionBar;

import app.binding.PredictHistoryBinding;
import app.divider.HorizontalDivider;

import com.chad.library.adapter.base.BaseViewHolder;

import com.rendatro.qcy.ui.widget.ActionKey;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PredictHistoryActivity extends ViewBindingActivity<PredictHistoryBinding> {

    /**
     * Rows requested per page; a page shorter than this is treated as the last one.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * 1-based page to request next. Only a success response with both calc and logs increments it,
     * so a failed load asks for the same page again.
     */
    public int pageNo = 1;
    public PredictHistoryAdapter adapter;
    /**
     * Created in initViews and used for every header update.
     */
    public DecimalFormat percentFormat;
    /**
     * Footer shown once the last page has arrived; it stays GONE while more pages may exist.
     */
    public TextView emptyView;

    /**
     * Creates the adapter, load-more hook, divider and footer. The response handling in reqData
     * reads adapter and emptyView, so both exist only after this method has run.
     */
    public final void setupList() {
        adapter = new PredictHistoryAdapter();
        getBinding().recyclerView.setAdapter(adapter);

        //load the next page on scroll
        adapter.setOnLoadMoreListener(this::reqData, getBinding().recyclerView);

        //item divider
        int dividerColor = Color.parseColor("#ECECEC");
        HorizontalDivider.Builder builder = new HorizontalDivider.Builder(this)
                .setColor(dividerColor)
                .setDividerSize(R.dimen.dp_0_7)
                .skipPositions(0)
                .setInsets(R.dimen.dp_15)
                .skipPositionsFromEnd(0, 1);

        getBinding().recyclerView.addItemDecoration(builder.build());

        emptyView = new TextView(this);
        emptyView.setPadding(0, DensityUtil.dp2px(15), 0, DensityUtil.dp2px(15));
        emptyView.setTextSize(16);
        emptyView.setTextColor(Color.parseColor("#ffbfbfbf"));
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyView.setText("没有更多数据");
        emptyView.setVisibility(View.GONE);
        adapter.addFooterView(emptyView);
    }

    @Override
    public void initViews() {
        // The percent pattern multiplies by 100 and keeps two decimals; with HALF_UP a win
        // probability of 0.03125 is shown as "3.13%".
        percentFormat = new DecimalFormat("0.00%");
        percentFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTopBarForLeft("历史战绩");

        // Sets the title to 18dp when the top bar's middle container holds a view with id title;
        // otherwise the default size stays.
        TextView titleView = (TextView) getTopBar().getLayout().findInflatedView(R.id.header_layout_middleview_container).findViewById(R.id.title);
        if (titleView != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }

        ImmersionBar.with(this).statusBarDarkFont(true)
                .titleBar(R.id.common_actionbar)
                .fitsSystemWindows(false)
                .init();

        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);

        reqData();

        setupList();
    }

    /**
     * Loads page pageNo. Only the first page shows a blocking loading dialog; later pages report
     * progress through the adapter's load-more footer instead.
     */
    @ActionKey
    public void reqData() {
        LoadingDialog dialog = null;
        if (pageNo == 1) {
            dialog = new LoadingDialog(this, getBinding().root, this);
            dialog.setMessage(getString(R.string.loading));
        }

        final LoadingDialog finalDialog = dialog;
        Map<String, Object> map = new HashMap<>();
        // Both paging values are sent as strings.
        map.put("page_size", PAGE_SIZE + "");
        map.put("page_no", pageNo + "");
        ApiClient.getInstance().postRequest(map, "/api/forecastv2/forecastLog.do", new RequestCallback<PredictHistory>((Context) this) {
            @Override
            public void onFailure(int errorType, int code, String msg, String sessionTokenWhenStartRequest) {
                super.onFailure(errorType, code, msg, sessionTokenWhenStartRequest);
                // If the first page fails, the dialog stays up with the error message as its
                // title. A later page marks load-more as failed so that page can be requested
                // again.
                if (pageNo == 1) {
                    if (finalDialog != null) {
                        finalDialog.setTitle(msg);
                    }
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(PredictHistory data) {
                super.onSuccess(data);
                if (finalDialog != null) {
                    finalDialog.dismiss();
                }

                // If either part is missing, the response changes nothing on screen and pageNo is
                // not advanced.
                if (data.calc == null
                        || data.logs == null) {
                    if (pageNo != 1) {
                        adapter.loadMoreFail();
                    }
                    return;
                }

                // One span at 0.433 scale shrinks only the unit. For income 1200 the text is "1200
                // 金币" with just " 金币" scaled; in the win rate only the trailing percent sign is
                // scaled.
                RelativeSizeSpan span = new RelativeSizeSpan(0.433f);
                String text = String.valueOf(data.calc.cumulativeIncome);
                SpannableStringBuilder builder = new SpannableStringBuilder(text + " 金币");
                builder.setSpan(span, text.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                getBinding().header.income.setText(builder);

                text = percentFormat.format(data.calc.winningProbability);
                builder = new SpannableStringBuilder(text);
                builder.setSpan(span, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                getBinding().header.winrate.setText(builder);

                if (data.logs == null) {
                    data.logs = new ArrayList<>();
                }
                // Page 1 replaces the whole list; later pages append to it.
                if (pageNo == 1) {
                    adapter.setNewData(data.logs);
                } else {
                    int oldSize = adapter.getData().size();
                    adapter.addData(data.logs);
                    // The old last row was bound with rounded bottom corners. Rebinding it after
                    // the append lets convert square those corners now that the row is no longer
                    // last.
                    if (oldSize > 0) {
                        adapter.notifyItemChanged(oldSize - 1);
                    }
                }

                //no more data
                if (data.logs.size() < PAGE_SIZE) {
                    // If 20 rows come back, another page may exist and load-more stays armed; if 7
                    // come back, paging ends and the footer appears.
                    adapter.loadMoreEnd(true);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    adapter.loadMoreComplete();
                }

                // With no rows at all, the list area is hidden and the container is shown in its
                // place.
                if (adapter.getData().size() == 0) {
                    getBinding().root.setVisibility(View.GONE);
                    getBinding().container.setVisibility(View.VISIBLE);
                } else {
                    getBinding().root.setVisibility(View.VISIBLE);
                    getBinding().container.setVisibility(View.GONE);
                }

                pageNo++;
            }
        });
    }

    /**
     * Binds one forecast log per row from item_predict_record. It rewrites the row's background
     * corners on every bind because rows are recycled and would otherwise keep corners set for a
     * different position.
     */
    public static class PredictHistoryAdapter extends SafeBindAdapter<PredictHistory.Logs, BaseViewHolder> {

        private PredictHistoryAdapter() {
            super(R.layout.item_predict_record);
        }

        @Override
        public void convert(BaseViewHolder helper, PredictHistory.Logs item) {
            TextView bonusView = (TextView) helper.getView(R.id.bonus);
            TextView dateView = (TextView) helper.getView(R.id.date);
            TextView stateView = (TextView) helper.getView(R.id.state);
            TextView awardView = (TextView) helper.getView(R.id.awardCoin);

            // forecastType 1 is the up forecast, shown in red; any other value is the down
            // forecast, shown in green. The label is two characters, so the size and color spans
            // cover indices 0 to 2, for example the label followed by " (100金币)" for a stake of
            // 100.
            String aim = item.forecastType == 1 ? "看涨" : "看跌";
            String text = String.format("%s (%s金币)", aim, item.betting);
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.setSpan(new RelativeSizeSpan(1.14f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (item.forecastType == 1) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#E5331D")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#009817")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            int color;
            String stateText;

            awardView.setVisibility(View.VISIBLE);
            // forcastResult 2 shows the stake as a loss and 1 shows the award as a gain. Any other
            // value is pending and hides the amount. The award view is made visible first because
            // a recycled row may have hidden it.
            if (item.forcastResult == 2) {
                color = Color.parseColor("#333333");
                awardView.setTextColor(Color.parseColor("#009817"));
                awardView.setText(String.format("%s%s金币", "-", item.betting));
                stateText = "预言失败";
            } else if (item.forcastResult == 1) {
                awardView.setText(String.format("%s%s金币", "+", item.awardCoin));
                awardView.setTextColor(Color.parseColor("#E5331D"));
                color = Color.parseColor("#333333");
                stateText = "预言成功";
            } else {
                //not open
                color = Color.parseColor("#ffff7200");
                stateText = "待开奖";
                awardView.setVisibility(View.GONE);
            }
            stateView.setTextColor(color);
            stateView.setText(stateText);

            bonusView.setText(builder);
            // The formatted market date and the topic are joined with no separator.
            text = String.format("%s%s", DateUtils.formatWith(item.marketDate, DateUtils.dateFormatter8),
                    item.topic);
            dateView.setText(text);

            // Reuses the row's own GradientDrawable so the layout's background is kept; a row
            // without a background gets a plain white drawable. The cast expects any existing
            // background to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) helper.itemView.getBackground();
            if (drawable == null) {
                drawable = new GradientDrawable();
                drawable.setColor(Color.WHITE);
            }

            int radius = DensityUtil.dp2px(10);

            // Corner choice: a lone row rounds all four corners, the first of several rows rounds
            // the top two, the last row rounds the bottom two, and middle rows get none. Radii
            // come in x/y pairs per corner, clockwise from the top left.
            int position = helper.getAdapterPosition();
            if (position == 0) {
                if (getData().size() == 1) {
                    drawable.setCornerRadius(radius);
                } else {
                    float[] radiusArray = new float[8];
                    radiusArray[0] = radius; //top left x
                    radiusArray[1] = radius; //top left y
                    radiusArray[2] = radius; //top right x
                    radiusArray[3] = radius; //top right y

                    radiusArray[4] = 0;      //bottom right x
                    radiusArray[5] = 0;      //bottom right y
                    radiusArray[6] = 0;      //bottom left x
                    radiusArray[7] = 0;      //bottom left y
                    drawable.setCornerRadii(radiusArray);
                }
            } else if (position == getData().size() - 1) {
                float[] radiusArray = new float[8];
                radiusArray[0] = 0; //top left x
                radiusArray[1] = 0; //top left y
                radiusArray[2] = 0; //top right x
                radiusArray[3] = 0; //top right y

                radiusArray[4] = radius;      //bottom right x
                radiusArray[5] = radius;      //bottom right y
                radiusArray[6] = radius;      //bottom left x
                radiusArray[7] = radius;      //bottom left y

                drawable.setCornerRadii(radiusArray);
            } else {
                drawable.setCornerRadius(0);
            }

            helper.itemView.setBackground(drawable);
        }
    }
}
