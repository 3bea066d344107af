/*
 * Renders a stock's F10 profile in sections that are bound once in onViewCreated and filled again
 * on each onUserVisible. That method sends one ApiClient request, whose callback draws the
 * company, plate, org-rating and transaction sections, and five F10Request calls, whose callbacks
 * draw the summary, dividend and placement lists, industry ranking and share structure. The
 * callbacks only write into view references held in fields, so every bind method must run first.
 * The two dividend callbacks share transferList, addInfoList and the initialized flag, so the
 * combined list is drawn from both. Each "more" button strips the letter prefix from code and
 * opens a detail activity or a web page.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.http.ApiClient;
import base.lib.core.ui.fragment.market.f10.model.F10Summary;
import base.lib.core.ui.fragment.market.f10.model.RankItem;
import base.lib.core.ui.fragment.market.f10.model.ShareStructure;
import base.lib.core.ui.fragment.market.f10.model.PlacementRecord;
import base.lib.core.ui.fragment.market.f10.model.TransferRecord;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.StringUtils;
import com.rendatro.qcy.util.NumberFormatUtils;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.F10Bean;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.briterel.dkwg.ui.activity.market.CompanyDataActivity;
import com.briterel.dkwg.ui.activity.market.EquityShareholdersDataActivity;
import com.briterel.dkwg.ui.activity.market.StockRankActivity;
import com.briterel.dkwg.ui.activity.market.TranscationDataActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.fragment.market.firstparser.F10Request;
import com.briterel.dkwg.ui.widget.PieChartView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shows F10 stock data in several sections. One HTTP request fills the company, plate, org and
 * transaction sections, and F10Request callbacks fill the rest. Each section handles empty data
 * with its own no-data view.
 */
public class ShowF10Fragment extends BaseFragment implements F10Request.F10Callback {

    /**
     * View arrays filled by the bind methods; each index lines up with one field of the data
     * written into it, such as value0..value10 for financeValueViews or the week to 12-month
     * columns for the transaction arrays.
     */
    private TextView[] financeValueViews, stockViews, szViews, tradeViews, rankViews;
    private TextView subtitleView, tipsView;
    /**
     * Eight company profile rows in the order name, old name, trade, IPO date, IPO count, IPO
     * price, district and direction, as onFinancialSummary fills them.
     */
    private TextView[] companyTextViews;
    /**
     * companyView is hidden by renderCompany when the HTTP response has no company block;
     * typeLayout holds the share and approved tab buttons of the transfer section.
     */
    private View companyView,
            typeLayout;
    /**
     * Chart and its legend rows for main products; renderCompany rebuilds both from the same list
     * so legend colors match the slices.
     */
    private PieChartView pieChartView;
    private LinearLayout pieDescripLayout;
    private View pieChartLayout,
            contentLayout;
    /**
     * Loading overlay built over contentLayout; the HTTP callback dismisses it on success and sets
     * its title to the error message on failure.
     */
    private LoadingDialog stateLayout;
    /**
     * percentFormat renders a fraction as a percent for plate change rates, while decimalFormat
     * prints a plain two-decimal number for the transaction table; both round HALF_UP.
     */
    private DecimalFormat percentFormat, decimalFormat;
    /**
     * Stock code from the fragment arguments, possibly with a lowercase market prefix;
     * getNumericCode strips it and the "more" buttons test it for "sh".
     */
    private String code;
    private TextView shareButton, approvedButton;
    private LinearLayout addDataLayout, dataLayout, addInfoLayout, transferInfoLayout,
            shareholderInfoLayout, orgInfoLayout, tradeInfoLayout, rankingInfoLayout, seniorInfoLayout;
    private View noDataTips;
    private View seniorDataLayout;
    private View orgDataLayout;
    private View orgNoDataTips;
    private View seniorNoDataTips;
    private View rankDataLayout;
    private LinearLayout rankNoDataTips;
    /**
     * Created in onViewCreated and used by onUserVisible, which therefore has to run after the
     * view exists.
     */
    private F10Request request;

    /**
     * Slice colors for the main-product pie chart; renderCompany gives indices 0 to 3 their own
     * color and reuses the last one for every later item.
     */
    private int[] pieColors = {
            0xFFFF8C2E,//橙色
            0xFF00AA00, //green
            0xFF74BB21,
            0xFFE93030
    };

    /**
     * Shared by onDividendHistory and onDividendPlans: the first of the two to arrive only stores
     * its list and sets this flag, and the second then calls refreshLists with both lists present.
     */
    private boolean initialized = false; // 初始化标志，防止回调函数乱序
    /**
     * Latest lists from the two dividend callbacks; refreshLists reads both to decide which tab
     * and no-data views to show, and a null counts as empty.
     */
    private List<TransferRecord> transferList = null;
    private List<PlacementRecord> addInfoList = null;

    /**
     * Removes the first run of lowercase letters, so "sh600000" becomes "600000"; a code without
     * letters is returned unchanged, and a null code throws.
     */
    private String getNumericCode() {
        return code.replaceFirst("[a-z]+", "");
    }

