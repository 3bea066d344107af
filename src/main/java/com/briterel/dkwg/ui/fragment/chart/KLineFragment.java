/*
 * Shows a candlestick chart for one stock code and one cycle. Above it sit a colored text line of
 * moving averages and a second line for the chosen lower index. After onViewCreated reads the
 * arguments, initViews builds the index tab buttons from the order TabPrefs keeps in
 * SharedPreferences, and loadInitialData clears both stores and requests rows from a path that
 * depends on the cycle. KlineRequestCallback prepends the rows to entries, converts them into the
 * shared EntrySet, hands that set to the KLineView and recomputes both texts. Chart callbacks
 * recompute the texts for one position; a selected position indexes both entries and the chart's
 * set, so the two must stay in the same order.
 */
package com.briterel.dkwg.ui.fragment.chart;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import shared.chart.kline.KLineHandler;
import shared.chart.kline.util.Tracer;
import shared.chart.kline.util.UnitFormat;
import shared.chart.kline.model.CandleData;
import shared.chart.kline.model.EntrySet;
import shared.chart.kline.model.KLineColors;
import shared.chart.kline.render.DetailRender;
import shared.chart.kline.render.KLineRender;
import shared.app.base.ui.chart.details.KLineDetailsHost;
import com.rendatro.qcy.util.DensityUtil;

import com.afon.stockchart.KLineView;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.KLineEntry;
import com.briterel.dkwg.helper.KlineHepler;
import com.rendatro.qcy.http.RequestCallback;
import com.briterel.dkwg.ui.activity.KLineSettingActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.widget.KLineLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the chart's KLineHandler, as the index strip listener and as the click listener for
 * the settings button and every index tab button, so one instance receives all chart and tab
 * events.
 */
public class KLineFragment extends BaseFragment implements View.OnClickListener, KLineLayout.IndexTabClickListener, KLineHandler {
    /**
     * Bundle keys read in onViewCreated. The cycle value is matched against DAY, WEEK and MONTH,
     * which choose both the period type and the request path.
     */
    public static final String ARG_CODE = "code";
    public static final String ARG_CYCLE = "cycle";
    public static final String ARG_TYPE = "type";
    /**
     * Values for ARG_TYPE. Tabbed shows the index tab strip and enables touch selection; plain
     * hides the strip and shows the settings button. onViewCreated falls back to tabbed.
     */
    public static final int TYPE_TABBED = 0;
    public static final int TYPE_PLAIN = 1;
    /**
     * Request code for the settings screen; onClick and onActivityResult use the literal 100,
     * which must stay equal to this.
     */
    private static final int REQUEST_SETTINGS = 100;
    /**
     * These names double as tab labels, button tags and the values TabPrefs stores, so renaming
     * one changes which saved preferences still match.
     */
    public static final String INDEX_MA = "MA";
    public static final String INDEX_VOL = "VOL";
    public static final String INDEX_MACD = "MACD";
    public static final String INDEX_RSI = "RSI";
    public static final String INDEX_KDJ = "KDJ";
    public static final String INDEX_BOLL = "BOLL";
    public static final String INDEX_WR = "WR";
    public static final String INDEX_BIAS = "BIAS";
    public static final String INDEX_DMI = "DMI";

    private String stockCode= null;
    private String cycle = null;
    private KLineLayout klineLayout = null;
    private TextView maText = null;
    private TextView stockIndexText = null;
    private View settingButton;
    private RadioButton[] indexButtons;
    private String[] indexTabNames;
    /**
     * Position of the current tab inside indexTabNames; selectIndexTab sets it and onIndexTabClick
     * advances it cyclically.
     */
    private int selectedIndex;
    private View klineContainer;
    /**
     * Stays -1 until onViewCreated reads the type, so initViews must run after that read.
     */
    private int type = -1;
    private View loadingLayout;
    private View leftLoading;
    /**
     * Window bounds over entrySet. takePreviousEntries moves leftIndex down, takeNextEntries moves
     * rightIndex up, and buildVisibleSet copies the half-open range [leftIndex, rightIndex). Both
     * bounds must be valid indices of entrySet before these methods run.
     */
    private int leftIndex = 5500;
    private int rightIndex = 6000;
    private int pageSize = 100;
    /**
     * Chart candles. loadEntries fills this set and the request callback hands it to the
     * KLineView.
     */
    private final EntrySet entrySet = new EntrySet();
    /**
     * Raw server rows, prepended on every successful response. showDetailsAt indexes this list
     * with the chart position, so its order must match entrySet.
     */
    private final List<KLineEntry> entries = new ArrayList<>();
    /**
     * Two-decimal pattern shared by the price and percentage texts in the details view.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private TextView timeText;
    private TextView openText;
    private TextView highText;
    private TextView lowText;
    private TextView closeText;
    private TextView rateText;
    /**
     * Inflated once in initViews and refilled by bindDetailsView on every selection, so every
     * showDetails call receives the same view.
     */
    private View detailsView;
    private TabPrefs tabPrefs;
    private View indicatorTab;

    /**
     * Static pass-throughs that KlineRequestCallback uses to reach the fragment's state and its
     * refresh steps.
     */
    public static List getEntries(KLineFragment kLineFragment) {
        return kLineFragment.entries;
    }

    public static EntrySet getEntrySet(KLineFragment kLineFragment) {
        return kLineFragment.entrySet;
    }

    public static KLineLayout getKLineLayout(KLineFragment kLineFragment) {
        return kLineFragment.klineLayout;
    }

