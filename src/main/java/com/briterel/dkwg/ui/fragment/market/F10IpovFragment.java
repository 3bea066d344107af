/*
 * Shows institutional research data for one stock, fetched once when the view is created.
 * onViewCreated reads the stock code, builds the number formats and binds the views before
 * requestData, because the response callback writes into those views. One GET response fills three
 * sections in turn: survey counts into four text views, profit forecasts into ProfitPredictView,
 * and target prices into one inflated bar row per institution. Bar widths, the shared dash marker
 * and the scale ruler are sized only after layout, from measured widths, inside one-shot global
 * layout listeners.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DensityUtil;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.OrgView;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.widget.IpovDashView;
import com.briterel.dkwg.ui.widget.IpovRuleView;
import com.briterel.dkwg.ui.widget.ProfitPredictView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows three sections for the stock passed in the "code" argument: institutional survey counts
 * per period (week, month, three months, half year), yearly profit forecasts, and institutions'
 * target prices as horizontal bars.
 */
public class F10IpovFragment extends BaseFragment {

    private ViewGroup contents;
    private LoadingDialog loader;

    private String stockCode;

    private TextView[] monthViews;
    private View surveyTips;
    private View surveyLayout;

    private ProfitPredictView profitPredictView;

    private TextView tipsView;
    private LinearLayout chartContainer;

    /**
     * dashView and ruleView are single views shared by every bar row, so each row's layout pass
     * overwrites their size, margins and data, and the last row to lay out decides what they show.
     */
    private IpovDashView dashView;
    private IpovRuleView ruleView;

    private View upspaceTipsView;
    private View upspaceLayout;

    private DecimalFormat priceFormat;
    private DecimalFormat percentFormat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_f10_ipov, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle params = getArguments();
        // A missing "code" argument becomes an empty string rather than null, so the request still
        // sends the key.
        stockCode = params.getString("code", "");