    /**
     * Keeps the container in a field so renderCompany can hide it and collects the eight profile
     * rows that onFinancialSummary fills.
     */
    private void bindCompanyView(View companyView) {
        this.companyView = companyView;

        // 公司简况
        companyTextViews = new TextView[]{
                (TextView) companyView.findViewById(R.id.name),
                (TextView) companyView.findViewById(R.id.oldname),
                (TextView) companyView.findViewById(R.id.trade),
                (TextView) companyView.findViewById(R.id.ipodate),
                (TextView) companyView.findViewById(R.id.ipocount),
                (TextView) companyView.findViewById(R.id.ipoprice),
                (TextView) companyView.findViewById(R.id.district),
                (TextView) companyView.findViewById(R.id.direction),
        };

        // Opens CompanyDataActivity with the stripped code and a market flag of "1" for codes
        // starting with "sh" and "0" otherwise.
        companyView.findViewById(R.id.more_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = getNumericCode(),
                        setcode = getCode().startsWith("sh") ? "1" : "0";

                String f10url = String.format("https://f10.example:7615/site/webapp/app/phf10/html/phf10_f10_jyfx.html?code=%1s&&setcode=%2s&typeid=1&color=white", code, setcode);
                Intent intent = new Intent(getActivity(), CompanyDataActivity.class);
                intent.putExtra("code", getNumericCode());
                intent.putExtra("type", setcode);
                startActivity(intent);
            }
        });

        // 主营产品
        pieChartLayout = companyView.findViewById(R.id.pie_chart_layout);
        // Chart and legend are looked up here but only filled when the HTTP response arrives in
        // renderCompany.
        pieChartView = (PieChartView) companyView.findViewById(R.id.pieChartView);
        pieDescripLayout = companyView.findViewById(R.id.pie_descrip);
    }

    /**
     * Binds the org-rating list, its data wrapper and its no-data view, which renderOrgLevels
     * switches between.
     */
    private void bindOrgView(View orgView) {
        orgInfoLayout = orgView.findViewById(R.id.org_info);
        orgDataLayout = orgView.findViewById(R.id.data_layout);
        orgNoDataTips = orgView.findViewById(R.id.no_data_tips);
        // 更多按钮
        orgView.findViewById(R.id.more_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the web page address from the stripped code and the "1" or "0" market
                // flag, then opens it in WebActivity with a fixed title.
                String code = getNumericCode(),
                        setcode = getCode().startsWith("sh") ? "1" : "0";

                String f10url = String.format("https://f10.example:7615/site/webapp/app/phf10/html/phf10_f10_yzyq.html?code=%1s&&setcode=%2s&typeid=1&color=white", code, setcode);
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", "机构视点");
                intent.putExtra("url", f10url);
                startActivity(intent);
            }
        });
    }

    /**
     * Binds the industry ranking list and the pair of views that onIndustryList toggles between
     * data and no-data.
     */
    private void bindRankingView(View view) {
        rankingInfoLayout = view.findViewById(R.id.ranking_info);
        rankNoDataTips = view.findViewById(R.id.rank_no_data_tips);
        rankDataLayout = view.findViewById(R.id.rank_data_layout);
        // 更多按钮
        view.findViewById(R.id.more_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same code and market flag as the other "more" buttons; the address is built with
                // upper-case %S conversions, which upper-case the inserted values.
                String code = getNumericCode(),
                        setcode = getCode().startsWith("sh") ? "1" : "0";

                String f10url = String.format("https://f10.example:7615/site/webapp/app/phf10/html/phf10_f10_hyfx.html?code=%1S&&setcode=%2S&typeid=1&color=white", code, setcode);
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", "行业排名");
                intent.putExtra("url", f10url);
                startActivity(intent);
            }
        });
    }

    private void bindSeniorView(View seniorView) {
        // The whole senior container is hidden here; onFinancialSummary later only changes its
        // inner data and no-data views.
        seniorView.setVisibility(View.GONE);
        seniorInfoLayout = (LinearLayout) seniorView.findViewById(R.id.senior_info);
        seniorDataLayout = seniorView.findViewById(R.id.data_layout);
        seniorNoDataTips = seniorView.findViewById(R.id.no_data_tips);
        // 更多按钮
        seniorView.findViewById(R.id.more_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = getNumericCode(),
                        setcode = getCode().startsWith("sh") ? "1" : "0";

                String f10url = String.format("https://f10.example:7615/site/webapp/app/phf10/html/phf10_jk_gsjj.html?code=%1s&&setcode=%2s&typeid=1&color=white", code, setcode);
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", "高管列表");
                intent.putExtra("url", f10url);
                startActivity(intent);
            }
        });
    }

    /**
     * Binds the list that onShareStructure rebuilds and the button that opens
     * EquityShareholdersDataActivity.
     */
    private void bindShareholderView(View shareholderView) {
        shareholderInfoLayout = shareholderView.findViewById(R.id.shareholder_info);
        // Passes the market flag as "type" and the stripped code as "code", the same extras the
        // company and transaction buttons use.
        shareholderView.findViewById(R.id.more_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String setcode = getCode().startsWith("sh") ? "1" : "0";
                Intent intent = new Intent(getActivity(), EquityShareholdersDataActivity.class);
                intent.putExtra("type", setcode);
                intent.putExtra("code", getNumericCode());
                startActivity(intent);
            }
        });
    }


    /**
     * Only the container is bound; renderTrades inflates its rows.
     */
    private void bindTradeView(View tradeView) {
        tradeInfoLayout = (LinearLayout) tradeView.findViewById(R.id.trade_info);
    }

    /**
     * Binds the tip line and four five-column rows of the interval table; index 0 to 4 stand for
     * week, month, 3, 6 and 12 months in renderTransaction.
     */
    private void bindTransactionView(View transactionView) {
        tipsView = (TextView) transactionView.findViewById(R.id.tips);
        stockViews = new TextView[]{
                (TextView) transactionView.findViewById(R.id.stock0),
                (TextView) transactionView.findViewById(R.id.stock1),
                (TextView) transactionView.findViewById(R.id.stock2),
                (TextView) transactionView.findViewById(R.id.stock3),
                (TextView) transactionView.findViewById(R.id.stock4),
        };

        szViews = new TextView[]{
                (TextView) transactionView.findViewById(R.id.sz0),
                (TextView) transactionView.findViewById(R.id.sz1),
                (TextView) transactionView.findViewById(R.id.sz2),
                (TextView) transactionView.findViewById(R.id.sz3),
                (TextView) transactionView.findViewById(R.id.sz4),
        };

        tradeViews = new TextView[]{
                (TextView) transactionView.findViewById(R.id.trade0),
                (TextView) transactionView.findViewById(R.id.trade1),
                (TextView) transactionView.findViewById(R.id.trade2),
                (TextView) transactionView.findViewById(R.id.trade3),
                (TextView) transactionView.findViewById(R.id.trade4),
        };

        rankViews = new TextView[]{
                (TextView) transactionView.findViewById(R.id.rank0),
                (TextView) transactionView.findViewById(R.id.rank1),
                (TextView) transactionView.findViewById(R.id.rank2),
                (TextView) transactionView.findViewById(R.id.rank3),
                (TextView) transactionView.findViewById(R.id.rank4),
        };

        // Opens TranscationDataActivity with the same type and code extras as the shareholder
        // button.
        transactionView.findViewById(R.id.more_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String setcode = getCode().startsWith("sh") ? "1" : "0";
                Intent intent = new Intent(getActivity(), TranscationDataActivity.class);
                intent.putExtra("type", setcode);
                intent.putExtra("code", getNumericCode());
                startActivity(intent);
            }
        });
    }

    /**
     * Binds the two-tab transfer section; refreshLists later decides which tab content and which
     * tips are visible from the two dividend lists.
     */
    private void bindTransferView(View transferContainer) {

        typeLayout = transferContainer.findViewById(R.id.type_layout);
        shareButton = (TextView) transferContainer.findViewById(R.id.share);
        approvedButton = (TextView) transferContainer.findViewById(R.id.approved);

        addDataLayout = (LinearLayout) transferContainer.findViewById(R.id.add_data_layout);
        dataLayout = (LinearLayout) transferContainer.findViewById(R.id.data_layout);
        addInfoLayout = (LinearLayout) transferContainer.findViewById(R.id.add_info);
        transferInfoLayout = (LinearLayout) transferContainer.findViewById(R.id.transfer_info);

        // 默认选中shareButton
        shareButton.setSelected(true);
        // Starts on the share tab so that its selected state matches the visible dataLayout set at
        // the end of this method.
        approvedButton.setSelected(false);

        // Tab switch only flips visibility and selected state; the rows in both layouts are built
        // by refreshLists and stay in place across switches.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDataLayout.setVisibility(View.GONE);
                dataLayout.setVisibility(View.VISIBLE);
                shareButton.setSelected(true);
                approvedButton.setSelected(false);
            }
        });

        approvedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataLayout.setVisibility(View.GONE);
                addDataLayout.setVisibility(View.VISIBLE);
                shareButton.setSelected(false);
                approvedButton.setSelected(true);
            }
        });

        // Opens the dividend and financing web page for the stripped code and market flag.
        transferContainer.findViewById(R.id.more_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = getNumericCode(),
                        setcode = getCode().startsWith("sh") ? "1" : "0";

                String f10url = String.format("https://f10.example:7615/site/webapp/app/phf10/html/phf10_f10_fhrz.html?code=%S&&setcode=%S&typeid=1&color=white", code, setcode);
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", "分红融资");
                intent.putExtra("url", f10url);
                startActivity(intent);
            }
        });

        // Initial state before any data: tabs and transfer rows visible, placement rows hidden,
        // until refreshLists applies the real lists.
        noDataTips = transferContainer.findViewById(R.id.no_data_tips);
        typeLayout.setVisibility(View.VISIBLE);
        transferInfoLayout.setVisibility(View.VISIBLE);
        addDataLayout.setVisibility(View.GONE);
    }

    /**
     * <p>1.同时有转送股和增发股:显示切换栏
     * <p>2.只有转送股:dataLayout展示，addDataLayout隐藏
     * <p>3.只有增发股:dataLayout隐藏，addDataLayout展示
     * <p>4.没有转送股和增发股:显示无数据提示,数据不显示
     */
    private void refreshLists() {

        // Null and zero-size lists are treated alike; with both empty, only the no-data tip
        // remains and the method returns before touching any row.
        if ((addInfoList == null || addInfoList.size() <= 0)
                && (transferList == null || transferList.size() <= 0)) {
            noDataTips.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
            typeLayout.setVisibility(View.GONE);
            addDataLayout.setVisibility(View.GONE);
            return;
        }
        noDataTips.setVisibility(View.GONE);
        typeLayout.setVisibility(View.VISIBLE);

        // Rows are cleared before the list is redrawn, so repeated calls from later loads do not
        // stack duplicates.
        transferInfoLayout.removeAllViews();
        // With only placement data, the tabs are hidden and that layout is forced visible; with
        // both lists present, the tabs stay and the current tab keeps its visibility.
        if (transferList == null || transferList.size() == 0) {
            typeLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.GONE);
            addDataLayout.setVisibility(View.VISIBLE);
        } else if (addInfoList == null || addInfoList.size() == 0) {
            // Only transfer data: the tabs are hidden and the transfer layout is shown regardless
            // of which tab was last chosen.
            typeLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            addDataLayout.setVisibility(View.GONE);
        }

        // One row per record, empty fields shown as "--"; the divider is hidden on the last row so
        // the list ends without a trailing line.
        if (transferList != null) {
            for (int i = 0; i < transferList.size(); i++) {
                TransferRecord record = transferList.get(i);
                View rowView = View.inflate(getContext(), R.layout.item_f10_transfer, null);
                ((TextView) rowView.findViewById(R.id.value0)).setText(StringUtils.isEmpty(record.value0) ? "--" : record.value0);
                ((TextView) rowView.findViewById(R.id.value1)).setText(StringUtils.isEmpty(record.value1) ? "--" : record.value1);
                ((TextView) rowView.findViewById(R.id.value2)).setText(StringUtils.isEmpty(record.value2) ? "--" : record.value2);
                ((TextView) rowView.findViewById(R.id.value3)).setText(StringUtils.isEmpty(record.value3) ? "--" : record.value3);

                if (i == transferList.size() - 1) {
                    rowView.findViewById(R.id.divider).setVisibility(View.GONE);
                } else {
                    rowView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
                }
                transferInfoLayout.addView(rowView);
            }
        }

        // Placement rows are cleared separately because the early return above may have left rows
        // from an earlier load.
        addInfoLayout.removeAllViews();
        if (addInfoList != null) {
            for (int i = 0; i < addInfoList.size(); i++) {
                PlacementRecord record = addInfoList.get(i);
                // value2 is parsed and shown with two decimals, while value3 and value4 go through
                // formatAmount; a non-numeric value in any of these throws from the parse.
                View rowView = View.inflate(getContext(), R.layout.item_f10_pg, null);
                ((TextView) rowView.findViewById(R.id.value0)).setText(StringUtils.isEmpty(record.value0) ? "--" : record.value0);
                ((TextView) rowView.findViewById(R.id.value1)).setText(StringUtils.isEmpty(record.value1) ? "--" : record.value1);
                ((TextView) rowView.findViewById(R.id.value2)).setText(StringUtils.isEmpty(record.value2) ? "--" : NumberFormatUtils.formatFixed(Double.parseDouble(record.value2), 2));
                ((TextView) rowView.findViewById(R.id.value3)).setText(StringUtils.isEmpty(record.value3) ? "--" : formatAmount(record.value3));
                ((TextView) rowView.findViewById(R.id.value4)).setText(StringUtils.isEmpty(record.value4) ? "--" : formatAmount(record.value4));
                if (i == addInfoList.size() - 1) {
                    rowView.findViewById(R.id.divider).setVisibility(View.GONE);
                } else {
                    rowView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
                }
                addInfoLayout.addView(rowView);
            }
        }

    }

    /**
     * Returns 0 on any parse failure, so a non-numeric IPO price such as "abc" shows as "0.00元"
     * instead of failing.
     */
    private double parseDoubleSafe(String ss) {
        try {
            return Double.parseDouble(ss);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Posts the stripped code with type "F10"; the response reaches requestCallback, which fills
     * four sections.
     */
    private void loadInform() {
        // Uses the "data" key, the same one reloadInform carries in its ActionKey annotation,
        // paired with the stripped code.
        stateLayout.setMessageFormatted("data", getNumericCode());
        Map<String, Object> param = new HashMap<>();
        param.put("code", getNumericCode());
        param.put("type", "F10");
        ApiClient.getInstance().request(param, "/front/inform/getinformlist.do", requestCallback);
    }

    private String getCode() {
        return code;
    }

    /**
     * A null value hides the row entirely, while an empty value keeps the row visible and shows
     * "--".
     */
    private void setOptionalText(TextView view, String content) {
        if (content == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(StringUtils.isEmpty(content) ? "--" : content);
        }
    }

    /**
     * Sign picks the color and a leading "+" for gains; percentFormat multiplies by 100, so a rate
     * of 0.0123 is shown as "+1.23%" and -0.05 as "-5.00%".
     */
    private void setRateText(TextView view, float rate) {
        String prevString = "";
        if (rate > 0.0F) {
            view.setTextColor(getResources().getColor(R.color.stock_up));
            prevString = "+";
        } else if (rate < 0.0F) {
            view.setTextColor(getResources().getColor(R.color.stock_down));
        } else {
            view.setTextColor(getResources().getColor(R.color.stock_order));
        }
        // Negative rates need no prefix because the formatter already adds the minus sign.
        view.setText(prevString + percentFormat.format(rate));
    }

    /**
     * Null or empty input shows "--" with the existing color; anything else is parsed and colored
     * by its sign.
     */
    private void setPercentText(TextView view, String ss) {
        if (ss != null && !ss.equals("")) {
            // An unparseable string becomes 0, so it shows "0.00" in the neutral color instead of
            // throwing.
            float rate = parseFloatSafe(ss);

            if (rate > 0.0F) {
                view.setTextColor(getResources().getColor(R.color.stock_up));
            } else if (rate < 0.0F) {
                view.setTextColor(getResources().getColor(R.color.stock_down));
            } else {
                view.setTextColor(getResources().getColor(R.color.stock_order));
            }
            // decimalFormat adds no percent sign and does not scale, so "2.5" shows as "2.50".
            view.setText(decimalFormat.format(rate));
        } else {
            view.setText("--");
        }
    }

    /**
     * Scales an amount that is already counted in 万: below 1e4 it keeps the 万 suffix, below 1e8 it
     * divides by 1e4 and uses 亿, and above that divides by 1e8 and uses 万亿.
     */
    private String formatAmount(String ss) {
        // Float.parseFloat throws on null or non-numeric input, so callers that can pass empty
        // values must check first, as the IPO count and placement rows do.
        float amount = Float.parseFloat(ss);
        // An exact zero shows "--" instead of "0.00万".
        if (amount == 0) {
            return "--";
        }
        // Worked examples: 5000 gives "5000.00万", 123456 gives 12.3456 formatted as "12.35亿", and
        // exactly 1e4 falls to the next branch as "1.00亿".
        if (Math.abs(amount) < 1e4F) {
            return NumberFormatUtils.formatFixed(amount, 2) + "万";
        } else if (Math.abs(amount) < 1e8f) {
            String temp = NumberFormatUtils.formatFixed(amount / 1e4f, 2);
            // Guards a value that rounds to "0.00" after scaling from showing as a zero amount; it
            // shows "--" like the zero case above.
            if (temp.equals("0.00")) {
                return "--";
            }
            return temp + "亿";
        } else {
            // Amounts of 1e8 or more, for example 250000000, become 2.5 and are shown as "2.50万亿".
            String temp = NumberFormatUtils.formatFixed(amount / 1e8f, 2);
            if (temp.equals("0.00")) {
                return "--";
            }
            return temp + "万亿";
        }
    }

    /**
     * A null company hides the whole section; otherwise the chart is rebuilt from zycp or hidden
     * when that list is null or empty.
     */
    private void renderCompany(F10Bean.Company company) {
        if (company == null) {
            companyView.setVisibility(View.GONE);
            return;
        }
        companyView.setVisibility(View.VISIBLE);

        // Each main product adds one legend row and one pie slice with the same color and share
        // value, keeping chart and legend in step.
        List<F10Bean.Company.Zycp> pieList = company.zycp;
        if (pieList != null && pieList.size() > 0) {
            pieChartLayout.setVisibility(View.VISIBLE);
            List<PieChartView.PieItem> data = new ArrayList<>();
            int color;
            pieDescripLayout.removeAllViews();
            for (int i = 0; i < pieList.size(); i++) {
                F10Bean.Company.Zycp p = pieList.get(i);
                // Items at index 4 and beyond reuse pieColors[3], so pieColors never goes out of
                // bounds however long the list is.
                if (i > 3) {
                    color = pieColors[3];
                } else {
                    color = pieColors[i];
                }

                View child = View.inflate(getContext(), R.layout.item_company_pie_descrip, null);
                View marker = child.findViewById(R.id.marker);
                TextView titleView = (TextView) child.findViewById(R.id.title);
                TextView percentView = (TextView) child.findViewById(R.id.percent);

                // A shape background is recolored in place so its outline shape is kept; any other
                // background is replaced by a flat color.
                Drawable background = marker.getBackground();
                if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(color);
                } else {
                    marker.setBackgroundColor(color);
                }
                titleView.setText(p.zycp);
                percentView.setText(p.srzb + "%");

                // Full width and wrap height (-1 and -2 are MATCH_PARENT and WRAP_CONTENT) with
                // 6dp above and below each legend row.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.topMargin = DensityUtil.dp2px(getContext(), 6.0F);
                layoutParams.bottomMargin = DensityUtil.dp2px(getContext(), 6.0F);
                pieDescripLayout.addView(child, layoutParams);

                // Slice sizes come from srzb, the same value the legend shows followed by "%".
                data.add(new PieChartView.PieItem(color, p.srzb));
            }
            // The chart receives the full list only after the loop, so it is set once per
            // response.
            pieChartView.setSource(data);
        } else {
            pieChartLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list shows the no-data tip; otherwise the list is cleared and one row per
     * rating is added.
     */
    private void renderOrgLevels(List<F10Bean.Orglevel> orglevels) {
        if (orglevels != null && orglevels.size() > 0) {
            orgNoDataTips.setVisibility(View.GONE);
            orgDataLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps rows from an earlier load from being repeated when
            // onUserVisible runs again.
            orgInfoLayout.removeAllViews();
            for (int i = 0; i < orglevels.size(); i++) {
                F10Bean.Orglevel o = orglevels.get(i);
                View infoView = View.inflate(getContext(), R.layout.item_f10_orglevel, null);
                ((TextView) infoView.findViewById(R.id.date)).setText(o.pjsj);
                ((TextView) infoView.findViewById(R.id.author)).setText(o.author);
                ((TextView) infoView.findViewById(R.id.company)).setText(o.abbrChiName);
                TextView levelView = (TextView) infoView.findViewById(R.id.level);
                levelView.setText(o.pj);
                // Ratings of 增持 or 买入 use the up color, 减持 or 卖出 the down color, and any other
                // text the neutral color.
                if ("增持".equals(o.pj) || "买入".equals((o.pj))) {
                    levelView.setTextColor(getResources().getColor(R.color.stock_up));
                } else if ("减持".equals(o.pj) || "卖出".equals(o.pj)) {
                    levelView.setTextColor(getResources().getColor(R.color.stock_down));
                } else {
                    levelView.setTextColor(getResources().getColor(R.color.stock_order));
                }
                orgInfoLayout.addView(infoView);
            }
        } else {
            orgNoDataTips.setVisibility(View.VISIBLE);
            orgDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Lays plates out two per row; a null or empty list leaves whatever rows the layout already
     * holds.
     */
    private void renderTrades(List<F10Bean.Trade> trades) {
        if (trades != null && trades.size() > 0) {
            tradeInfoLayout.removeAllViews();
            // Rows are the ceiling of half the count: 4 plates give 2 rows, 5 plates give 3.
            int rows = (trades.size() % 2 == 0) ? (trades.size() / 2) : (trades.size() / 2 + 1);
            for (int i = 0; i < rows; i++) {
                View rowView = View.inflate(getContext(), R.layout.item_f10_trade, null);
                final TextView name0 = (TextView) rowView.findViewById(R.id.name0);
                TextView rate0 = (TextView) rowView.findViewById(R.id.rate0);
                final TextView name1 = (TextView) rowView.findViewById(R.id.name1);
                TextView rate1 = (TextView) rowView.findViewById(R.id.rate1);
                final View leftLayout = rowView.findViewById(R.id.left_layout);
                final View rightLayout = rowView.findViewById(R.id.right_layout);
                // For an odd count the last row's second get is past the end; the exception is
                // caught after the left half is filled, so the row keeps its left cell and its
                // right cell stays as inflated.
                try {
                    final F10Bean.Trade trade0 = trades.get(i * 2);
                    name0.setText(trade0.plateName);
                    setRateText(rate0, trade0.plateChgpct);
                    leftLayout.setVisibility(View.VISIBLE);
                    leftLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), StockRankActivity.class);
                            // Type 0 opens the ranking as "trade" and type 1 as "concept"; any
                            // other type makes the tap do nothing.
                            if (trade0.type == 0) {
                                intent.putExtra("code", trade0.plateCode);
                                intent.putExtra("type", "trade");
                                intent.putExtra("title", trade0.plateName);
                                startActivity(intent);
                            } else if (trade0.type == 1) {
                                intent.putExtra("code", trade0.plateCode);
                                intent.putExtra("type", "concept");
                                intent.putExtra("title", trade0.plateName);
                                startActivity(intent);
                            }
                        }
                    });

                    // Index i*2+1 is the right cell; the left cell of the same row was filled from
                    // i*2.
                    final F10Bean.Trade trade1 = trades.get(i * 2 + 1);
                    name1.setText(trade1.plateName);
                    setRateText(rate1, trade1.plateChgpct);
                    rightLayout.setVisibility(View.VISIBLE);
                    rightLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), StockRankActivity.class);
                            if (trade1.type == 0) {
                                intent.putExtra("code", trade1.plateCode);
                                intent.putExtra("type", "trade");
                                intent.putExtra("title", trade1.plateName);
                                startActivity(intent);
                            } else if (trade1.type == 1) {
                                intent.putExtra("code", trade1.plateCode);
                                intent.putExtra("type", "concept");
                                intent.putExtra("title", trade1.plateName);
                                startActivity(intent);
                            }
                        }
                    });

                } catch (Exception e) {

                }

                // Every row, including one whose fill stopped early, is added with 5dp vertical
                // margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.topMargin = DensityUtil.dp2px(getContext(), 5.0F);
                layoutParams.bottomMargin = DensityUtil.dp2px(getContext(), 5.0F);
                tradeInfoLayout.addView(rowView, layoutParams);
            }
        }
    }

    /**
     * Fills the tip line and the four-row interval table; a null transaction leaves the section as
     * it is.
     */
    private void renderTransaction(F10Bean.Transaction transaction) {
        List<F10Bean.Transaction.Table> table;

        // Only the null check guards the table below: qjfxTable must hold at least four entries in
        // stock, index, trade and rank order, or the gets throw.
        if (transaction == null) {
            return;
        }
        //提示显示
        if (transaction.highprice == null || transaction.tradedate == null) {
            // The new-high tip needs both the trade date and the high price; if either is null it
            // is hidden.
            tipsView.setVisibility(View.GONE);
        } else {
            tipsView.setVisibility(View.VISIBLE);
            // The two values are inserted into the new_top_up string resource and the result is
            // parsed as HTML, so markup in that resource is rendered.
            tipsView.setText(Html.fromHtml(getResources().getString(R.string.new_top_up, transaction.tradedate, transaction.highprice)));
        }

        //表格
        table = transaction.qjfxTable;
        // Positions are fixed: 0 is the stock itself, 1 the index, 2 the industry and 3 the rank
        // strings.
        F10Bean.Transaction.Table stockTable = table.get(0),
                szTable = table.get(1),
                tradeTable = table.get(2),
                rankTable = table.get(3);

        // Columns 0 to 4 take the week, month, 3, 6 and 12-month changes; each cell is colored by
        // its own sign.
        setPercentText(stockViews[0], stockTable.changePCTRW);
        setPercentText(stockViews[1], stockTable.changePCTRM);
        setPercentText(stockViews[2], stockTable.changePCTR3M);
        setPercentText(stockViews[3], stockTable.changePCTR6M);
        setPercentText(stockViews[4], stockTable.changePCTR12M);

        setPercentText(szViews[0], szTable.changePCTRW);
        setPercentText(szViews[1], szTable.changePCTRM);
        setPercentText(szViews[2], szTable.changePCTR3M);
        setPercentText(szViews[3], szTable.changePCTR6M);
        setPercentText(szViews[4], szTable.changePCTR12M);

        setPercentText(tradeViews[0], tradeTable.changePCTRW);
        setPercentText(tradeViews[1], tradeTable.changePCTRM);
        setPercentText(tradeViews[2], tradeTable.changePCTR3M);
        setPercentText(tradeViews[3], tradeTable.changePCTR6M);
        setPercentText(tradeViews[4], tradeTable.changePCTR12M);

        // Rank cells hold a value such as "12/85"; the part before the slash gets a black
        // foreground span, here "12".
        try {
            Spannable builder = new SpannableString(rankTable.changePCTRW);
            ForegroundColorSpan orange = new ForegroundColorSpan(Color.parseColor("#000000"));
            // Without a slash indexOf returns -1, setSpan throws, and the catch shows the plain
            // string instead; the same fallback repeats for the other four columns.
            builder.setSpan(orange, 0, rankTable.changePCTRW.indexOf("/"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            rankViews[0].setText(builder);
        } catch (Exception e) {
            rankViews[0].setText(rankTable.changePCTRW);
        }

        try {
            Spannable builder = new SpannableString(rankTable.changePCTRM);
            ForegroundColorSpan orange = new ForegroundColorSpan(Color.parseColor("#000000"));
            builder.setSpan(orange, 0, rankTable.changePCTRM.indexOf("/"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            rankViews[1].setText(builder);
        } catch (Exception e) {
            rankViews[1].setText(rankTable.changePCTRM);
        }

        try {
            Spannable builder = new SpannableString(rankTable.changePCTR3M);
            ForegroundColorSpan orange = new ForegroundColorSpan(Color.parseColor("#000000"));
            builder.setSpan(orange, 0, rankTable.changePCTR3M.indexOf("/"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            rankViews[2].setText(builder);
        } catch (Exception e) {
            rankViews[2].setText(rankTable.changePCTR3M);
        }

        try {
            Spannable builder = new SpannableString(rankTable.changePCTR6M);
            ForegroundColorSpan orange = new ForegroundColorSpan(Color.parseColor("#000000"));
            builder.setSpan(orange, 0, rankTable.changePCTR6M.indexOf("/"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            rankViews[3].setText(builder);
        } catch (Exception e) {
            rankViews[3].setText(rankTable.changePCTR6M);
        }

        try {
            Spannable builder = new SpannableString(rankTable.changePCTR12M);
            ForegroundColorSpan orange = new ForegroundColorSpan(Color.parseColor("#000000"));
            builder.setSpan(orange, 0, rankTable.changePCTR12M.indexOf("/"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            rankViews[4].setText(builder);
        } catch (Exception e) {
            rankViews[4].setText(rankTable.changePCTR12M);
        }

    }

    /**
     * Returns 0 when the string is null or not a number, which setPercentText then shows as "0.00"
     * in the neutral color.
     */
    private float parseFloatSafe(String ss) {
        try {
            return Float.valueOf(ss);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Fills key figures, the company profile and the senior no-data state; a null summary changes
     * nothing, and each part is skipped when its block is null.
     */
    @Override
    public void onFinancialSummary(F10Summary summary) {
        if (summary == null) {
            return;
        }

        // The subtitle carries the report period, for example "重要指标(2023Q3)" style text built from
        // reportPeriod in parentheses.
        if (summary.finance != null) {
            subtitleView.setText("重要指标" + "(" + summary.finance.reportPeriod + ")");
            // Empty values show a dash; others must parse as numbers or Double.parseDouble throws,
            // and are shown with two decimals plus 元 or %.
            financeValueViews[0].setText(StringUtils.isEmpty(summary.finance.value0) ? "—" : NumberFormatUtils.formatFixed(Double.parseDouble(summary.finance.value0), 2) + "元");
            financeValueViews[1].setText(StringUtils.isEmpty(summary.finance.value1) ? "—" : NumberFormatUtils.formatFixed(Double.parseDouble(summary.finance.value1), 2) + "%");
            financeValueViews[2].setText(StringUtils.isEmpty(summary.finance.value2) ? "—" : NumberFormatUtils.formatFixed(Double.parseDouble(summary.finance.value2), 2) + "元");
            financeValueViews[3].setText(StringUtils.isEmpty(summary.finance.value3) ? "—" : NumberFormatUtils.formatFixed(Double.parseDouble(summary.finance.value3), 2) + "元");
            financeValueViews[4].setText(StringUtils.isEmpty(summary.finance.value4) ? "—" : NumberFormatUtils.formatFixed(Double.parseDouble(summary.finance.value4), 2) + "元");
            financeValueViews[5].setText(StringUtils.isEmpty(summary.finance.value5) ? "—" : NumberFormatUtils.formatFixed(Double.parseDouble(summary.finance.value5), 2) + "元");
            // value6 to value8 are divided by 1e8 before the 亿 suffix, so "250000000" shows as
            // "2.50亿".
            financeValueViews[6].setText(StringUtils.isEmpty(summary.finance.value6) ? "—" : NumberFormatUtils.formatFixed(Double.parseDouble(summary.finance.value6) / 1e8, 2) + "亿");
            financeValueViews[7].setText(StringUtils.isEmpty(summary.finance.value7) ? "—" : NumberFormatUtils.formatFixed(Double.parseDouble(summary.finance.value7) / 1e8, 2) + "亿");
            financeValueViews[8].setText(StringUtils.isEmpty(summary.finance.value8) ? "—" : NumberFormatUtils.formatFixed(Double.parseDouble(summary.finance.value8) / 1e8, 2) + "亿");
            // value9 and value10 are divided only by 1e4 before the same 亿 suffix, so "25000" also
            // shows as "2.50亿".
            financeValueViews[9].setText(StringUtils.isEmpty(summary.finance.value9) ? "—" : NumberFormatUtils.formatFixed(Double.parseDouble(summary.finance.value9) / 1e4, 2) + "亿");
            financeValueViews[10].setText(StringUtils.isEmpty(summary.finance.value10) ? "—" : NumberFormatUtils.formatFixed(Double.parseDouble(summary.finance.value10) / 1e4, 2) + "亿");
        }

        // 公司简况
        F10Summary.CompanyInfo companyInfo = summary.companyInfo;
        // Each profile row goes through setOptionalText, so a null field hides its row and an
        // empty one shows "--".
        if (companyInfo != null) {
            setOptionalText(companyTextViews[0], companyInfo.name);
            setOptionalText(companyTextViews[1], summary.companyInfo.oldName);
            setOptionalText(companyTextViews[2], summary.companyInfo.trade);
            setOptionalText(companyTextViews[3], summary.companyInfo.ipoDate);
            // An empty count is passed through unchanged so setOptionalText can hide or dash it;
            // only a non-empty count reaches formatAmount, which would throw on empty text.
            setOptionalText(companyTextViews[4], StringUtils.isEmpty(summary.companyInfo.ipoCount) ? summary.companyInfo.ipoCount : formatAmount(summary.companyInfo.ipoCount));

            // A present price is parsed leniently and shown with 元; a null price hides the row.
            if (summary.companyInfo.ipoPrice != null) {
                String ipoprice = NumberFormatUtils.formatFixed(parseDoubleSafe(summary.companyInfo.ipoPrice), 2);
                setOptionalText(companyTextViews[5], ipoprice + "元");
            } else {
                setOptionalText(companyTextViews[5], null);
            }
            setOptionalText(companyTextViews[6], summary.companyInfo.district);
            setOptionalText(companyTextViews[7], summary.companyInfo.direction);
        }

        // Only the empty case is handled here; the inner data and no-data views are switched while
        // the container keeps the visibility set in bindSeniorView.
        if (summary.seniors == null || summary.seniors.size() <= 0) {
            seniorNoDataTips.setVisibility(View.VISIBLE);
            seniorDataLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Stores the transfer list first, so whichever dividend callback comes second sees both lists
     * when refreshLists runs.
     */
    @Override
    public void onDividendHistory(List<TransferRecord> records) {
        transferList = records;
        // The first of the two dividend callbacks sets the flag and returns; the flag stays true
        // afterwards, so on later loads each callback redraws at once with the other list's latest
        // value.
        if (!initialized) {
            // 保证回调顺序
            initialized = true;
            return;
        }
        refreshLists();
    }

    /**
     * Mirror of onDividendHistory for the placement list, sharing the same flag.
     */
    @Override
    public void onDividendPlans(List<PlacementRecord> records) {
        addInfoList = records;
        if (!initialized) {
            // 保证回调顺序
            initialized = true;
            return;
        }
        refreshLists();
    }

    /**
     * Builds five rows with an amount and a share of shareBase each; every amount string must be
     * numeric, since formatAmount and the percent parse both throw otherwise.
     */
    @Override
    public void onShareStructure(ShareStructure structure) {

        if (structure == null) {
            return;
        }

        // 总股本
        String zgb = formatAmount(structure.totalShares);
        // A股合计
        String agh = formatAmount(structure.aShares);

        // 流通A股
        String ltA = formatAmount(structure.floatAShares);

        // 受限流通A股
        String sxa = formatAmount(structure.restrictedAShares);
        // 实际流通A股
        String sjA = formatAmount(structure.actualFloatAShares);

        // LinkedHashMap keeps insertion order, so rows appear in this order and line up by
        // position with percenttext below.
        Map<String, String> mapval = new LinkedHashMap<>();
        mapval.put("总股本", zgb);
        mapval.put("A股合计", agh);
        mapval.put("流通A股", ltA);
        mapval.put("受限流通A股", sxa);
        mapval.put("实际流通A股", sjA);
        String[] percenttext = null;

        //调整百分比
        double wipaitu = structure.shareBase;
        // A zero base would make the division meaningless, so every row shows "--%" instead.
        if (wipaitu == 0) {
            percenttext = new String[5];
            percenttext[0] = "--%";
            percenttext[1] = "--%";
            percenttext[2] = "--%";
            percenttext[3] = "--%";
            percenttext[4] = "--%";
        } else {
            percenttext = new String[5];
            // Percent is amount times 100 over shareBase: totalShares "5000" with shareBase 10000
            // gives 50, shown as "50.00%".
            percenttext[0] = NumberFormatUtils.formatFixed(NumberFormatUtils.divide(Double.parseDouble(structure.totalShares) * 100, structure.shareBase), 2) + "%";
            percenttext[1] = NumberFormatUtils.formatFixed(NumberFormatUtils.divide(Double.parseDouble(structure.aShares) * 100, structure.shareBase), 2) + "%";
            percenttext[2] = NumberFormatUtils.formatFixed(NumberFormatUtils.divide(Double.parseDouble(structure.floatAShares) * 100, structure.shareBase), 2) + "%";
            percenttext[3] = NumberFormatUtils.formatFixed(NumberFormatUtils.divide(Double.parseDouble(structure.restrictedAShares) * 100, structure.shareBase), 2) + "%";
            percenttext[4] = NumberFormatUtils.formatFixed(NumberFormatUtils.divide(Double.parseDouble(structure.actualFloatAShares) * 100, structure.shareBase), 2) + "%";
        }

        // Cleared first so each new structure replaces the rows from an earlier load.
        shareholderInfoLayout.removeAllViews();
        Set<String> keySet = mapval.keySet();
        int i = 0;
        for (String key : keySet) {
            View infoView = View.inflate(getContext(), R.layout.item_f10_shareholder, null);
            ((TextView) infoView.findViewById(R.id.name)).setText(key);
            ((TextView) infoView.findViewById(R.id.value)).setText(mapval.get(key));
            TextView weiptu = ((TextView) infoView.findViewById(R.id.value2));
            // i advances only when a percent is used, pairing the n-th map entry with
            // percenttext[n].
            if (i < percenttext.length) {
                weiptu.setText(percenttext[i]);
                i++;
            } else {
                weiptu.setText("-");
            }

            shareholderInfoLayout.addView(infoView);
        }
    }

    /**
     * Rebuilds the ranking list, or shows the no-data tip for a null or empty list.
     */
    @Override
    public void onIndustryList(List<RankItem> rankList) {
        if (rankList != null && rankList.size() > 0) {
            rankNoDataTips.setVisibility(View.GONE);
            rankDataLayout.setVisibility(View.VISIBLE);
            rankingInfoLayout.removeAllViews();
            // Each row shows the indicator name, company value, industry value and rank, with "--"
            // for empty values.
            int count = rankList.size();
            for (int i = 0; i < count; i++) {
                RankItem o = rankList.get(i);
                View infoView = View.inflate(getContext(), R.layout.item_f10_rank, null);
                ((TextView) infoView.findViewById(R.id.date)).setText(o.indicator);

                String date = o.indicator;
                TextView authorView = ((TextView) infoView.findViewById(R.id.author));
                // This local companyView shadows the field of the same name inside the loop.
                TextView companyView = ((TextView) infoView.findViewById(R.id.company));
                // Indicators whose name ends with 率 are shown with a "%" suffix; others show only
                // the two-decimal number, and non-numeric values throw from the parse.
                if (date != null && date.endsWith("率")) {
                    authorView.setText(StringUtils.isEmpty(o.companyValue) ? "--" : NumberFormatUtils.formatFixed(Double.parseDouble(o.companyValue), 2) + "%");
                    companyView.setText(StringUtils.isEmpty(o.industryValue) ? "--" : NumberFormatUtils.formatFixed(Double.parseDouble(o.industryValue), 2) + "%");
                } else {
                    authorView.setText(StringUtils.isEmpty(o.companyValue) ? "--" : NumberFormatUtils.formatFixed(Double.parseDouble(o.companyValue), 2));
                    companyView.setText(StringUtils.isEmpty(o.industryValue) ? "--" : NumberFormatUtils.formatFixed(Double.parseDouble(o.industryValue), 2));
                }
                ((TextView) infoView.findViewById(R.id.level)).setText(StringUtils.isEmpty(o.rank) ? "--" : o.rank);
                rankingInfoLayout.addView(infoView);
            }
        } else {
            rankNoDataTips.setVisibility(View.VISIBLE);
            rankDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the HTTP sections for a code given by the caller; unlike loadInform it uses that
     * code as passed, without stripping letters.
     */
    @ActionKey(identity = "data")
    public void reloadInform(String code) {
        // Resets the overlay message to the loading text before posting, so a retry shows loading
        // again.
        stateLayout.setMessageFormatted("data", code);
        stateLayout.setMessage(getString(R.string.loading));
        Map<String, Object> param = new HashMap<>();
        param.put("code", code);
        param.put("type", "F10");
        ApiClient.getInstance().request(param, "/front/inform/getinformlist.do", requestCallback);
    }

    /**
     * Bound to this fragment through the super constructor; the super calls in both handlers run
     * before the fragment's own handling.
     */
    private final RequestCallback<F10Bean> requestCallback = new RequestCallback<F10Bean>(this) {
        @Override
        public void onFailure(int cmd, int flag, String msg, String data) {
            // The overlay keeps showing, with the failure message as its title.
            super.onFailure(cmd, flag, msg, data);
            stateLayout.setTitle(msg);
        }

        // This response only fills the company, plate, org-level and transaction sections. The
        // other sections come from the F10Request callbacks.
        @Override
        public void onSuccess(F10Bean f10Bean) {
            super.onSuccess(f10Bean);
            // The overlay is dismissed before rendering, and each render method handles its own
            // null or empty part.
            stateLayout.dismiss();
            renderCompany(f10Bean.company);
            renderTrades(f10Bean.plate);
            renderOrgLevels(f10Bean.orglevel);
            renderTransaction(f10Bean.trade);
        }
    };

    /**
     * Inflates the layout without attaching it; view lookups happen in onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_showf10, container, false);
    }

    /**
     * The arguments bundle must carry "code", because every request and button uses it and a null
     * code throws in getNumericCode.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        this.code = getArguments().getString("code");

        // The % pattern makes the formatter multiply by 100, which setRateText relies on for
        // fractional rates.
        percentFormat = new DecimalFormat("0.00%");
        percentFormat.setRoundingMode(RoundingMode.HALF_UP);

        decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);

        contentLayout = view.findViewById(R.id.content_layout);
        // The overlay wraps contentLayout, so sections stay covered until the HTTP response
        // arrives.
        stateLayout = new LoadingDialog(getActivity(), (ViewGroup) contentLayout, this);
        stateLayout.setMessage(getString(R.string.loading));
        // All sections are bound before any request is made, so callbacks always find their view
        // fields set.
        bindFinanceView(contentLayout.findViewById(R.id.finance_container));
        bindCompanyView(contentLayout.findViewById(R.id.company_container));
        bindSeniorView(contentLayout.findViewById(R.id.senior_container));
        bindShareholderView(contentLayout.findViewById(R.id.shareholder_container));
        bindTransferView(contentLayout.findViewById(R.id.transfer_container));
        bindRankingView(contentLayout.findViewById(R.id.ranking_container));
        bindTradeView(contentLayout.findViewById(R.id.trade_container));
        bindOrgView(contentLayout.findViewById(R.id.org_container));
        bindTransactionView(contentLayout.findViewById(R.id.transaction_container));

        // A single request object is reused for every visible event.
        request = new F10Request();
    }

    /**
     * Runs all six loads on every visible event, so sections are refreshed each time the user
     * comes back to the page.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // The HTTP request and the five F10Request calls are sent independently, so their
        // callbacks may return in any order; only the two dividend callbacks coordinate through
        // initialized.
        loadInform();
        request.requestSummary(this, getNumericCode(), this);
        request.requestTransfers(this, getNumericCode(), this);
        request.requestPlacements(this, getNumericCode(), this);
        request.requestIndustryRank(this, getNumericCode(), this);
        request.requestShareStructure(this, getNumericCode(), this);
    }

    /**
     * Collects the eleven value views written by onFinancialSummary and wires the finance "more"
     * button.
     */
    public void bindFinanceView(View financeContainer) {
        financeValueViews = new TextView[]{
                (TextView) financeContainer.findViewById(R.id.value0),
                (TextView) financeContainer.findViewById(R.id.value1),
                (TextView) financeContainer.findViewById(R.id.value2),
                (TextView) financeContainer.findViewById(R.id.value3),
                (TextView) financeContainer.findViewById(R.id.value4),
                (TextView) financeContainer.findViewById(R.id.value5),
                (TextView) financeContainer.findViewById(R.id.value6),
                (TextView) financeContainer.findViewById(R.id.value7),
                (TextView) financeContainer.findViewById(R.id.value8),
                (TextView) financeContainer.findViewById(R.id.value9),
                (TextView) financeContainer.findViewById(R.id.value10)
        };
        financeContainer.findViewById(R.id.more_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Market flag "1" for "sh" codes and "0" for all others, placed next to the
                // stripped code in the finance page address.
                String setcode = getCode().startsWith("sh") ? "1" : "0";
                String format = String.format("https://f10.example:7615/site/webapp/app/phf10/html/phf10_f10_cwsj.html?code=%1s&setcode=%2s&typeid=1&color=white", getNumericCode(), setcode);

                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", "重要指标");
                intent.putExtra("url", format);
                startActivity(intent);
            }
        });

        // The subtitle receives the report period from onFinancialSummary.
        subtitleView = (TextView) financeContainer.findViewById(R.id.subtitle);
    }
}