    public static void refreshKLineView(KLineFragment kLineFragment, boolean z, int i) {
        kLineFragment.applyRefresh(z, i);
    }

    public static void refreshRender(KLineFragment kLineFragment) {
        kLineFragment.refreshHighlight();
    }

    /**
     * Collects up to pageSize candles forward from rightIndex, stopping at the end of entrySet,
     * then advances rightIndex by the count taken. With rightIndex 6000, pageSize 100 and 6050
     * candles it returns indices 6000 to 6049 and leaves rightIndex at 6050. Once at the end it
     * returns an empty list and rightIndex stays put.
     */
    private List<CandleData> takeNextEntries() {
        List<CandleData> arrayList = new ArrayList();
        int count = 0;
        for (int i = this.rightIndex; i < this.rightIndex + this.pageSize && i < this.entrySet.getEntries().size(); i++) {
            count++;
            arrayList.add(this.entrySet.getEntries().get(i));
        }
        this.rightIndex += count;
        return arrayList;
    }

    private void notifyRectClicked() {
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
     * Linear search for a tab name. A name not in the current order, including null, yields -1.
     */
    private int indexOfTab(Object obj) {
        int i = 0;
        while (i < this.indexTabNames.length) {
            if (!this.indexTabNames[i].equals(obj)) {
                i++;
            } else {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds the BIAS line. The resource text's commas become double spaces, the text is split on
     * them, and each part gets its own color. Each value shows as 0 until enough candles precede
     * the position; for example BIAS24 needs position 23, the 24th candle.
     */
    private CharSequence formatBiasHighlight(KLineColors kLineColors, CandleData candleData, int position) {
        String content = String.format(getResources().getString(R.string.bias_highlight),
                new Object[]{
                        Float.valueOf(position >= 5 ? candleData.getBias6() : 0.0f),
                        Float.valueOf(position >= 11 ? candleData.getBias12() : 0.0f),
                        Float.valueOf(position >= 23 ? candleData.getBias24() : 0.0f)
                }).replace(",", "  ");
        String[] splitText = content.split("  ");
        SpannableString spannableString = new SpannableString(content);
        // Span bounds come from the split parts. For the text A, two spaces, BB, two spaces, C,
        // the first span is [0,1), the second [1,5) covering the separator and BB, and the last
        // [5,8). The split needs at least two parts, or splitText[1] throws.
        int i = splitText[0].length();
        int i2 = (i + splitText[1].length()) + 2;
        int length = content.length();
        // 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, so text inserted at a span's end takes that
        // span's color.
        spannableString.setSpan(
                new ForegroundColorSpan(kLineColors.getBiasColor6()), 0, i, 34);
        spannableString.setSpan(
                new ForegroundColorSpan(kLineColors.getBiasColor12()), i, i2, 34);
        spannableString.setSpan(
                new ForegroundColorSpan(kLineColors.getBiasColor24()), i2, length, 34);
        return spannableString;
    }

    /**
     * BOLL uses only the first configured period for its warm-up check. With period 20, all three
     * bands show 0 before position 19.
     */
    private SpannableString formatBollHighlight(KLineColors kLineColors, EntrySet entrySet2, CandleData candleData, int position) {
        int i = entrySet2.getBollPeriods()[0];
        String text = String.format(getResources().getString(R.string.boll_highlight),
                new Object[]{
                        Float.valueOf(position >= i - 1 ? candleData.getBollUpper() : 0.0f),
                        Float.valueOf(position >= i - 1 ? candleData.getBollMid() : 0.0f),
                        Float.valueOf(position >= i - 1 ? candleData.getBollLower() : 0.0f)
                }).replace(",", "  ");
        String[] splitText = text.split("  ");
        SpannableString spannableString = new SpannableString(text);
        int i2 = splitText[0].length();
        int totalLen = (i2 + splitText[1].length()) + 2;
        int len = text.length();
        spannableString.setSpan(
                new ForegroundColorSpan(kLineColors.getBollUpperColor()), 0, i2, 34);
        spannableString.setSpan(
                new ForegroundColorSpan(kLineColors.getBollMidColor()), i2, totalLen, 34);
        spannableString.setSpan(
                new ForegroundColorSpan(kLineColors.getBollLowerColor()), totalLen, len, 34);
        return spannableString;
    }

    /**
     * DMI shows all four values with no warm-up check. The split must give at least three parts,
     * because the third span's end uses splitText[2].
     */
    private SpannableString formatDmiHighlight(KLineColors kLineColors, CandleData candleData, int position) {
        String content = String.format(getResources().getString(R.string.dmi_highlight),
                new Object[]{
                        Float.valueOf(candleData.getPdi()),
                        Float.valueOf(candleData.getMdi()),
                        Float.valueOf(candleData.getAdx()),
                        Float.valueOf(candleData.getAdxr())
                }).replace(",", "  ");
        String[] splitText = content.split("  ");
        SpannableString spannableString = new SpannableString(content);
        int i = splitText[0].length();
        int totalLen = (i + splitText[1].length()) + 2;
        int len = (totalLen + splitText[2].length()) + 2;
        int totalLen2 = content.length();
        spannableString.setSpan(
                new ForegroundColorSpan(kLineColors.getDmiPdiColor()), 0, i, 34);
        spannableString.setSpan(
                new ForegroundColorSpan(kLineColors.getDmiMdiColor()), i, totalLen, 34);
        spannableString.setSpan(
                new ForegroundColorSpan(kLineColors.getDmiAdxColor()), totalLen, len, 34);
        spannableString.setSpan(
                new ForegroundColorSpan(kLineColors.getDmiAdxrColor()), len, totalLen2, 34);
        return spannableString;
    }

    /**
     * KDJ values are shown as they are, with no warm-up check, colored K, D and J in order.
     */
    private SpannableString formatKdjHighlight(KLineColors kLineColors, CandleData candleData) {
        String content = String.format(getResources().getString(R.string.kdj_highlight),
                new Object[]{
                        Float.valueOf(candleData.getK()),
                        Float.valueOf(candleData.getD()),
                        Float.valueOf(candleData.getJ())
                }).replace(",", "  ");
        String[] splitText = content.split("  ");
        SpannableString spannableString = new SpannableString(content);
        int i = splitText[0].length();
        int totalLen = (i + splitText[1].length()) + 2;
        int totalLen2 = content.length();
        spannableString.setSpan(
                new ForegroundColorSpan(kLineColors.getKdjKColor()), 0, i, 34);
        spannableString.setSpan(
                new ForegroundColorSpan(kLineColors.getKdjDColor()), i, totalLen, 34);
        spannableString.setSpan(
                new ForegroundColorSpan(kLineColors.getKdjJColor()), totalLen, totalLen2, 34);
        return spannableString;
    }

    /**
     * Resources.getString formats its arguments like String.format; the span layout then follows
     * the BIAS case.
     */
    private SpannableString formatMacdHighlight(KLineColors kLineColors, CandleData candleData) {
        String content = getResources().getString(R.string.macd_highlight,
                new Object[]{
                        Float.valueOf(candleData.getDif()),
                        Float.valueOf(candleData.getDea()),
                        Float.valueOf(candleData.getMacdBar())
                }).replace(",", "  ");
        String[] splitText = content.split("  ");
        SpannableString spannableString = new SpannableString(content);
        int i = splitText[0].length();
        int totalLen = (i + splitText[1].length()) + 2;
        int totalLen2 = content.length();
        spannableString.setSpan(
                new ForegroundColorSpan(kLineColors.getMacdDifColor()), 0, i, 34);
        spannableString.setSpan(
                new ForegroundColorSpan(kLineColors.getMacdDeaColor()), i, totalLen, 34);
        spannableString.setSpan(
                new ForegroundColorSpan(kLineColors.getMacdBarColor()), totalLen, totalLen2, 34);
        return spannableString;
    }

    /**
     * Appends one colored piece per configured MA period, each followed by two spaces. A value
     * shows as 0 until the position reaches period - 1: with periods 5 and 10 at position 6, MA5
     * shows its value and MA10 shows 0.
     */
    private CharSequence formatMaHighlight(KLineColors kLineColors, EntrySet entrySet2, CandleData candleData, int position) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int[] maPeriods = entrySet2.getMaPeriods();
        for (int i = 0; i < maPeriods.length; i++) {
            int period = maPeriods[i];
            // Values and colors are read at the same index as the period, so getMaValues and
            // getMaColors need at least as many entries as getMaPeriods.
            float maValueAtPosition = candleData.getMaValues()[i];
            int maColorByPeriod = kLineColors.getMaColors()[i];
            String content = new StringBuilder().append(getString(R.string.ma_highlight,
                            new Object[]{
                                    Integer.valueOf(period),
                                    Float.valueOf(position >= period - 1 ? maValueAtPosition : 0.0f)
                            })).append("  ").toString();
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(
                    new ForegroundColorSpan(maColorByPeriod), 0, content.length(), 34);
            spannableStringBuilder.append(spannableString);
        }
        return spannableStringBuilder;
    }

    /**
     * Works like the MA line, but the value and color come from three fixed getters for the first
     * three periods. A fourth period would show 0 in the first color.
     */
    private CharSequence formatRsiHighlight(KLineColors kLineColors, EntrySet entrySet2, CandleData candleData, int position) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int[] rsiPeriods = entrySet2.getRsiPeriods();
        for (int i = 0; i < rsiPeriods.length; i++) {
            int color = kLineColors.getRsiColor1();
            float rsi1 = 0.0f;
            if (i == 0) {
                rsi1 = candleData.getRsi1();
                color = kLineColors.getRsiColor1();
            } else if (i == 1) {
                rsi1 = candleData.getRsi2();
                color = kLineColors.getRsiColor2();
            } else if (i == 2) {
                rsi1 = candleData.getRsi3();
                color = kLineColors.getRsiColor3();
            }
            int period = rsiPeriods[i];
            String content = new StringBuilder().append(getString(R.string.rsi_highlight,
                            new Object[]{
                                    Integer.valueOf(period),
                                    Float.valueOf(position >= period - 1 ? rsi1 : 0.0f)
                            })).append("  ").toString();
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(
                    new ForegroundColorSpan(color), 0, content.length(), 34);
            spannableStringBuilder.append(spannableString);
        }
        return spannableStringBuilder;
    }

    /**
     * VOL values go through UnitFormat. MA5 needs position 4 and MA10 needs position 9; before
     * that, the Integer 0 is passed instead. The raw volume is the first part and gets no span, so
     * it keeps the view's own color; only the two MA parts are colored.
     */
    private SpannableString formatVolumeHighlight(KLineColors kLineColors, CandleData candleData, int position) {
        Resources resources = getResources();
        Object[] objArr = new Object[3];
        Object zero = 0;
        objArr[0] = UnitFormat.format(candleData.getVolume());
        objArr[1] = position >= 4 ? UnitFormat.format(candleData.getVolumeMa5()) : zero;
        objArr[2] = position >= 9 ? UnitFormat.format(candleData.getVolumeMa10()) : zero;
        String text = resources.getString(R.string.volume_highlight, objArr).replace(",", "  ");
        String[] splitText = text.split("  ");
        SpannableString spannableString = new SpannableString(text);
        int i = splitText[0].length();
        int totalLen = (i + splitText[1].length()) + 2;
        int totalLen2 = text.length();
        spannableString.setSpan(
                new ForegroundColorSpan(kLineColors.getVolumeColor1()), i, totalLen, 34);
        spannableString.setSpan(
                new ForegroundColorSpan(kLineColors.getVolumeColor2()), totalLen, totalLen2, 34);
        return spannableString;
    }

    /**
     * WR uses the first configured period and colors the whole line with a single span, so no
     * split is needed.
     */
    private SpannableString formatWrHighlight(KLineColors kLineColors, EntrySet entrySet2, CandleData candleData, int position) {
        int wrPeriods = entrySet2.getWrPeriods()[0];
        String format = getResources().getString(R.string.wr_highlight,
                Integer.valueOf(wrPeriods),
                Float.valueOf(position >= wrPeriods - 1 ? candleData.getWr() : 0.0f));
        SpannableString spannableString = new SpannableString(format);
        spannableString.setSpan(
                new ForegroundColorSpan(kLineColors.getWrColor()), 0, format.length(), 34);
        return spannableString;
    }

    /**
     * Collects up to pageSize candles walking backward from leftIndex and stopping below 0, so the
     * list runs from newer to older. With leftIndex 5500 and pageSize 100 it takes 5500 down to
     * 5401 and sets leftIndex to 5400. With leftIndex 30 it takes 31 candles and leaves leftIndex
     * at -1.
     */
    private List<CandleData> takePreviousEntries() {
        int i = 0;
        List<CandleData> arrayList = new ArrayList();
        for (int i2 = this.leftIndex; i2 > this.leftIndex - this.pageSize && i2 > -1; i2--) {
            i++;
            arrayList.add(this.entrySet.getEntries().get(i2));
        }
        this.leftIndex -= i;
        return arrayList;
    }

    /**
     * Copies the current window into a fresh EntrySet. The loop only adds candles; nothing else is
     * set on the new set here.
     */
    private EntrySet buildVisibleSet() {
        EntrySet entrySet2 = new EntrySet();
        for (int i = this.leftIndex; i < this.rightIndex; i++) {
            entrySet2.add(this.entrySet.getEntries().get(i));
        }
        return entrySet2;
    }

    /**
     * Stores the bundle as arguments. onViewCreated reads the code, cycle and type from it, so the
     * bundle must carry them.
     */
    public static KLineFragment newInstance(Bundle bundle) {
        KLineFragment kLineFragment = new KLineFragment();
        kLineFragment.setArguments(bundle);
        return kLineFragment;
    }

    /**
     * Always calls r() on the chart view. Only for a fetch-more response does it pass whether any
     * rows arrived to u() and hide the left loading indicator. reloadAfterSettings passes false,
     * so its count is ignored.
     */
    private void applyRefresh(boolean z, int i) {
        this.klineLayout.getKLineView().r();
        if (z) {
            this.klineLayout.getKLineView().u(i > 0);
            this.leftLoading.setVisibility(8);
        }
    }

    // Month part between the first and last '-' of the date, 0 when it can't be read.
    private int parseMonth(String str) {
        if (str == null) {
            return 0;
        }
        try {
            // With one dash, indexOf equals lastIndexOf; with none, begin is 0 and end is -1. Both
            // cases make substring throw, and the catch returns 0. A text like x-07-y gives 7.
            return Integer.parseInt(str.substring(str.indexOf("-") + 1, str.lastIndexOf("-")));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Repeats the load and hand-off steps of a successful response without fetching, after the
     * settings screen returns; Tracer.mark brackets each step.
     */
    private void reloadAfterSettings() {
        Tracer.getInstance().mark();
        this.entrySet.load(getContext());
        Tracer.getInstance().mark();
        this.klineLayout.getKLineView().setEntrySet(this.entrySet);
        Tracer.getInstance().mark();
        applyRefresh(false, this.entries.size());
        Tracer.getInstance().mark();
        refreshHighlight();
        Tracer.getInstance().mark();
    }

    /**
     * Any other cycle, including null, leaves the period type unchanged, and the request then
     * falls back to the day path.
     */
    private void loadInitialData() {
        boolean z = false;
        if ("DAY".equals(this.cycle)) {
            z = true;
        }
        if (z) {
            this.entrySet.setPeriodType(0);
        } else if ("WEEK".equals(this.cycle)) {
            this.entrySet.setPeriodType(1);
        } else if ("MONTH".equals(this.cycle)) {
            this.entrySet.setPeriodType(2);
        }
        // Both stores are emptied before the first request, because the non-refresh branch of
        // loadEntries appends to entrySet and the callback prepends to entries.
        this.entries.clear();
        this.entrySet.setEntries(new ArrayList<CandleData>());
        requestKlineData(false);
    }

    /**
     * Picks the endpoint from the cycle, with day as the default, and sends only the stock code.
     * isFetchMore travels in the callback and decides whether loadEntries appends or replaces.
     */
    private void requestKlineData(boolean isFetchMore) {
        String cycleUrl = "/front/chart/getStockDataDays.do";
        boolean isDay = "DAY".equals(this.cycle);
        if (isDay) {
            cycleUrl = "/front/chart/getStockDataDays.do";
        } else if ("WEEK".equals(this.cycle)) {
            cycleUrl = "/front/chart/getStockDataWeeks.do";
        } else if ("MONTH".equals(this.cycle)) {
            cycleUrl = "/front/chart/getStockDataMonths.do";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("code", this.stockCode);
        KlineHepler.request(this, cycleUrl, params, new KlineRequestCallback(isFetchMore));
    }

    /**
     * Fills the shared details view for one row and returns it. The change is chgPct scaled by
     * 100: 0.0123 becomes 1.23 and shows as +1.23% in the up color. A negative value carries its
     * own minus sign from the format, and zero shows in grey without a sign.
     */
    private View bindDetailsView(KLineEntry entry) {
        this.timeText.setText(entry.datetime);
        this.openText.setText(this.decimalFormat.format(entry.openPrice));
        this.highText.setText(this.decimalFormat.format(entry.heightPrice));
        this.lowText.setText(this.decimalFormat.format(entry.lowPrice));
        this.closeText.setText(this.decimalFormat.format(entry.closePrice));
        double pct = entry.chgPct * 100.0;
        String prefix = "";
        if (pct > 0.0) {
            this.rateText.setTextColor(getResources().getColor(R.color.stock_up));
            prefix = "+";
        } else if (pct < 0.0) {
            this.rateText.setTextColor(getResources().getColor(R.color.stock_down));
            prefix = "";
        } else {
            this.rateText.setTextColor(Color.parseColor("#7b828b"));
        }
        this.rateText.setText((prefix + this.decimalFormat.format(pct) + "%").trim());
        // Each price is colored against the previous close. A price equal to it falls into the
        // else branch and gets the down color.
        if (entry.openPrice > entry.yestodayClosePrice) {
            this.openText.setTextColor(getResources().getColor(R.color.stock_up));
        } else {
            this.openText.setTextColor(getResources().getColor(R.color.stock_down));
        }

        if (entry.heightPrice > entry.yestodayClosePrice) {
            this.highText.setTextColor(getResources().getColor(R.color.stock_up));
        } else {
            this.highText.setTextColor(getResources().getColor(R.color.stock_down));
        }

        if (entry.lowPrice > entry.yestodayClosePrice) {
            this.lowText.setTextColor(getResources().getColor(R.color.stock_up));
        } else {
            this.lowText.setTextColor(getResources().getColor(R.color.stock_down));
        }

        if (entry.closePrice > entry.yestodayClosePrice) {
            this.closeText.setTextColor(getResources().getColor(R.color.stock_up));
        } else {
            this.closeText.setTextColor(getResources().getColor(R.color.stock_down));
        }
        return this.detailsView;
    }

    /**
     * The position indexes entries, the raw rows. Nothing is bound when the activity is not a
     * KLineDetailsHost.
     */
    private void showDetailsAt(int i) {
        if (getActivity() instanceof KLineDetailsHost) {
            ((KLineDetailsHost) getActivity()).showDetails(bindDetailsView((KLineEntry) this.entries.get(i)));
        }
    }

    /**
     * Unknown names, such as a stored selection no longer in the tab order, are ignored, so
     * neither the preference nor the buttons change. Otherwise the name is saved first, then the
     * button is checked and the matching lower chart is shown. MA has no branch here.
     */
    private void selectIndexTab(Object obj) {
        int index = indexOfTab(obj);
        if (index >= 0) {
            this.tabPrefs.writeSelectedTab(getContext(), (String) obj);
            this.selectedIndex = index;
            this.indexButtons[index].setChecked(true);
            if (INDEX_VOL.equals(obj)) {
                this.klineLayout.showIndexOne();
            } else if (INDEX_MACD.equals(obj)) {
                this.klineLayout.showIndexTwo();
            } else if (INDEX_RSI.equals(obj)) {
                this.klineLayout.showIndexThree();
            } else if (INDEX_KDJ.equals(obj)) {
                this.klineLayout.showIndexFour();
            } else if (INDEX_BOLL.equals(obj)) {
                this.klineLayout.showIndexFive();
            } else if (INDEX_WR.equals(obj)) {
                this.klineLayout.showIndexSix();
            } else if (INDEX_BIAS.equals(obj)) {
                this.klineLayout.showIndexSeven();
            } else if (INDEX_DMI.equals(obj)) {
                this.klineLayout.showIndexEight();
            }
        }
    }

    /**
     * Only the first enabled index, in the order checked here, writes its text, and a null entry
     * leaves stockIndexText as it was. RSI, BOLL and WR read their periods from the render's entry
     * set, not the fragment's.
     */
    private void updateStockIndexText(CandleData entry, KLineColors lineColors, int position, KLineRender lineRender) {
        if (this.klineLayout.isIndexOneEnabled() && entry != null) {
            this.stockIndexText.setText(formatVolumeHighlight(lineColors, entry, position));
        } else if (this.klineLayout.isIndexTwoEnabled() && entry != null) {
            this.stockIndexText.setText(formatMacdHighlight(lineColors, entry));
        } else if (this.klineLayout.isIndexFourEnabled() && entry != null) {
            this.stockIndexText.setText(formatKdjHighlight(lineColors, entry));
        } else if (this.klineLayout.isIndexThreeEnabled() && entry != null) {
            this.stockIndexText.setText(formatRsiHighlight(lineColors, lineRender.getEntrySet(), entry, position));
        } else if (this.klineLayout.isIndexFiveEnabled() && entry != null) {
            this.stockIndexText.setText(formatBollHighlight(lineColors, lineRender.getEntrySet(), entry, position));
        } else if (this.klineLayout.isIndexSixEnabled() && entry != null) {
            this.stockIndexText.setText(formatWrHighlight(lineColors, lineRender.getEntrySet(), entry, position));
        } else if (this.klineLayout.isIndexSevenEnabled() && entry != null) {
            this.stockIndexText.setText(formatBiasHighlight(lineColors, entry, position));
        } else if (this.klineLayout.isIndexEightEnabled() && entry != null) {
            this.stockIndexText.setText(formatDmiHighlight(lineColors, entry, position));
        }
    }

    /**
     * Swaps the loading layout for the chart and shows the values of the last candle in the full
     * data at position size - 1, so warm-up checks pass once enough candles exist. With no
     * candles, both texts keep their old content.
     */
    private void refreshHighlight() {
        // 0 is View.VISIBLE and 8 is View.GONE.
        this.klineContainer.setVisibility(0);
        this.loadingLayout.setVisibility(8);
        KLineRender lineRender = this.klineLayout.getKLineView().getRender();
        KLineColors lineColors = lineRender.getColors();
        List<CandleData> items = this.entrySet.getEntries();
        if (items.size() > 0) {
            int itemSize = items.size() - 1;
            // The candle comes from the fragment's own entrySet, while the MA periods come from
            // the render's set.
            CandleData entry = (CandleData) items.get(items.size() - 1);
            this.maText.setText(formatMaHighlight(lineColors, lineRender.getEntrySet(), entry, itemSize));
            updateStockIndexText(entry, lineColors, itemSize, lineRender);
        }
    }

    /**
     * Binds all views, builds the tab buttons and inflates the details layout that matches the
     * fragment type.
     */
    private void initViews(View view) {
        this.tabPrefs = new TabPrefs();
        this.indexTabNames = this.tabPrefs.loadTabOrder(getContext());
        this.klineLayout = (KLineLayout) view.findViewById(R.id.kLineLayout);
        this.klineLayout.setOnIndexTabClickListener(this);
        this.klineLayout.setKLineHandler(this);
        KLineView kLineView = this.klineLayout.getKLineView();
        kLineView.setEnableLeftRefresh(false);
        kLineView.setEnableRightRefresh(false);
        this.maText = view.findViewById(R.id.MA_Text);
        this.stockIndexText =  view.findViewById(R.id.StockIndex_Text);
        this.settingButton = view.findViewById(R.id.kline_setting);
        this.settingButton.setOnClickListener(this);
        this.leftLoading = view.findViewById(R.id.Left_Loading);
        RadioGroup indexGroup = view.findViewById(R.id.index_group);
        this.indexButtons = new RadioButton[this.indexTabNames.length];
        // One RadioButton per tab name, full width (-1 is MATCH_PARENT) and 32 dp high. The tag
        // holds the name so that onClick can pass it to selectIndexTab.
        for (int i = 0; i < this.indexTabNames.length; i++) {
            RadioButton rb = (RadioButton) View.inflate(getContext(), R.layout.include_kline_tab_btn, null);
            indexGroup.addView(rb, i, new RadioGroup.LayoutParams(-1, DensityUtil.dp2px(getContext(), 32.0f)));
            this.indexButtons[i] = rb;
            this.indexButtons[i].setText(this.indexTabNames[i]);
            this.indexButtons[i].setTag(this.indexTabNames[i]);
            this.indexButtons[i].setOnClickListener(this);
        }
        // Runs after the buttons exist, because selectIndexTab needs tabPrefs, indexButtons and
        // klineLayout already set.
        selectIndexTab(this.tabPrefs.readSelectedTab(getContext()));
        this.klineContainer = view.findViewById(R.id.kline_container);
        this.loadingLayout = view.findViewById(R.id.layoutLoding);
        this.indicatorTab = view.findViewById(R.id.indicator_tab);
        // detailsView is inflated only for these two types, and the lookups below read from it.
        if (this.type == TYPE_PLAIN) {
            this.indicatorTab.setVisibility(8);
            this.detailsView = View.inflate(getContext(), R.layout.include_kline_highlight_details_1, null);
            this.settingButton.setVisibility(0);
        } else if (this.type == TYPE_TABBED) {
            this.indicatorTab.setVisibility(0);
            this.detailsView = View.inflate(getContext(), R.layout.include_kline_highlight_details_2, null);
            this.settingButton.setVisibility(8);
        }
        this.timeText = detailsView.findViewById(R.id.time);
        this.openText = detailsView.findViewById(R.id.open);
        this.highText = detailsView.findViewById(R.id.high);
        this.lowText = detailsView.findViewById(R.id.low);
        this.closeText = detailsView.findViewById(R.id.close);
        this.rateText = detailsView.findViewById(R.id.rate);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_kline_demo, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // getArguments must be non-null, so the fragment is expected to come from newInstance with
        // a bundle; the type defaults to tabbed.
        this.stockCode = getArguments().getString(ARG_CODE);
        this.cycle = getArguments().getString(ARG_CYCLE);
        this.type = getArguments().getInt("type", TYPE_TABBED);
        // Views are bound before the request starts, because the response callback writes into
        // them.
        initViews(view);
        loadInitialData();
    }

    /**
     * Shows the values for the candle just before getLastVisibleIndex; with last visible index 120
     * it uses item 119. At 0, or past the end of the list, the entry is null, so the MA text stays
     * and updateStockIndexText does nothing.
     */
    @Override
    public void onRenderChanged() {
        KLineRender lineRender =this.klineLayout.getKLineView().getRender();
        KLineColors lineColors = lineRender.getColors();
        List<CandleData> items = lineRender.getEntrySet().getEntries();
        int itemSize = lineRender.getLastVisibleIndex() - 1;
        CandleData entry =  itemSize >= 0 && items.size() > itemSize ? (CandleData) items.get(itemSize) : null;
        if (entry != null) {
            this.maText.setText(formatMaHighlight(lineColors, lineRender.getEntrySet(), entry, itemSize));
        }
        updateStockIndexText(entry, lineColors, itemSize, lineRender);
    }

    /**
     * Touch selection works only in tabbed mode and only inside the chart rectangle; the render
     * must be a DetailRender for the cast.
     */
    @Override
    public void onKLineTouched(MotionEvent motionEvent, float x, float y) {
        if (this.type == TYPE_TABBED) {
            DetailRender detailRender = (DetailRender) this.klineLayout.getKLineView().getRender();
            if (detailRender.getChartRect().contains(x, y)) {
                detailRender.selectAt(x, y);
            }
        }
    }

    /**
     * Unlike touches, taps inside the chart are forwarded to the host activity in both modes.
     */
    @Override
    public void onChartTap(MotionEvent motionEvent, float x, float y) {
        DetailRender detailRender = (DetailRender) this.klineLayout.getKLineView().getRender();
        if (detailRender.getChartRect().contains(x, y)) {
            notifyRectClicked();
        }
    }

    /**
     * Shows the left spinner and asks for more rows. A successful callback with refresh true hides
     * the spinner again through applyRefresh.
     */
    @Override
    public void onLeftRefresh() {
        this.leftLoading.setVisibility(View.VISIBLE);
        requestKlineData(true);
    }

    /**
     * Advances to the next tab and wraps around: with eight tabs, index 7 goes back to 0.
     */
    @Override
    public void onIndexTabClick(float x, float y) {
        this.selectedIndex++;
        if (this.selectedIndex > this.indexTabNames.length - 1) {
            this.selectedIndex = 0;
        }
        selectIndexTab(this.indexTabNames[this.selectedIndex]);
    }

    /**
     * Updates both texts for the chosen candle and opens details for the same position in entries,
     * so entries and the render's set must be in the same order.
     */
    @Override
    public void onKLinePointSelected(CandleData entry, int position, float x, float y) {
        KLineRender lineRender =this.klineLayout.getKLineView().getRender();
        KLineColors lineColors = lineRender.getColors();
        this.maText.setText(formatMaHighlight(lineColors, lineRender.getEntrySet(), entry, position));
        showDetailsAt(position);
        updateStockIndexText(entry, lineColors, position, lineRender);
    }

    /**
     * Tells the host first, then restores the texts to the last visible candle, as onRenderChanged
     * does.
     */
    @Override
    public void onDetailsClosed() {
        notifyDetailsClosed();
        DetailRender detailRender = (DetailRender) this.klineLayout.getKLineView().getRender();
        KLineColors lineColors = detailRender.getColors();
        List<CandleData> items = detailRender.getEntrySet().getEntries();
        int itemSize = detailRender.getLastVisibleIndex() - 1;
        CandleData entry = itemSize >= 0 && items.size() > itemSize ? (CandleData) items.get(itemSize) : null;
        if (entry != null) {
            this.maText.setText(formatMaHighlight(lineColors, detailRender.getEntrySet(), entry, itemSize));
        }
        updateStockIndexText(entry, lineColors, itemSize, detailRender);
    }

    @Override
    public void onReady() {
    }

    /**
     * Reloads only for request 100 with Activity.RESULT_OK (-1); a cancelled settings screen
     * changes nothing.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (i == 100 && i2 == -1) {
            reloadAfterSettings();
        }
        super.onActivityResult(i, i2, intent);
    }

    /**
     * Every view registered here other than the settings button is a tab button whose tag is its
     * name.
     */
    @Override
    public void onClick(View view) {
        if (view == this.settingButton) {
            startActivityForResult(new Intent(getActivity(), KLineSettingActivity.class), 100);
        } else {
            selectIndexTab(view.getTag());
        }
    }

    /**
     * Persists the index tab order as a comma-joined string and the selected tab name in a private
     * SharedPreferences file. Order and selection are read and written independently.
     */
    public static final class TabPrefs {
        private static final String[] DEFAULT_TABS = new String[]{INDEX_VOL, INDEX_MACD, INDEX_RSI, INDEX_KDJ, INDEX_BOLL, INDEX_WR, INDEX_BIAS, INDEX_DMI};
        private static final String KEY_INDEX = "index_tab_key";
        private static final String KEY_TABS = "index_tabs_order";
        private static final String NAME = "kline_index_tab";

        /**
         * Joins names with commas and no trailing comma; for example VOL and MACD give VOL,MACD.
         * apply writes asynchronously.
         */
        private static void writeTabs(Context context, String key, String[] tabs) {
            SharedPreferences prefs = getPrefs(context);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < tabs.length; i++) {
                sb.append(tabs[i]);
                if (i < tabs.length - 1) {
                    sb.append(",");
                }
            }
            prefs.edit().putString(key, sb.toString()).apply();
        }

        /**
         * Defaults to VOL when nothing is saved.
         */
        private String readSelectedTab(Context context) {
            return getPrefs(context).getString(KEY_INDEX, KLineFragment.INDEX_VOL);
        }

        private static SharedPreferences getPrefs(Context context) {
            // Mode 0 is Context.MODE_PRIVATE.
            return context.getSharedPreferences(NAME, 0);
        }

        // Saved tabs that are still known come first, then any default tab not yet listed.
        private static String[] readTabOrder(Context context, String key, String[] defaultTabs) {
            // When nothing is saved, the default array itself is returned, not a copy.
            String spString = getPrefs(context).getString(key, null);
            if (spString == null) {
                return defaultTabs;
            }
            // LinkedHashMap keeps first-insertion order and ignores repeated keys. Duplicates in
            // the saved text therefore collapse, and a default that is already present keeps its
            // saved place. Saved RSI,VOL,XYZ gives RSI, VOL, then MACD, KDJ, BOLL, WR, BIAS and
            // DMI.
            Map<String, String> map = new LinkedHashMap<>();
            String[] split = spString.split(",");
            int length = split.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                String str = split[i];
                // Blank and unknown names are skipped, so a stored tab that is no longer among the
                // defaults disappears; XYZ in the example above is dropped this way.
                if (!(str == null || "".equals(str.trim()) || !containsTab(defaultTabs, str))) {
                    map.put(str, str);
                }
                i++;
            }
            for (String defaultName : defaultTabs) {
                map.put(defaultName, defaultName);
            }
            String[] strArr = new String[map.size()];
            int index = 0;
            Iterator<String> it = map.keySet().iterator();
            while (it.hasNext()) {
                strArr[index] = (String) it.next();
                index++;
            }
            return strArr;
        }

        /**
         * Exact, case-sensitive match.
         */
        private static boolean containsTab(String[] tabs, String target) {
            for (String tab : tabs) {
                if (tab.equals(target)) {
                    return true;
                }
            }
            return false;
        }

        private void writeSelectedTab(Context context, String str) {
            getPrefs(context).edit().putString(KEY_INDEX, str).apply();
        }

        /**
         * Reads the order used to build the tab buttons; the result always includes every default
         * tab.
         */
        public String[] loadTabOrder(Context context) {
            return readTabOrder(context, KEY_TABS, DEFAULT_TABS);
        }

        /**
         * Writes an order that loadTabOrder reads back; only names in DEFAULT_TABS survive that
         * read.
         */
        public void saveTabOrder(Context context, String[] strArr) {
            writeTabs(context, KEY_TABS, strArr);
        }
    }

    /**
     * Handles one response; refresh is the isFetchMore flag chosen in requestKlineData.
     */
    public final class KlineRequestCallback extends RequestCallback<List<KLineEntry>> {
        private boolean refresh;

        public KlineRequestCallback(boolean refresh) {
            this.refresh = refresh;
        }

        /**
         * Order matters. Rows are prepended to entries and converted into entrySet, the set is
         * loaded and handed to the view, and the view is refreshed. Only then are the texts
         * recomputed from the new candles.
         */
        @Override
        public void onSuccess(List<KLineEntry> list) {
            super.onSuccess(list);
            Tracer.getInstance().mark();
            // addAll at index 0 puts the new rows before any kept ones, while the refresh branch
            // of loadEntries replaces entrySet with these rows alone.
            KLineFragment.getEntries(KLineFragment.this).addAll(0, list);
            Tracer.getInstance().mark();
            KLineFragment.this.loadEntries(list, this.refresh);
            Tracer.getInstance().mark();
            KLineFragment.getEntrySet(KLineFragment.this).load(KLineFragment.this.getContext());
            Tracer.getInstance().mark();
            KLineFragment.getKLineLayout(KLineFragment.this).getKLineView().setEntrySet(KLineFragment.getEntrySet(KLineFragment.this));
            Tracer.getInstance().mark();
            KLineFragment.refreshKLineView(KLineFragment.this, this.refresh, list.size());
            Tracer.getInstance().mark();
            KLineFragment.refreshRender(KLineFragment.this);
            Tracer.getInstance().mark();
        }

        /**
         * Shows the third argument as a short toast; the chart data is left unchanged.
         */
        @Override
        public void onFailure(int i, int i2, String str, String str2) {
            super.onFailure(i, i2, str, str2);
            Toast.makeText(KLineFragment.this.getActivity(), str, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Converts server rows to CandleData. When r is false it appends to entrySet with month-start
     * flags; when r is true it replaces the set with the new rows and sets no flags.
     */
    public void loadEntries(List<KLineEntry> kLineEntries, boolean r) {
        if (!r) {
            // The first candle and the first candle of each new month are flagged.
            int lastMonth = 0;
            for (int i = 0; i < kLineEntries.size(); i++) {
                KLineEntry kEntry = (KLineEntry) kLineEntries.get(i);
                CandleData candleData = new CandleData(
                        (float) kEntry.openPrice,
                        (float) kEntry.heightPrice,
                        (float) kEntry.lowPrice,
                        (float) kEntry.closePrice,
                        (float) kEntry.volumn,
                        kEntry.datetime);
                String dateStr = kEntry.datetime;
                int currentMonth = parseMonth(dateStr);
                if (i == 0) {
                    candleData.setMonthStart(true);
                } else if (currentMonth > 0 && currentMonth < 13 && lastMonth != currentMonth) {
                    candleData.setMonthStart(true);
                }
                this.entrySet.add(candleData);
                lastMonth = currentMonth;
            }
        } else {
            List<CandleData> newEntries = new ArrayList<>();
            for (int i = 0; i < kLineEntries.size(); i++) {
                KLineEntry kEntry = (KLineEntry) kLineEntries.get(i);
                newEntries.add(new CandleData(
                        (float) kEntry.openPrice,
                        (float) kEntry.heightPrice,
                        (float) kEntry.lowPrice,
                        (float) kEntry.closePrice,
                        (float) kEntry.volumn,
                        kEntry.datetime));
            }
            this.entrySet.setEntries(newEntries);
        }
    }
}
