/*
 * Loads financial figures for the code passed in its arguments and fills three panels: indicators,
 * a growth chart and valuation ratios. onViewCreated reads the code, prepares a two-decimal
 * HALF_UP formatter, binds the views and then sends the request while a loading dialog covers the
 * contents. The shared callback dismisses the dialog and fills each panel on success. On failure
 * it leaves the dialog up with the error message as its title.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.LoadingDialog;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.F10Finance;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.widget.FinanceView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class F10FinanceFragment extends BaseFragment {
    private ViewGroup contentsView;
    private TextView valueSubtitle;
    private TextView indexsSubtitle;
    private FinanceView financeView;
    private TextView[] valueViews;
    private TextView[] companyViews;
    private TextView[] tradeViews;
    private String code;
    private DecimalFormat decimalFormat;
    private LoadingDialog loadingDialog;
    private RequestCallback callback = new RequestCallback<F10Finance>(this) {
        @Override
        public void onFailure(int code, int error, String msg, String data) {
            super.onFailure(code, error, msg, data);
            loadingDialog.setTitle(msg);
        }

        @Override
        public void onSuccess(F10Finance entity) {
            super.onSuccess(entity);
            loadingDialog.dismiss();
            // setIndexs, setPerformance and showValuation skip a null input.
            setIndexs(entity.target);
            setPerformance(entity.compares);
            showValuation(entity.valuation);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_f10_finance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing "code" entry falls back to an empty string, but the arguments bundle itself
        // must be set when the fragment is created.
        code = getArguments().getString("code", "");
        decimalFormat = new DecimalFormat("0.00");
        // HALF_UP rounds ties away from zero, so 7.125 formats as "7.13", where the default
        // HALF_EVEN would give "7.12".
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        // initViews must come first, because requestFinance hands contentsView to the loading
        // dialog.
        initViews(view);
        requestFinance();
    }

    private void requestFinance() {
        loadingDialog = new LoadingDialog(getActivity(), contentsView, this);
        loadingDialog.setMessage(getString(R.string.loading));
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        ApiClient.getInstance().getRequest(params, "/front/inform/getFinancial.do", callback);
    }


    /**
     * Each report period becomes one chart entry. Each entry carries two series, year-on-year
     * operating revenue growth and net profit growth in percent, drawn in two fixed ARGB colours.
     * Entries keep the server's order.
     */
    private void setPerformance(List<F10Finance.Performance> list) {
        if (list == null) {
            return;
        }
        List<FinanceView.FinanceEntry> dataSource = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            F10Finance.Performance bean = list.get(i);
            dataSource.add(new FinanceView.FinanceEntry(bean.reportType, "营业收入同比增长(%)", "净利润同比增长(%)", bean.operatingRevenueGrowRate,
                    bean.netProfitGrowRate, 0xff058cee, 0xffe93030));
        }
        financeView.setDataSource(dataSource);
    }

    private void setIndexs(F10Finance.Indexs indexs) {
        if (indexs!=null) {
            // The publish date is appended in parentheses to whatever the subtitle currently
            // shows, and the result is trimmed.
            indexsSubtitle.setText((indexsSubtitle.getText().toString() + "(" + indexs.publishdate + ")").trim());
            // Slots 0 to 9 map to fixed fields. A null field shows a dash; otherwise the value
            // gets its unit: 元 for slots 0–3 and 6, 亿 for 4, 5 and 7, and % for 8 and 9.
            valueViews[0].setText(indexs.basicEPS == null ? "—" : indexs.basicEPS + "元");
            valueViews[1].setText(indexs.basicEPSCut == null ? "—" : indexs.basicEPSCut + "元");
            valueViews[2].setText(indexs.netAssetPS == null ? "—" : indexs.netAssetPS + "元");
            valueViews[3].setText(indexs.undividedProfit == null ? "—" : indexs.undividedProfit + "元");
            valueViews[4].setText(indexs.operatingReenue == null ? "—" : indexs.operatingReenue + "亿");
            valueViews[5].setText(indexs.netProfit == null ? "—" : indexs.netProfit + "亿");
            valueViews[6].setText(indexs.cashFlowPS == null ? "—" : indexs.cashFlowPS + "元");
            valueViews[7].setText(indexs.totalShareholderEquity == null ? "—" : indexs.totalShareholderEquity + "亿");
            valueViews[8].setText(indexs.rOEWeighted == null ? "—" : indexs.rOEWeighted + "%");
            valueViews[9].setText(indexs.grossIncomeRatio == null ? "—" : indexs.grossIncomeRatio + "%");
        }

    }

    private void showValuation(List<F10Finance.Valuation> valuation) {

        // Both entries are needed, so a list with fewer than two leaves the panel untouched.
        if (valuation == null || valuation.size() < 2) {
            return;
        }

        // companyViews are filled from the second entry's ratios and tradeViews from the first's.
        // A NaN ratio shows a dash, and any other ratio is formatted with two decimals.
        F10Finance.Valuation company = valuation.get(0);
        F10Finance.Valuation trade = valuation.get(1);

        companyViews[0].setText(Float.isNaN(trade.pE) ? "—" : decimalFormat.format(trade.pE));
        companyViews[1].setText(Float.isNaN(trade.pB) ? "—" : decimalFormat.format(trade.pB));
        companyViews[2].setText(Float.isNaN(trade.pS) ? "—" : decimalFormat.format(trade.pS));
        companyViews[3].setText(Float.isNaN(trade.pCF) ? "—" : decimalFormat.format(trade.pCF));

        // The industry name comes from the first entry, falling back to the second; if both are
        // null the subtitle stays unchanged.
        if (company.secondIndustryName != null) {
            valueSubtitle.setText(valueSubtitle.getText().toString() + "-" + company.secondIndustryName);
        } else if (trade.secondIndustryName != null) {
            valueSubtitle.setText(valueSubtitle.getText().toString() + "-" + trade.secondIndustryName);
        }

        tradeViews[0].setText(Float.isNaN(company.pE) ? "—" : decimalFormat.format(company.pE));
        tradeViews[1].setText(Float.isNaN(company.pB) ? "—" : decimalFormat.format(company.pB));
        tradeViews[2].setText(Float.isNaN(company.pS) ? "—" : decimalFormat.format(company.pS));
        tradeViews[3].setText(Float.isNaN(company.pCF) ? "—" : decimalFormat.format(company.pCF));

    }

    /**
     * The ids value0–value9, company0–3 and trade0–3 fix the array slots that setIndexs and
     * showValuation write by index.
     */
    private void initViews(View view) {
        contentsView = view.findViewById(R.id.contents);
        valueViews = new TextView[]{
                view.findViewById(R.id.value0),
                view.findViewById(R.id.value1),
                view.findViewById(R.id.value2),
                view.findViewById(R.id.value3),
                view.findViewById(R.id.value4),
                view.findViewById(R.id.value5),
                view.findViewById(R.id.value6),
                view.findViewById(R.id.value7),
                view.findViewById(R.id.value8),
                view.findViewById(R.id.value9)
        };
        companyViews = new TextView[]{
                view.findViewById(R.id.company0),
                view.findViewById(R.id.company1),
                view.findViewById(R.id.company2),
                view.findViewById(R.id.company3)
        };
        tradeViews = new TextView[]{
                view.findViewById(R.id.trade0),
                view.findViewById(R.id.trade1),
                view.findViewById(R.id.trade2),
                view.findViewById(R.id.trade3)
        };
        financeView = view.findViewById(R.id.financeView);
        valueSubtitle = view.findViewById(R.id.value_subtitle);
        indexsSubtitle = view.findViewById(R.id.indexs_subtitle);
    }
}