        // Keeps at most two decimals, drops trailing zeros and rounds half up, so 12.345 becomes
        // "12.35" and 12.0 becomes "12".
        priceFormat = new DecimalFormat("0.##");
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);

        // Always shows two decimals, so 3.1 becomes "3.10" and 2.005 becomes "2.01".
        percentFormat = new DecimalFormat("0.00");
        percentFormat.setRoundingMode(RoundingMode.HALF_UP);

        // Views must be looked up before requestData, since the response callback binds straight
        // into these fields.
        initViews(view);

        requestData();
    }

    /**
     * Returns five evenly spaced price labels from zero up to the price that would fill the whole
     * width. step is lastPrice per maxPrice unit times width. For example, a target of 20 drawn
     * 400 px wide in an 800 px track gives 20 / 400 * 800 = 40, so the labels are "0", "10", "20",
     * "30" and "40". width and maxPrice must be in the same unit; bindUpspace passes both in
     * pixels.
     */
    private String[] buildScaleLabels(float width, float maxPrice, float lastPrice) {
        String[] labels = new String[5];
        float step = lastPrice / maxPrice * width;
        for (int i = 0; i < labels.length; i ++) {
            float value = (step / 4) * i;
            String label = priceFormat.format(value);
            labels[i] = label;
        }
        return labels;
    }

    private RequestCallback<OrgView> callback = new RequestCallback<OrgView>(this) {

        @Override
        public void onFailure(int action, int errCode, String errMsg, String moreInfo) {
            super.onFailure(action, errCode, errMsg, moreInfo);
            // The loader is not dismissed on failure; it stays up with the server message as its
            // title.
            loader.setTitle(errMsg);
        }

        @Override
        public void onSuccess(OrgView response) {
            super.onSuccess(response);
            // Each binder checks its own section for null, so a response missing one section still
            // fills the others.
            loader.dismiss();
            bindInvests(response.orgInvests);
            bindProfitForecasts(response.profitForcasts);
            bindUpspace(response.upspace);
        }
    };

    private void requestData() {
        // The dialog is created here, before the request, because both callback methods use
        // loader. It is attached to contents and to this fragment.
        loader = new LoadingDialog(getActivity(), contents, this);
        loader.setMessage(getString(R.string.loading));
        Map<String, Object> params = new HashMap<>();
        params.put("code", stockCode);
        ApiClient.getInstance().getRequest(params, "/front/inform/getOrgView.do", callback);
    }

    private void bindInvests(List<OrgView.OrgInvests> orgInvestsList) {
        if (orgInvestsList != null) {
            surveyTips.setVisibility(View.GONE);
            surveyLayout.setVisibility(View.VISIBLE);

            // With four or more entries, the first four go to the week, month, three-month and
            // half-year slots in that order, and any extra entries are ignored.
            if (orgInvestsList.size() >= 4) {
                for (int i = 0; i < monthViews.length; i ++) {
                    OrgView.OrgInvests org = orgInvestsList.get(i);
                    // The colour and 20 dip size cover the first dycs.length() characters of the
                    // formatted text, so the highlight matches the count only when the string
                    // resource starts with it.
                    Spannable spannable = new SpannableString(getString(R.string.org_view_invests, org.dycs));
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#e93030")),
                            0, org.dycs.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new AbsoluteSizeSpan(20, true),
                            0, org.dycs.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    monthViews[i].setText(spannable);
                }
            } else {
                // With fewer than four entries, they fill the slots from the last one backward:
                // two entries land in slots 3 and 2, and slots 0 and 1 keep whatever text they
                // had.
                for (int i = 0; i < orgInvestsList.size(); i ++) {
                    OrgView.OrgInvests org = orgInvestsList.get(i);
                    Spannable spannable = new SpannableString(getString(R.string.org_view_invests, org.dycs));
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#e93030")),
                            0, org.dycs.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new AbsoluteSizeSpan(20, true),
                            0, org.dycs.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    monthViews[monthViews.length - 1 - i].setText(spannable);
                }
            }

        } else {
            // A null list shows the tips instead of the grid. An empty list shows the grid and
            // changes no text.
            surveyTips.setVisibility(View.VISIBLE);
            surveyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null list leaves the chart untouched. Otherwise each forecast becomes one point built from
     * its ePSls value and year, kept in list order, and the whole list replaces the view's source.
     */
    private void bindProfitForecasts(List<OrgView.ProfitForcasts> source) {
        if (source != null) {
            List<ProfitPredictView.PredictPoint> predictPoints = new ArrayList<>();
            for (int i = 0; i < source.size(); i ++) {
                OrgView.ProfitForcasts forcasts = source.get(i);
                predictPoints.add(new ProfitPredictView.PredictPoint(forcasts.ePSls, forcasts.year));
            }
            profitPredictView.setSource(predictPoints);
        }
    }

    private void bindUpspace(OrgView.Upspace upspace) {
        if (upspace != null) {
            upspaceLayout.setVisibility(View.VISIBLE);
            upspaceTipsView.setVisibility(View.GONE);
            // A negative upspace fills the fourth placeholder and leaves the third empty, while
            // zero or above does the reverse, so the string resource can word the two cases apart.
            // For example, -5.5 gives "" and "-5.5%".
            if (upspace.upspace < 0) {
                tipsView.setText(Html.fromHtml(getString(R.string.invests_upside_tips, priceFormat.format(upspace.highestPrice), priceFormat.format(upspace.lastPrice), "", priceFormat.format(upspace.upspace) + "%")));
            } else {
                tipsView.setText(Html.fromHtml(getString(R.string.invests_upside_tips, priceFormat.format(upspace.highestPrice), priceFormat.format(upspace.lastPrice), priceFormat.format(upspace.upspace) + "%", "")));
            }

            // With no list the tip text is still updated, but the old bars in chartContainer are
            // kept.
            if (upspace.upspacelist == null) {
                return;
            }

            // Clearing first stops repeated responses from stacking duplicate bar rows.
            chartContainer.removeAllViews();

            // The scale maximum is the highest of the last price and every target price mbj, so
            // the longest bar fills its track. With a last price of 10 and targets of 12 and 15
            // the maximum is 15, and the 12 bar takes 12 / 15 = 80% of the track.
            float basePrice = upspace.lastPrice;
            for (OrgView.Upspace.Upspacelist item : upspace.upspacelist) {
                if (item.mbj > basePrice) {
                    basePrice = item.mbj;
                }
            }

            for (int i = 0; i < upspace.upspacelist.size(); i ++) {
                OrgView.Upspace.Upspacelist item = upspace.upspacelist.get(i);

                final View itemView = View.inflate(getContext(), R.layout.include_stock_upspace_pillar, null);
                TextView percent = itemView.findViewById(R.id.percent);
                TextView name = itemView.findViewById(R.id.name);
                TextView date = itemView.findViewById(R.id.date);
                final View progressView = itemView.findViewById(R.id.progress);
                TextView price = itemView.findViewById(R.id.price);
                final View labelView = itemView.findViewById(R.id.label);

                // A negative zdf is green; zero and above is red.
                if (item.zdf < 0) {
                    percent.setTextColor(Color.parseColor("#00aa00"));
                } else {
                    percent.setTextColor(Color.parseColor("#e93030"));
                }
                percent.setText(percentFormat.format(item.zdf) + "%");
                name.setText(item.jgmc);
                date.setText(item.fbrq);
                price.setText(priceFormat.format(item.mbj));

                // The listener runs later, so it captures this row's scale maximum and item here.
                final float finalBasePrice = basePrice;
                final OrgView.Upspace.Upspacelist finalItem = item;
                // Widths are zero until layout, so sizing waits for this row's first global
                // layout.
                itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener at once makes the sizing run a single time. If it
                        // stayed attached, every later layout would read the already shortened bar
                        // as contentWidth and shrink it again.
                        itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        // Read before the bar is resized, so this is the full width the layout
                        // gave the track.
                        int contentWidth = progressView.getWidth();
                        LinearLayout.LayoutParams progressParams = (LinearLayout.LayoutParams) progressView.getLayoutParams();
                        if (progressParams == null) {
                            progressParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(getContext(), 18.0F));
                        }
                        // Weight is cleared so the explicit pixel width, mbj / finalBasePrice of
                        // the track, is what the LinearLayout uses.
                        progressParams.weight = 0;
                        progressParams.width = (int) (finalItem.mbj / finalBasePrice * contentWidth);
                        progressView.setLayoutParams(progressParams);

                        // IpovDashView
                        FrameLayout.LayoutParams dashParams = (FrameLayout.LayoutParams) dashView.getLayoutParams();
                        if (dashParams == null) {
                            dashParams = new FrameLayout.LayoutParams(contentWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                        // The dash marker spans the track, offset by the label column. A single
                        // row gets tighter margins (8 dp top, 2 dp bottom) than several rows (28
                        // dp and 12 dp). The marker is then placed from the scale maximum and spj.
                        dashParams.width = contentWidth;
                        dashParams.leftMargin = labelView.getWidth();
                        if (upspace.upspacelist.size() == 1) {
                            dashParams.topMargin = DensityUtil.dp2px(getContext(), 8.0F);
                            dashParams.bottomMargin = DensityUtil.dp2px(getContext(), 2.0F);
                        } else {
                            dashParams.topMargin = DensityUtil.dp2px(getContext(), 28.0F);
                            dashParams.bottomMargin = DensityUtil.dp2px(getContext(), 12.0F);
                        }
                        dashView.setLayoutParams(dashParams);
                        dashView.setLocation(finalBasePrice, finalItem.spj);

                        // IpovRuleView
                        LinearLayout.LayoutParams ruleParams = (LinearLayout.LayoutParams) ruleView.getLayoutParams();
                        if (ruleParams == null) {
                            ruleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // The 15 dp right and top margins are set only when the ruler had no
                            // params. The left margin is recomputed each time as the label width
                            // plus 15 dp.
                            ruleParams.rightMargin = DensityUtil.dp2px(getContext(), 15.0F);
                            ruleParams.topMargin = DensityUtil.dp2px(getContext(), 15.0F);
                        }
                        ruleParams.leftMargin = labelView.getWidth() + DensityUtil.dp2px(getContext(), 15.0F);
                        ruleView.setLayoutParams(ruleParams);
                        // The track width comes from the row width minus the label column, and it
                        // is paired with this bar's pixel width and price so the labels run in
                        // price across the track.
                        ruleView.setSource(buildScaleLabels(itemView.getWidth() - labelView.getWidth(), progressParams.width, finalItem.mbj));
                    }
                });

                // Each row fills the container width and has a 5 dp top gap.
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemParams.topMargin = DensityUtil.dp2px(getContext(), 5.0F);
                chartContainer.addView(itemView, itemParams);
            }
        } else {
            // A null upspace hides the section and shows its tips.
            upspaceLayout.setVisibility(View.GONE);
            upspaceTipsView.setVisibility(View.VISIBLE);
        }
    }

    private void initViews(View root) {

        contents = root.findViewById(R.id.contents);

        // 近一周、一月、三月、半年内机构调研的次数 (month0..3)
        monthViews = new TextView[] {
                root.findViewById(R.id.month0),
                root.findViewById(R.id.month1),
                root.findViewById(R.id.month2),
                root.findViewById(R.id.month3),
        };
        surveyTips = root.findViewById(R.id.survey_tips);
        surveyLayout = root.findViewById(R.id.survey_layout);

        // 全年盈利预测
        profitPredictView = root.findViewById(R.id.profitPredictView);

        // 机构看上涨空间
        tipsView = root.findViewById(R.id.tips);
        chartContainer = root.findViewById(R.id.chart_container);
        dashView = root.findViewById(R.id.cursor);
        ruleView = root.findViewById(R.id.rule);
        upspaceTipsView = root.findViewById(R.id.upspace_tips);
        upspaceLayout = root.findViewById(R.id.upspaceLayout);
    }
}
