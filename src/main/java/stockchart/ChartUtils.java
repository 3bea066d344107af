/*
 * Shared static helpers for the chart views: converting between dp and pixels, reformatting date
 * strings, reading the KLineView style attributes into a ChartStyle, and turning a volume count
 * into a short string with a Chinese unit suffix. The only state is DECIMAL_FORMAT. It is a single
 * formatter shared by every caller, and formatVolume reconfigures it on each call. parseChartStyle
 * needs the view's Context and AttributeSet, and it returns a newly filled ChartStyle that the
 * caller owns.
 */
package stockchart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.afon.stockchart.R;

import app.indicator2.AxisPosition;
import app.indicator2.XMarkerAlign;
import app.indicator2.YMarkerAlign;
import app.indicator2.ChartStyle;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChartUtils {

    /**
     * Scales by the display density and adds 0.5 before truncating to int, which rounds positive
     * results to the nearest pixel. At density 2.75, 10dp gives 27.5 + 0.5 = 28.0, so 28px.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Inverse of dpToPx with the same add-0.5-then-truncate rounding, so fractions are lost in a
     * round trip. At density 2.75, 10.3dp becomes 28px, and 28 / 2.75 = 10.18 + 0.5 = 10.68
     * truncates back to 10dp.
     */
    public static int pxToDp(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    //缓存处理df
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00");

    /**
     * Parses date with srcPattern and prints it again with formatPattern, both under Locale.CANADA
     * so the output does not depend on the device locale. Only ParseException is caught. Text that
     * does not match is returned unchanged, so a caller cannot tell a failed parse from a no-op.
     * An invalid pattern throws from the SimpleDateFormat constructor uncaught. Text after the
     * matched prefix is ignored by SimpleDateFormat.parse(String).
     */
    public static String reformatDate(String date, String srcPattern, String formatPattern) {
        try {
            SimpleDateFormat originFormat = new SimpleDateFormat(srcPattern, Locale.CANADA);
            Date srcDate = originFormat.parse(date);
            SimpleDateFormat resultFormat = new SimpleDateFormat(formatPattern, Locale.CANADA);
            // Reassigning the parameter lets the single return below yield the reformatted text on
            // success and the original input on failure.
            date = resultFormat.format(srcDate);
        } catch (ParseException e) {
        }

        return date;
    }

    /**
     * Keeps only the year and month of a yyyy-MM-dd string. Input that does not start in that
     * shape comes back as given, through the fallback in reformatDate.
     */
    public static String toYearMonth(String date) {
        return reformatDate(date, "yyyy-MM-dd", "yyyy-MM");
    }

    public static ChartStyle parseChartStyle(Context context, AttributeSet attrs, int defStyle) {
        // defStyle fills both the default-style-attribute slot and the default-style-resource slot
        // of obtainStyledAttributes. These are consulted for values not set directly in attrs.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable
                .KLineView, defStyle, defStyle);
        // Starts from a fresh ChartStyle so each getter below supplies that field's built-in
        // default. Every getDimension, getColor or getInteger call returns this fallback when the
        // attribute is absent, so fields not mentioned in XML keep their defaults.
        ChartStyle chartStyle = new ChartStyle();

        try {
            //axisLabel
            chartStyle.setAxisTextSize(typedArray.getDimension(R.styleable.KLineView_xLabelSize,
                    chartStyle.getAxisTextSize()));
            chartStyle.setAxisTextColor(typedArray.getColor(R.styleable.KLineView_xLabelColor,
                    chartStyle.getAxisTextColor()));
            // The xLabelViewHeight attribute sets the axis line width, and the yLabel attributes
            // that follow set the legend text. The XML names therefore do not map one-to-one onto
            // the ChartStyle fields.
            chartStyle.setAxisLineWidth(typedArray.getDimension(R.styleable.KLineView_xLabelViewHeight,
                    chartStyle.getAxisLineWidth()));

            chartStyle.setLegendTextSize(typedArray.getDimension(R.styleable.KLineView_yLabelSize,
                    chartStyle.getLegendTextSize()));
            chartStyle.setLegendTextColor(typedArray.getColor(R.styleable.KLineView_yLabelColor,
                    chartStyle.getLegendTextColor()));
            // Enum attributes are read as plain integers and used as an index into values(), so
            // the XML value must be a valid AxisPosition ordinal. An out-of-range number throws
            // ArrayIndexOutOfBoundsException here, and the finally block still recycles the array.
            int labelAlignInt = typedArray.getInteger(R.styleable.KLineView_yLabelAlign,
                    AxisPosition.LEFT.ordinal());
            chartStyle.setLabelAlignment(AxisPosition.values()[labelAlignInt]);

            //axisTick
            chartStyle.setAxisSize(typedArray.getDimension(R.styleable.KLineView_axisSize,
                    chartStyle.getAxisSize()));
            chartStyle.setAxisColor(typedArray.getColor(R.styleable.KLineView_axisColor,
                    chartStyle.getAxisColor()));
            // gridSize feeds the axis tick size, while gridColor below sets a separate grid color
            // field.
            chartStyle.setAxisTickSize(typedArray.getDimension(R.styleable.KLineView_gridSize,
                    chartStyle.getAxisTickSize()));
            chartStyle.setGridColor(typedArray.getColor(R.styleable.KLineView_gridColor,
                    chartStyle.getGridColor()));
            chartStyle.setHighlightWidth(typedArray.getDimension(R.styleable.KLineView_highlightSize,
                    chartStyle.getHighlightWidth()));
            chartStyle.setHighlightColor(typedArray.getColor(R.styleable.KLineView_highlightColor,
                    chartStyle.getHighlightColor()));

            //markerView
            chartStyle.setMarkerBorderSize(typedArray.getDimension(R.styleable
                                    .KLineView_markerBorderSize,
                            chartStyle.getMarkerBorderSize()));
            chartStyle.setMarkerBorderColor(typedArray.getColor(R.styleable
                    .KLineView_markerBorderColor, chartStyle.getMarkerBorderColor()));
            chartStyle.setMarkerBackground(typedArray.getColor(R.styleable
                    .KLineView_markerBackground, chartStyle.getMarkerBackground()));
            chartStyle.setMarkerTextSize(typedArray.getDimension(R.styleable
                    .KLineView_markerTextSize, chartStyle.getMarkerTextSize()));
            chartStyle.setMarkerTextColor(typedArray.getColor(R.styleable
                    .KLineView_markerTextColor, chartStyle.getMarkerTextColor()));
            // xMarkerAlign is stored as the value format and yMarkerAlign as the legend format.
            // Each defaults to its AUTO constant's ordinal and is bound by the same ordinal-range
            // rule as the label alignment.
            int valueFormatInt = typedArray.getInteger(R.styleable.KLineView_xMarkerAlign,
                    XMarkerAlign.AUTO.ordinal());
            chartStyle.setValueFormat(XMarkerAlign.values()[valueFormatInt]);

            int legendFormatInt = typedArray.getInteger(R.styleable.KLineView_yMarkerAlign,
                    YMarkerAlign.AUTO.ordinal());
            chartStyle.setLegendFormat(YMarkerAlign.values()[legendFormatInt]);

            //timeline chart
            chartStyle.setTimeLineSize(typedArray.getDimension(R.styleable.KLineView_timeLineSize,
                    chartStyle.getTimeLineSize()));
            chartStyle.setTimeLineColor(typedArray.getColor(R.styleable.KLineView_timeLineColor,
                    chartStyle.getTimeLineColor()));
            // A count rather than a dimension, so getInteger is used and no density scaling
            // applies. The same holds for the visible count and zoom steps below.
            chartStyle.setTimeLineMaxCount(typedArray.getInteger(R.styleable
                            .KLineView_timeLineMaxCount,
                    chartStyle.getTimeLineMaxCount()));

            //candle stick chart
            chartStyle.setCandleBorderWidth(typedArray.getDimension(R.styleable
                            .KLineView_candleBorderSize,
                    chartStyle.getCandleBorderWidth()));
            chartStyle.setCandleExtremumLabelSize(typedArray.getDimension(R.styleable
                    .KLineView_candleExtremumLabelSize, chartStyle.getCandleExtremumLabelSize()));
            chartStyle.setCandleExtremumLableColor(typedArray.getColor(R.styleable
                    .KLineView_candleExtremumLableColor, chartStyle.getCandleExtremumLableColor()));
            chartStyle.setShadowSize(typedArray.getDimension(R.styleable.KLineView_shadowSize,
                    chartStyle.getShadowSize()));

            chartStyle.setCandleUpColor(typedArray.getColor(R.styleable.KLineView_increasingColor,
                    chartStyle.getCandleUpColor()));
            chartStyle.setCandleDownColor(typedArray.getColor(R.styleable.KLineView_decreasingColor,
                    chartStyle.getCandleDownColor()));
            chartStyle.setNeutralColor(typedArray.getColor(R.styleable.KLineView_neutralColor,
                    chartStyle.getNeutralColor()));

            chartStyle.setPortraitDefaultVisibleCount(typedArray.getInteger(R.styleable
                            .KLineView_portraitDefaultVisibleCount,
                    chartStyle.getPortraitDefaultVisibleCount()));
            chartStyle.setZoomInTimes(typedArray.getInteger(R.styleable.KLineView_zoomInTimes,
                    chartStyle.getZoomInTimes()));
            chartStyle.setZoomOutTimes(typedArray.getInteger(R.styleable.KLineView_zoomOutTimes,
                    chartStyle.getZoomOutTimes()));
            // Paint.Style ordinals are FILL 0, STROKE 1 and FILL_AND_STROKE 2. increasingStyle
            // becomes the fill style and decreasingStyle the stroke style, and both fall back to
            // FILL when unset.
            int fillStyle = typedArray.getInteger(R.styleable.KLineView_increasingStyle, Paint
                    .Style.FILL.ordinal());
            chartStyle.setFillStyle(Paint.Style.values()[fillStyle]);
            int strokeStyle = typedArray.getInteger(R.styleable.KLineView_decreasingStyle, Paint
                    .Style.FILL.ordinal());
            chartStyle.setStrokeStyle(Paint.Style.values()[strokeStyle]);

            chartStyle.setTrendBringPriceColor(typedArray.getColor(R.styleable
                            .KLineView_trendBringPriceColor,
                    chartStyle.getTrendBringPriceColor()));
            chartStyle.setTrendHighPriceColor(typedArray.getColor(R.styleable
                            .KLineView_trendHighPriceColor,
                    chartStyle.getTrendHighPriceColor()));
            chartStyle.setTrendPriceSize(typedArray.getDimension(R.styleable.KLineView_trendPriceSize,
                    chartStyle.getTrendPriceSize()));
            chartStyle.setTrendLineColor(typedArray.getColor(R.styleable.KLineView_trendLineColor,
                    chartStyle.getTrendLineColor()));


            // volume chart
            chartStyle.setVolumeMaLineSize(typedArray.getDimension(R.styleable
                            .KLineView_volumeMaLineSize,
                    chartStyle.getVolumeMaLineSize()));
            chartStyle.setVolumeMa5Color(typedArray.getColor(R.styleable.KLineView_volumeMa5Color,
                    chartStyle.getVolumeMa5Color()));
            chartStyle.setVolumeMa10Color(typedArray.getColor(R.styleable.KLineView_volumeMa10Color,
                    chartStyle.getVolumeMa10Color()));

            // ma
            chartStyle.setMaLineSize(typedArray.getDimension(R.styleable.KLineView_maLineSize,
                    chartStyle.getMaLineSize()));
            chartStyle.setMa5Color(typedArray.getColor(R.styleable.KLineView_ma5Color,
                    chartStyle.getMa5Color()));
            chartStyle.setMa10Color(typedArray.getColor(R.styleable.KLineView_ma10Color,
                    chartStyle.getMa10Color()));
            chartStyle.setMa20Color(typedArray.getColor(R.styleable.KLineView_ma20Color,
                    chartStyle.getMa20Color()));
            chartStyle.setMaTextSize(typedArray.getDimension(R.styleable.KLineView_maTextSize,
                    chartStyle.getMaTextSize()));
            chartStyle.setMaTextColor(typedArray.getColor(R.styleable.KLineView_maTextColor,
                    chartStyle.getMaTextColor()));

            // boll
            chartStyle.setBollLineSize(typedArray.getDimension(R.styleable.KLineView_bollLineSize,
                    chartStyle.getBollLineSize()));
            chartStyle.setBollMidLineColor(typedArray.getColor(R.styleable.KLineView_bollMidLineColor,
                    chartStyle.getBollMidLineColor()));
            chartStyle.setBollUpperLineColor(typedArray.getColor(R.styleable.KLineView_bollUpperLineColor,
                    chartStyle.getBollUpperLineColor()));
            chartStyle.setBollLowerLineColor(typedArray.getColor(R.styleable.KLineView_bollLowerLineColor,
                    chartStyle.getBollLowerLineColor()));
            chartStyle.setBollTextSize(typedArray.getDimension(R.styleable.KLineView_bollTextSize,
                    chartStyle.getBollTextSize()));
            chartStyle.setBollTextColor(typedArray.getColor(R.styleable.KLineView_bollTextColor,
                    chartStyle.getBollTextColor()));

            // kdj
            chartStyle.setKdjWidth(typedArray.getDimension(R.styleable.KLineView_kdjLineSize,
                    chartStyle.getKdjWidth()));
            chartStyle.setKdjKLineColor(typedArray.getColor(R.styleable.KLineView_kdjKLineColor,
                    chartStyle.getKdjKLineColor()));
            chartStyle.setKdjDLineColor(typedArray.getColor(R.styleable.KLineView_kdjDLineColor,
                    chartStyle.getKdjDLineColor()));
            chartStyle.setKdjJLineColor(typedArray.getColor(R.styleable.KLineView_kdjJLineColor,
                    chartStyle.getKdjJLineColor()));
            chartStyle.setKdjTextSize(typedArray.getDimension(R.styleable.KLineView_kdjTextSize,
                    chartStyle.getKdjTextSize()));
            chartStyle.setKdjTextColor(typedArray.getColor(R.styleable.KLineView_kdjTextColor,
                    chartStyle.getKdjTextColor()));

            // macd
            chartStyle.setMacdLineSize(typedArray.getDimension(R.styleable.KLineView_macdLineSize,
                    chartStyle.getMacdLineSize()));
            chartStyle.setMacdHighlightTextColor(typedArray.getColor(R.styleable.KLineView_macdHighlightTextColor,
                    chartStyle.getMacdHighlightTextColor()));
            chartStyle.setDeaLineColor(typedArray.getColor(R.styleable.KLineView_deaLineColor,
                    chartStyle.getDeaLineColor()));
            chartStyle.setDiffLineColor(typedArray.getColor(R.styleable.KLineView_diffLineColor,
                    chartStyle.getDiffLineColor()));
            chartStyle.setMacdTextSize(typedArray.getDimension(R.styleable.KLineView_macdTextSize,
                    chartStyle.getMacdTextSize()));
            chartStyle.setMacdTextColor(typedArray.getColor(R.styleable.KLineView_macdTextColor,
                    chartStyle.getMacdTextColor()));

            // rsi
            chartStyle.setRsiWidth(typedArray.getDimension(R.styleable.KLineView_rsiLineSize,
                    chartStyle.getRsiWidth()));
            chartStyle.setRsi1LineColor(typedArray.getColor(R.styleable.KLineView_rsi1LineColor,
                    chartStyle.getRsi1LineColor()));
            chartStyle.setRsi2LineColor(typedArray.getColor(R.styleable.KLineView_rsi2LineColor,
                    chartStyle.getRsi2LineColor()));
            chartStyle.setRsi3LineColor(typedArray.getColor(R.styleable.KLineView_rsi3LineColor,
                    chartStyle.getRsi3LineColor()));
            chartStyle.setRsiTextSize(typedArray.getDimension(R.styleable.KLineView_rsiTextSize,
                    chartStyle.getRsiTextSize()));
            chartStyle.setRsiTextColor(typedArray.getColor(R.styleable.KLineView_rsiTextColor,
                    chartStyle.getRsiTextColor()));

            // W&R
            chartStyle.setWrLineSize(typedArray.getDimension(R.styleable.KLineView_wrLineSize,
                    chartStyle.getWrLineSize()));
            chartStyle.setWrColor(typedArray.getColor(R.styleable.KLineView_wrLineColor,
                    chartStyle.getWrColor()));
            // Bias
            chartStyle.setBiasLineSize(typedArray.getDimension(R.styleable.KLineView_biasLineSize,
                    chartStyle.getBiasLineSize()));
            chartStyle.setBias1LineColor(typedArray.getColor(R.styleable.KLineView_bias1LineColor,
                    chartStyle.getBias1LineColor()));
            chartStyle.setBias2LineColor(typedArray.getColor(R.styleable.KLineView_bias2LineColor,
                    chartStyle.getBias2LineColor()));
            chartStyle.setBias3LineColor(typedArray.getColor(R.styleable.KLineView_bias3LineColor,
                    chartStyle.getBias3LineColor()));
            // DMI
            chartStyle.setDmiLineSize(typedArray.getDimension(R.styleable.KLineView_dmiLineSize,
                    chartStyle.getDmiLineSize()));
            chartStyle.setPdiLineColor(typedArray.getColor(R.styleable.KLineView_pdiLineColor,
                    chartStyle.getPdiLineColor()));
            chartStyle.setMdiLineColor(typedArray.getColor(R.styleable.KLineView_mdiLineColor,
                    chartStyle.getMdiLineColor()));
            chartStyle.setAdxLineColor(typedArray.getColor(R.styleable.KLineView_adxLineColor,
                    chartStyle.getAdxLineColor()));
            chartStyle.setAdxrLineColor(typedArray.getColor(R.styleable.KLineView_adxrLineColor,
                    chartStyle.getAdxrLineColor()));

            //loading Text
            chartStyle.setLoadingTextSize(typedArray.getDimension(R.styleable.KLineView_loadingTextSize,
                    chartStyle.getLoadingTextSize()));
            chartStyle.setLoadingTextColor(typedArray.getColor(R.styleable.KLineView_loadingTextColor,
                    chartStyle.getLoadingTextColor()));
            // getString returns null for an absent attribute. TextUtils.isEmpty treats null and an
            // empty string alike, so either case keeps the ChartStyle's own loading text instead
            // of blanking it.
            String text = typedArray.getString(R.styleable.KLineView_loadingText);
            if (!TextUtils.isEmpty(text)) {
                chartStyle.setLoadingText(text);
            }
            //errorText
            chartStyle.setEmptyTextSize(typedArray.getDimension(R.styleable.KLineView_errorTextSize,
                    chartStyle.getEmptyTextSize()));
            chartStyle.setEmptyTextColor(typedArray.getColor(R.styleable.KLineView_errorTextColor,
                    chartStyle.getEmptyTextColor()));
            // The same local is reused for the error text, which is stored as the empty-state text
            // under the same null-or-empty rule.
            text = typedArray.getString(R.styleable.KLineView_errorText);
            if (!TextUtils.isEmpty(text)) {
                chartStyle.setEmptyText(text);
            }

        } finally {
            // A TypedArray must be recycled once and not read afterwards. Doing it in finally
            // releases it even when an enum index or a getter throws, and every value has already
            // been copied into chartStyle by this point.
            typedArray.recycle();
        }

        return chartStyle;
    }

    /**
     * Picks a unit by magnitude and prints two decimals with the shared DECIMAL_FORMAT. Below
     * 10000 the value is truncated to an int with no decimals, so 5000.7 prints 5000 with the base
     * suffix. 123456 falls in the second band: 123456 / 10^4 = 12.3456 prints as 12.35 with the
     * 10^4 suffix. 3.5 × 10^9 falls in the third band and prints 35.00 with the 10^8 suffix.
     */
    public static String formatVolume(float volume) {
        // Re-asserts the two-digit maximum on the shared formatter, which any other caller may
        // reconfigure. Only the maximum is reset here; the minimum still comes from the pattern
        // "0.00".
        DECIMAL_FORMAT.setMaximumFractionDigits(2);
        // Band limits are 10^8 and 10^12 as doubles, and the float volume is widened for each
        // comparison.
        double y1 = Math.pow(10, 8);
        double y2 = Math.pow(10, 12);
        if (volume < 10000) {
            return ((int) volume) + "手";
        } else if (volume < y1) {
            return DECIMAL_FORMAT.format(volume / Math.pow(10, 4)) + "万手";
        } else if (volume < y2) {
            return DECIMAL_FORMAT.format(volume / Math.pow(10, 8)) + "亿手";
        } else if (volume > y2) {
            // Values above 10^12 are divided by 10^12 and get the largest suffix.
            return DECIMAL_FORMAT.format(volume / Math.pow(10, 12)) + "万亿手";
        } else {
            return "0手";
        }
    }
}
