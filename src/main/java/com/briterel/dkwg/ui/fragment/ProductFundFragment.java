/*
 * Shows money flow for the single stock code given in the arguments: a four-slice pie of main and
 * retail inflow and outflow percentages, a bar chart of recent main inflow by trade date, and
 * eight amount and percent text pairs. Each time the fragment becomes visible it posts the code to
 * /front/flow/getStockMoneyFlow.do through ApiClient. LoadingDialog wraps the content layout, and
 * showLoading records whether the last request failed. On success the dialog is dismissed and
 * bindFund fills the charts and texts; on failure the dialog title shows the server's remind text.
 * initViews must run before any load, because it sets the code, the dialog, the charts and the
 * view arrays.
 */
package com.briterel.dkwg.ui.fragment;

import com.rendatro.qcy.ui.fragment.BaseFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.util.NumberFormatUtils;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.ProductFund;
import com.rendatro.qcy.http.RequestCallback;
import com.briterel.dkwg.ui.widget.ProductCapitalPie2;
import com.rendatro.qcy.ui.widget.ProductCapitalPie3;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductFundFragment extends BaseFragment {

    /**
     * The empty default is replaced in initViews by the code argument.
     */
    private String stockCode = "";
    private ViewGroup contentLayout;
    private ProductCapitalPie2 pieChart;
    private ProductCapitalPie3 barChart;
    /**
     * Eight slots: even indices hold inflows and odd indices hold outflows, in pairs 0/1 Xl, 2/3
     * L, 4/5 M and 6/7 S; percentViews uses the same layout.
     */
    private TextView[] valueViews;
    private TextView[] percentViews;
    private NumberFormat percentFormat;
    private LoadingDialog loadingHelper;
    /**
     * True after a failed request, and false after a success and at the start of each visible
     * reload.
     */
    private boolean showLoading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_fund, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Reset before each visible reload.
        showLoading = false;
        loadMoneyFlow(stockCode);
    }

    /**
     * The identity data matches the key passed to setMessageFormatted below.
     */
    @ActionKey(identity = "data")
    private void loadMoneyFlow(String code) {
        loadingHelper.setMessageFormatted("data", code);
        if (showLoading) {
            loadingHelper.setMessage(getString(R.string.loading));
        }
        // The code is the only request parameter.
        Map<String, Object> param = new HashMap<>();
        param.put("code", code);

        ApiClient.getInstance().request(param, "/front/flow/getStockMoneyFlow.do", new RequestCallback<ProductFund>(this) {
            @Override
            public void onFailure(int statusCode, int errorCode, String remind, String message) {
                super.onFailure(statusCode, errorCode, remind, message);
                // On failure the dialog is not dismissed; its title is set to the remind text and
                // showLoading is set to true.
                showLoading = true;
                loadingHelper.setTitle(remind);
            }

            @Override
            public void onSuccess(ProductFund entity) {
                super.onSuccess(entity);
                showLoading = false;
                loadingHelper.dismiss();
                bindFund(entity);
            }
        });
    }

    private void bindFund(ProductFund entity) {
        // A null entity changes nothing; a null current skips the pie and the texts, but the bars
        // are still set from recent.
        if (entity == null) {
            return;
        }
        ProductFund.Current current = entity.current;
        if (current != null) {
            setPieData(current.mainInflowPct, current.retailInflowPct, current.mainOutflowPct, current.retailOutflowPct);
            bindCurrentFlow(current);
        }
        setBarData(entity.recent);
    }

    private void bindCurrentFlow(ProductFund.Current current) {
        // Amounts are scaled by 10000.0 and made positive, because direction is shown by the slot;
        // for example, inflowXl -1.5 becomes 15000.0 before formatAmount.
        valueViews[0].setText(NumberFormatUtils.formatAmount(Math.abs(current.inflowXl * 10000.0)));
        // getPercentInstance multiplies by 100 and rounds to whole percent by default, so 0.253
        // shows as 25% in an English locale.
        percentViews[0].setText(percentFormat.format(current.inflowXlPct));
        valueViews[2].setText(NumberFormatUtils.formatAmount(Math.abs(current.inflowL * 10000.0)));
        percentViews[2].setText(percentFormat.format(current.inflowLPct));
        valueViews[4].setText(NumberFormatUtils.formatAmount(Math.abs(current.inflowM * 10000.0)));
        percentViews[4].setText(percentFormat.format(current.inflowMPct));
        valueViews[6].setText(NumberFormatUtils.formatAmount(Math.abs(current.inflowS * 10000.0)));
        percentViews[6].setText(percentFormat.format(current.inflowSPct));

        valueViews[1].setText(NumberFormatUtils.formatAmount(Math.abs(current.outflowXl * 10000.0)));
        percentViews[1].setText(percentFormat.format(current.outflowXlPct));
        valueViews[3].setText(NumberFormatUtils.formatAmount(Math.abs(current.outflowL * 10000.0)));
        percentViews[3].setText(percentFormat.format(current.outflowLPct));
        valueViews[5].setText(NumberFormatUtils.formatAmount(Math.abs(current.outflowM * 10000.0)));
        percentViews[5].setText(percentFormat.format(current.outflowMPct));
        valueViews[7].setText(NumberFormatUtils.formatAmount(Math.abs(current.outflowS * 10000.0)));
        percentViews[7].setText(percentFormat.format(current.outflowSPct));
    }

    private void setBarData(List<ProductFund.Recent> recent) {
        List<ProductCapitalPie3.BarEntry> barList = new ArrayList<>();
        // Each entry becomes a bar whose height is the absolute main inflow, labelled with its
        // trade date and flagged 0 when negative and 1 otherwise; for example, -3.2 gives height
        // 3.2 with flag 0, and 0 gives flag 1.
        for (ProductFund.Recent r : recent) {
            barList.add(new ProductCapitalPie3.BarEntry(Math.abs(r.mainInflow), r.tradeDate,
                    r.mainInflow < 0 ? 0 : 1
            ));
        }
        barChart.setBarDataList(barList);
    }

    /**
     * Needs at least four values, in the order main inflow, retail inflow, main outflow, retail
     * outflow, each drawn in a fixed colour.
     */
    private void setPieData(float... values) {
        List<ProductCapitalPie2.PieSlice> pieList2 = new ArrayList<>();
        pieList2.add(new ProductCapitalPie2.PieSlice("主力流入", values[0], Color.parseColor("#e93030")));
        pieList2.add(new ProductCapitalPie2.PieSlice("散户流入", values[1], Color.parseColor("#ff8c2e")));
        pieList2.add(new ProductCapitalPie2.PieSlice("主力流出", values[2], Color.parseColor("#00aa00")));
        pieList2.add(new ProductCapitalPie2.PieSlice("散户流出", values[3], Color.parseColor("#74bb21")));
        pieChart.setPieDataList(pieList2);
    }

    private void initViews(View root) {
        percentFormat = NumberFormat.getPercentInstance();

        // Requires arguments to be present; a missing code key leaves stockCode null.
        stockCode = getArguments().getString("code");

        contentLayout = (ViewGroup) root.findViewById(R.id.content_layout);
        // The dialog is bound to the content layout and this fragment, and starts with the generic
        // loading message.
        loadingHelper = new LoadingDialog(getActivity(), contentLayout, this);
        loadingHelper.setMessage(getString(R.string.loading));

        pieChart = (ProductCapitalPie2) contentLayout.findViewById(R.id.oval);
        barChart = (ProductCapitalPie3) contentLayout.findViewById(R.id.rect);

        valueViews = new TextView[]{
                (TextView) contentLayout.findViewById(R.id.value0),
                (TextView) contentLayout.findViewById(R.id.value1),
                (TextView) contentLayout.findViewById(R.id.value2),
                (TextView) contentLayout.findViewById(R.id.value3),
                (TextView) contentLayout.findViewById(R.id.value4),
                (TextView) contentLayout.findViewById(R.id.value5),
                (TextView) contentLayout.findViewById(R.id.value6),
                (TextView) contentLayout.findViewById(R.id.value7)
        };
        percentViews = new TextView[]{
                (TextView) contentLayout.findViewById(R.id.percent0),
                (TextView) contentLayout.findViewById(R.id.percent1),
                (TextView) contentLayout.findViewById(R.id.percent2),
                (TextView) contentLayout.findViewById(R.id.percent3),
                (TextView) contentLayout.findViewById(R.id.percent4),
                (TextView) contentLayout.findViewById(R.id.percent5),
                (TextView) contentLayout.findViewById(R.id.percent6),
                (TextView) contentLayout.findViewById(R.id.percent7)
        };
    }
}
