/*
 * Holds the mutable drawing settings for the charts: text sizes, line widths, colour ints, Paint
 * styles, display strings and a few counts, each seeded with a default when the object is built.
 * Every setting is a public field, and most also have a plain getter and setter that read and
 * write that same field, so a value set either way is seen both ways. No setter validates or
 * clamps its argument, and each setter writes only its own field. The one computed accessor,
 * seriesColorAt, maps a non-negative index onto the fixed five-entry seriesColors palette.
 */
package app.indicator2;

import android.graphics.Paint;

/**
 * The class declares no constructor, so the implicit no-argument one runs every field initialiser
 * and each new instance starts from the same defaults; no method derives one field from another.
 */
public class ChartStyle {
    /**
     * axisTextSize shares its default of 21 with every other field whose name ends in TextSize,
     * but each is a separate field, so resizing one kind of label leaves the rest unchanged.
     */
    public float axisTextSize = 21;
    /**
     * Colours in this class are packed ARGB ints in the android.graphics form, alpha byte first;
     * every colour default here starts with 0xff and so is fully opaque.
     */
    public int axisTextColor= 0xff282B34;
    public float axisLineWidth = 50;
    public float labelTextSize = 21;
    public int labelTextColor= 0xff282B34;
    /**
     * labelAlignment, valueFormat and legendFormat hold enum constants; their setters also accept
     * null, and the matching getters then hand null back unchanged.
     */
    public AxisPosition labelAlignment = AxisPosition.LEFT;

    /**
     * gridLineWidth, axisTickSize and borderWidth start at 1, the thinnest widths here; their
     * setters keep a zero or negative width exactly as given.
     */
    public float gridLineWidth = 1;
    public int gridLineColor= 0xffDDDDDD;
    public float axisTickSize = 1;
    /**
     * gridColor starts equal to gridLineColor but is a separate field with its own getter and
     * setter, so once either is set the two can differ.
     */
    public int gridColor = 0xffDDDDDD;
    public float borderWidth = 1;
    public int borderColor = 0xff888888;
    /**
     * legendScale is a float while legendMargin and legendWidth are ints, so those two setters
     * take whole values only.
     */
    public float legendScale = 1;
    public int legendColor = 0xff282B34;
    public int legendMargin = 0;


    /**
     * titleTextSize and titleTextColor start at 21 and at the same value as axisTextColor, yet
     * change independently through their own setters.
     */
    public float titleTextSize = 21;
    public int titleTextColor= 0xff282B34;


    /**
     * valueFormat is typed XMarkerAlign and legendFormat YMarkerAlign; both start at AUTO and
     * change only through setValueFormat, setLegendFormat or a direct write.
     */
    public XMarkerAlign valueFormat = XMarkerAlign.AUTO;

    public YMarkerAlign legendFormat = YMarkerAlign.AUTO;
    public float legendLineWidth = 2;
    public int legendLineColor = 0xff82B1FF;

    /**
     * legendWidth is an int while most other legend sizes are floats, so setLegendWidth cannot
     * take a fractional width.
     */
    public int legendWidth = 240;
    public float legendIconWidth = 3;
    public float legendLabelSize = 21;
    public int legendLabelColor = 0xff282B34;
    public float legendIconSize = 4;


    /**
     * borderAccentColor is independent of borderColor; setBorderColor and setBorderAccentColor
     * each touch only their own field.
     */
    public int borderAccentColor = 0xffDC0000;
    public int pointColor = 0xff097C25;
    public int pointBorderColor = 0xff7B828B;
    /**
     * maxCount, portraitDefaultVisibleCount and timeLineMaxCount are separate int counts with
     * defaults 50, 60 and 241; nothing in this class ties one to another or bounds them.
     */
    public int maxCount = 50;


    /**
     * precision and decimals both default to 3 but are separate fields, so setting one leaves the
     * other as it was.
     */
    public int precision = 3;


    public int decimals = 3;

    /**
     * fillStyle and strokeStyle start at the matching Paint.Style constants, but either setter
     * accepts any Paint.Style, FILL_AND_STROKE included, since neither checks its argument.
     */
    public Paint.Style fillStyle = Paint.Style.FILL;
    public Paint.Style strokeStyle = Paint.Style.STROKE;
    public int selectionColor = 0xffFFB636;
    public int selectionBorderColor= 0xffF15556;
    public int selectionTextColor = 0xffE71925;
    public float selectionTextSize = 21;


    /**
     * The array reference is final, so its length stays five for the life of the object, but its
     * entries can still be overwritten through getSeriesColors, which returns this same array.
     */
    public final int[] seriesColors = new int[]{
            0xff333333,
            0xffF8C300,
            0xffE01DE6,
            0xff00A000,
            0xff39609A
    };

    /**
     * candleWidth and candleBorderWidth both default to 2 and are set independently by
     * setCandleWidth and setCandleBorderWidth.
     */
    public float candleWidth= 2;
    public int candleUpColor= 0xffF8C300;
    public int candleDownColor=  0xffE01DE6;
    public float candleBorderWidth = 2;

    /**
     * The volume flat, up and down colours start with the same values as seriesColors entries 0, 1
     * and 2, as do the macd, wr and extra triples below; being plain ints, they keep their values
     * when the palette array is edited.
     */
    public int volumeFlatColor = 0xff333333;
    public int volumeUpColor=  0xffF8C300;
    public int volumeDownColor= 0xffE01DE6;
    public float volumeWidth = 2;

    public int macdFlatColor  = 0xff333333;
    public int macdUpColor= 0xffF8C300;
    public int macdDownColor= 0xffE01DE6;
    /**
     * highlightWidth and highlightColor are read through getHighlightWidth and getHighlightColor
     * and are unrelated to the selection settings below.
     */
    public float highlightWidth = 2;
    public int highlightColor= 0xff333333;

    /**
     * alpha and iconTint start equal to candleUpColor and candleDownColor, but they are separate
     * fields, so changing a candle colour leaves them as they were.
     */
    public int alpha = 0xffF8C300;
    public int iconTint= 0xffE01DE6;

    public float kdjWidth= 2;

    /**
     * rsiColor has a default shared by no other field, while rsiFlatColor and rsiUpColor follow
     * the flat and up values of the volume triple.
     */
    public int rsiColor= 0xffF06292;
    public int rsiFlatColor= 0xff333333;
    public int rsiUpColor= 0xffF8C300;
    public float rsiWidth= 2;


    public int wrColor= 0xff333333;
    public int wrUpColor= 0xffF8C300;
    public int wrDownColor= 0xffE01DE6;
    /**
     * wrTextSize has both a setter and a getter and is separate from wrLineSize declared near the
     * end.
     */
    public float wrTextSize = 21;


    public int sarTextColor= 0xff282B34;
    public float sarTextSize = 21;


    public int dmiTextColor= 0xff282B34;
    public float dmiTextSize = 21;


    public int bollTextColor= 0xff282B34;
    public float bollTextSize = 21;


    public int maTextColor= 0xff282B34;
    public float maTextSize = 21;

    public int emaTextColor= 0xff282B34;


    /**
     * dmaWidth and dmaLineWidth are two separate widths, both 2; getDmaWidth and getDmaLineWidth
     * each read only their own field.
     */
    public float dmaWidth = 2;
    public int dmaFlatColor= 0xff333333;

    public float dmaLineWidth = 2;

    /**
     * extraFillColor and extraAltColor start equal to extraUpColor and extraDownColor, so until
     * one of them is set the pairs hold the same values.
     */
    public int extraColor = 0xff333333;
    public int extraUpColor= 0xffF8C300;
    public int extraDownColor= 0xffE01DE6;
    public float extraWidth = 2;
    public int extraTextColor= 0xff333333;
    public int extraFillColor= 0xffF8C300;
    public int extraAltColor= 0xffE01DE6;

    public int emptyBgColor= 0xff76B87B;


    public float loadingTextSize = 21;
    public int loadingTextColor= 0xff282B34;



    /**
     * Reads textSize, a general size declared with the fields near the end of the class and
     * distinct from each indicator's own text size.
     */
    public float getTextSize() {
        return textSize;
    }


    public int getDmaFlatColor() {
        return dmaFlatColor;
    }

    //量柱上涨填充颜色
    public void setVolumeUpColor(int volumeUpColor) {
        this.volumeUpColor = volumeUpColor;
    }

    /**
     * Returns gridColor only; getGridLineColor reads a different field with the same default.
     */
    public int getGridColor() {
        return gridColor;
    }


    public float getDmaWidth() {
        return dmaWidth;
    }

    //量柱下跌填充颜色
    public void setVolumeDownColor(int volumeDownColor) {
        this.volumeDownColor = volumeDownColor;
    }


    //量柱无变化
    public void setVolumeFlatColor(int volumeFlatColor) {
        this.volumeFlatColor = volumeFlatColor;
    }

    public float getCandleBorderWidth() {
        return candleBorderWidth;
    }



    public void setCandleBorderWidth(float candleBorderWidth) {
        this.candleBorderWidth = candleBorderWidth;
    }



    public int getSarTextColor() {
        return sarTextColor;
    }

    public void setSarTextColor(int sarTextColor) {
        this.sarTextColor = sarTextColor;
    }

    public void setWrTextSize(float wrTextSize) {
        this.wrTextSize = wrTextSize;
    }

    /**
     * Returns rsiColor, which is distinct from rsi1LineColor, rsi2LineColor and rsi3LineColor
     * declared later.
     */
    public int getRsiColor() {
        return rsiColor;
    }



    //随机指标的线的宽度
    public float getKdjWidth() {
        return kdjWidth;
    }


    //均线的文字的颜色
    public int getMaTextColor() {
        return maTextColor;
    }

    public void setMaTextColor(int maTextColor) {
        this.maTextColor = maTextColor;
    }



    public void setBollTextSize(float bollTextSize) {
        this.bollTextSize = bollTextSize;
    }

    public int getLegendMargin() {
        return legendMargin;
    }



    public void setLegendMargin(int legendMargin) {
        this.legendMargin = legendMargin;
    }


    /**
     * Writes legendColor only; legendTextColor and legendLabelColor, which share its default, keep
     * their own values.
     */
    public void setLegendColor(int legendColor) {
        this.legendColor = legendColor;
    }





    /**
     * Stores the factor as given; a zero or negative scale is not rejected here.
     */
    public void setLegendScale(float legendScale) {
        this.legendScale = legendScale;
    }


    public float getAxisTickSize() {
        return axisTickSize;
    }


    public int getAxisTextColor() {
        return axisTextColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getAxisTextSize() {
        return axisTextSize;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * axisLineWidth is separate from axisSize further down; each has its own getter and setter.
     */
    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public int getBorderAccentColor() {
        return borderAccentColor;
    }

    public Paint.Style getFillStyle() {
        return fillStyle;
    }


    /**
     * 左边文字的类型
     */
    public AxisPosition getLabelAlignment() {
        return labelAlignment;
    }


    public int getAlpha() {
        return alpha;
    }

    public int getIconTint() {
        return iconTint;
    }

    public float getLabelTextSize() {
        return labelTextSize;
    }

    public int getHighlightColor() {
        return highlightColor;
    }


    //图例文字类型
    public YMarkerAlign getLegendFormat() {
        return legendFormat;
    }


    public float getHighlightWidth() {
        return highlightWidth;
    }


    public int getPrecision() {
        return precision;
    }



    public int getBollTextColor() {
        return bollTextColor;
    }


    public int getDecimals() {
        return decimals;
    }

    public float getDmiTextSize() {
        return dmiTextSize;
    }
    /**
     * Returns loadingText, which starts as "Loading..." and afterwards is whatever setLoadingText
     * last stored, null included.
     */
    public String getLoadingText() {
        return loadingText;
    }

    public int getLoadingTextColor() {
        return loadingTextColor;
    }

    public float getLoadingTextSize() {
        return loadingTextSize;
    }

    public int getVolumeUpColor() {
        return volumeUpColor;
    }

    public int getVolumeDownColor() {
        return volumeDownColor;
    }

    public int getVolumeFlatColor() {
        return volumeFlatColor;
    }


    /**
     * Returns the live palette array, not a copy, so writing an element through it changes what
     * seriesColorAt returns for every caller sharing this object.
     */
    public int[] getSeriesColors() {
        return seriesColors;
    }


    public int getLegendWidth() {
        return legendWidth;
    }

    // Indices past the end of the palette wrap around.
    public int seriesColorAt(int i) {
        return seriesColors[(i + 1) > seriesColors.length ? (i % seriesColors.length) : i];
    }


    //获取图例的线的宽度
    public float getLegendLineWidth() {
        return legendLineWidth;
    }

    public int getRsiUpColor() {
        return rsiUpColor;
    }

    public int getSelectionColor() {
        return selectionColor;
    }

    public int getPointColor() {
        return pointColor;
    }


    public int getSelectionBorderColor() {
        return selectionBorderColor;
    }

    public Paint.Style getStrokeStyle() {
        return strokeStyle;
    }

    public int getSelectionTextColor() {
        return selectionTextColor;
    }

    public int getRsiFlatColor() {
        return rsiFlatColor;
    }


    public float getSelectionTextSize() {
        return selectionTextSize;
    }


    public float getExtraWidth() {
        return extraWidth;
    }


    public int getExtraAltColor() {
        return extraAltColor;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public int getEmptyBgColor() {
        return emptyBgColor;
    }

    public int getLegendTextColor() {
        return legendTextColor;
    }

    public float getCandleWidth() {
        return candleWidth;
    }



    public void setExtraAltColor(int extraAltColor) {
        this.extraAltColor = extraAltColor;
    }

    /**
     * Changes only candleUpColor; volumeUpColor, macdUpColor and the other up colours keep their
     * own values.
     */
    public void setCandleUpColor(int candleUpColor) {
        this.candleUpColor = candleUpColor;
    }

    public void setLegendTextColor(int legendTextColor) {
        this.legendTextColor = legendTextColor;
    }

    public void setCandleWidth(float candleWidth) {
        this.candleWidth = candleWidth;
    }

    /**
     * Writes the general textSize; per-indicator sizes such as maTextSize or kdjTextSize are
     * separate fields and stay unchanged.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setDmaFlatColor(int dmaFlatColor) {
        this.dmaFlatColor = dmaFlatColor;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public void setDmaWidth(float dmaWidth) {
        this.dmaWidth = dmaWidth;
    }

    public void setAxisTextColor(int axisTextColor) {
        this.axisTextColor = axisTextColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setAxisTextSize(float axisTextSize) {
        this.axisTextSize = axisTextSize;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setAxisLineWidth(float axisLineWidth) {
        this.axisLineWidth = axisLineWidth;
    }

    public void setBorderAccentColor(int borderAccentColor) {
        this.borderAccentColor = borderAccentColor;
    }

    /**
     * Stores the XMarkerAlign argument in valueFormat under a different parameter name; null is
     * stored as well.
     */
    public void setValueFormat(XMarkerAlign xMarkerAlign) {
        this.valueFormat = xMarkerAlign;
    }

    public void setFillStyle(Paint.Style fillStyle) {
        this.fillStyle = fillStyle;
    }

    public void setLabelAlignment(AxisPosition labelAlignment) {
        this.labelAlignment = labelAlignment;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public void setIconTint(int iconTint) {
        this.iconTint = iconTint;
    }

    public void setLabelTextSize(float labelTextSize) {
        this.labelTextSize = labelTextSize;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setLegendFormat(YMarkerAlign yMarkerAlign) {
        this.legendFormat = yMarkerAlign;
    }

    public void setHighlightWidth(float highlightWidth) {
        this.highlightWidth = highlightWidth;
    }

    /**
     * Stores any int, negative included; nothing keeps precision in step with decimals.
     */
    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setBollTextColor(int bollTextColor) {
        this.bollTextColor = bollTextColor;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public void setDmiTextSize(float dmiTextSize) {
        this.dmiTextSize = dmiTextSize;
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }

    public void setLoadingTextColor(int loadingTextColor) {
        this.loadingTextColor = loadingTextColor;
    }

    public void setLoadingTextSize(float loadingTextSize) {
        this.loadingTextSize = loadingTextSize;
    }

    public XMarkerAlign getValueFormat() {
        return valueFormat;
    }

    public int getLabelTextColor() {
        return labelTextColor;
    }

    public float getWrTextSize() {
        return wrTextSize;
    }

    public float getBollTextSize() {
        return bollTextSize;
    }

    public int getLegendColor() {
        return legendColor;
    }

    public int getGridLineColor() {
        return gridLineColor;
    }

    public float getLegendScale() {
        return legendScale;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public int getExtraColor() {
        return extraColor;
    }

    public float getTitleTextSize() {
        return titleTextSize;
    }

    public int getExtraUpColor() {
        return extraUpColor;
    }

    public int getExtraFillColor() {
        return extraFillColor;
    }

    public int getExtraDownColor() {
        return extraDownColor;
    }

    public int getPointBorderColor() {
        return pointBorderColor;
    }

    public float getDmaLineWidth() {
        return dmaLineWidth;
    }

    public int getExtraTextColor() {
        return extraTextColor;
    }

    public float getVolumeWidth() {
        return volumeWidth;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMacdDownColor() {
        return macdDownColor;
    }

    public int getWrColor() {
        return wrColor;
    }

    public int getMacdFlatColor() {
        return macdFlatColor;
    }

    public int getWrUpColor() {
        return wrUpColor;
    }

    public int getDmiTextColor() {
        return dmiTextColor;
    }

    public int getWrDownColor() {
        return wrDownColor;
    }

    public float getSarTextSize() {
        return sarTextSize;
    }

    public float getRsiWidth() {
        return rsiWidth;
    }

    public int getMacdUpColor() {
        return macdUpColor;
    }

    public int getEmaTextColor() {
        return emaTextColor;
    }

    public float getLegendIconWidth() {
        return legendIconWidth;
    }

    public float getMaTextSize() {
        return maTextSize;
    }

    public float getLegendLabelSize() {
        return legendLabelSize;
    }

    public float getLegendIconSize() {
        return legendIconSize;
    }

    public int getLegendLabelColor() {
        return legendLabelColor;
    }

    public int getLegendLineColor() {
        return legendLineColor;
    }

    public int getCandleDownColor() {
        return candleDownColor;
    }

    public int getCandleUpColor() {
        return candleUpColor;
    }

    public void setRsiColor(int rsiColor) {
        this.rsiColor = rsiColor;
    }

    public void setKdjWidth(float kdjWidth) {
        this.kdjWidth = kdjWidth;
    }

    public void setEmptyBgColor(int emptyBgColor) {
        this.emptyBgColor = emptyBgColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setGridLineColor(int gridLineColor) {
        this.gridLineColor = gridLineColor;
    }

    public void setTitleTextSize(float titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setGridLineWidth(float gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
    }

    public void setExtraFillColor(int extraFillColor) {
        this.extraFillColor = extraFillColor;
    }

    public void setExtraColor(int extraColor) {
        this.extraColor = extraColor;
    }

    public void setPointBorderColor(int pointBorderColor) {
        this.pointBorderColor = pointBorderColor;
    }

    public void setExtraUpColor(int extraUpColor) {
        this.extraUpColor = extraUpColor;
    }

    public void setExtraTextColor(int extraTextColor) {
        this.extraTextColor = extraTextColor;
    }

    public void setExtraDownColor(int extraDownColor) {
        this.extraDownColor = extraDownColor;
    }

    /**
     * Stores the new count with no lower bound, so a zero or negative maxCount is kept as given.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setDmaLineWidth(float dmaLineWidth) {
        this.dmaLineWidth = dmaLineWidth;
    }

    public void setWrColor(int wrColor) {
        this.wrColor = wrColor;
    }

    public void setVolumeWidth(float volumeWidth) {
        this.volumeWidth = volumeWidth;
    }

    public void setWrUpColor(int wrUpColor) {
        this.wrUpColor = wrUpColor;
    }

    public void setMacdDownColor(int macdDownColor) {
        this.macdDownColor = macdDownColor;
    }

    public void setWrDownColor(int wrDownColor) {
        this.wrDownColor = wrDownColor;
    }

    public void setMacdFlatColor(int macdFlatColor) {
        this.macdFlatColor = macdFlatColor;
    }

    public void setRsiWidth(float rsiWidth) {
        this.rsiWidth = rsiWidth;
    }

    public void setDmiTextColor(int dmiTextColor) {
        this.dmiTextColor = dmiTextColor;
    }

    public void setEmaTextColor(int emaTextColor) {
        this.emaTextColor = emaTextColor;
    }

    public void setSarTextSize(float sarTextSize) {
        this.sarTextSize = sarTextSize;
    }

    public void setMaTextSize(float maTextSize) {
        this.maTextSize = maTextSize;
    }

    public void setMacdUpColor(int macdUpColor) {
        this.macdUpColor = macdUpColor;
    }

    public void setLegendIconSize(float legendIconSize) {
        this.legendIconSize = legendIconSize;
    }

    public void setLegendIconWidth(float legendIconWidth) {
        this.legendIconWidth = legendIconWidth;
    }

    public void setLegendLineColor(int legendLineColor) {
        this.legendLineColor = legendLineColor;
    }

    public void setLegendLabelSize(float legendLabelSize) {
        this.legendLabelSize = legendLabelSize;
    }

    public void setLegendWidth(int legendWidth) {
        this.legendWidth = legendWidth;
    }

    public void setLegendLabelColor(int legendLabelColor) {
        this.legendLabelColor = legendLabelColor;
    }

    public void setLegendLineWidth(float legendLineWidth) {
        this.legendLineWidth = legendLineWidth;
    }

    public void setRsiUpColor(int rsiUpColor) {
        this.rsiUpColor = rsiUpColor;
    }

    public void setSelectionColor(int selectionColor) {
        this.selectionColor = selectionColor;
    }

    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
    }

    public void setSelectionBorderColor(int selectionBorderColor) {
        this.selectionBorderColor = selectionBorderColor;
    }

    public void setStrokeStyle(Paint.Style strokeStyle) {
        this.strokeStyle = strokeStyle;
    }

    public void setSelectionTextColor(int selectionTextColor) {
        this.selectionTextColor = selectionTextColor;
    }

    public void setRsiFlatColor(int rsiFlatColor) {
        this.rsiFlatColor = rsiFlatColor;
    }

    public void setSelectionTextSize(float selectionTextSize) {
        this.selectionTextSize = selectionTextSize;
    }

    public void setExtraWidth(float extraWidth) {
        this.extraWidth = extraWidth;
    }

    public void setCandleDownColor(int candleDownColor) {
        this.candleDownColor = candleDownColor;
    }

    /**
     * Any string, null included, is stored as given and returned unchanged by getEmptyText.
     */
    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public void setAxisTickSize(float axisTickSize) {
        this.axisTickSize = axisTickSize;
    }

    /**
     * These fields sit after many accessors but still take their defaults before any method can
     * run, because field initialisers execute during construction in declaration order.
     */
    public String loadingText = "Loading...";

    public float textSize = 21;
    public int legendTextColor= 0xff282B34;
    public String emptyText = "Empty";

    // Settings read by the chart drawings and by ChartUtils.parseChartStyle from the KLineView attributes.
    public int adxLineColor = 0xff82B1FF;

    public int getAdxLineColor() {
        return adxLineColor;
    }

    public void setAdxLineColor(int adxLineColor) {
        this.adxLineColor = adxLineColor;
    }

    /**
     * adxLineColor and adxrLineColor start at different values, and each has its own getter and
     * setter.
     */
    public int adxrLineColor = 0xff097C25;

    public int getAdxrLineColor() {
        return adxrLineColor;
    }

    public void setAdxrLineColor(int adxrLineColor) {
        this.adxrLineColor = adxrLineColor;
    }

    /**
     * axisColor and axisSize are separate from axisTextColor and axisLineWidth at the top, so
     * setting one pair leaves the other pair unchanged.
     */
    public int axisColor = 0xff888888;

    public int getAxisColor() {
        return axisColor;
    }

    public void setAxisColor(int axisColor) {
        this.axisColor = axisColor;
    }

    public float axisSize = 2;

    public float getAxisSize() {
        return axisSize;
    }

    public void setAxisSize(float axisSize) {
        this.axisSize = axisSize;
    }

    /**
     * The bias, boll, kdj, rsi and moving-average line colours declared from here on each default
     * to one of the same three values, seriesColors entries 1 and 2 or the legendLineColor value,
     * but every colour is its own field.
     */
    public int bias1LineColor = 0xffF8C300;

    public int getBias1LineColor() {
        return bias1LineColor;
    }

    public void setBias1LineColor(int bias1LineColor) {
        this.bias1LineColor = bias1LineColor;
    }

    public int bias2LineColor = 0xffE01DE6;

    public int getBias2LineColor() {
        return bias2LineColor;
    }

    public void setBias2LineColor(int bias2LineColor) {
        this.bias2LineColor = bias2LineColor;
    }

    public int bias3LineColor = 0xff82B1FF;

    public int getBias3LineColor() {
        return bias3LineColor;
    }

    public void setBias3LineColor(int bias3LineColor) {
        this.bias3LineColor = bias3LineColor;
    }

    /**
     * One width covers all three bias colours above, since the class has no separate width per
     * bias line.
     */
    public float biasLineSize = 2;

    public float getBiasLineSize() {
        return biasLineSize;
    }

    public void setBiasLineSize(float biasLineSize) {
        this.biasLineSize = biasLineSize;
    }

    /**
     * bollLineSize is shared by the upper, middle and lower boll colours and is independent of
     * bollTextSize.
     */
    public float bollLineSize = 2;

    public float getBollLineSize() {
        return bollLineSize;
    }

    public void setBollLineSize(float bollLineSize) {
        this.bollLineSize = bollLineSize;
    }

    public int bollLowerLineColor = 0xff82B1FF;

    public int getBollLowerLineColor() {
        return bollLowerLineColor;
    }

    public void setBollLowerLineColor(int bollLowerLineColor) {
        this.bollLowerLineColor = bollLowerLineColor;
    }

    public int bollMidLineColor = 0xffF8C300;

    public int getBollMidLineColor() {
        return bollMidLineColor;
    }

    public void setBollMidLineColor(int bollMidLineColor) {
        this.bollMidLineColor = bollMidLineColor;
    }

    public int bollUpperLineColor = 0xffE01DE6;

    public int getBollUpperLineColor() {
        return bollUpperLineColor;
    }

    public void setBollUpperLineColor(int bollUpperLineColor) {
        this.bollUpperLineColor = bollUpperLineColor;
    }

    public float candleExtremumLabelSize = 21;

    public float getCandleExtremumLabelSize() {
        return candleExtremumLabelSize;
    }

    public void setCandleExtremumLabelSize(float candleExtremumLabelSize) {
        this.candleExtremumLabelSize = candleExtremumLabelSize;
    }

    /**
     * candleExtremumLableColor pairs with candleExtremumLabelSize above; the two are set
     * independently through their own setters.
     */
    public int candleExtremumLableColor = 0xff282B34;

    public int getCandleExtremumLableColor() {
        return candleExtremumLableColor;
    }

    public void setCandleExtremumLableColor(int candleExtremumLableColor) {
        this.candleExtremumLableColor = candleExtremumLableColor;
    }

    /**
     * deaLineColor and diffLineColor start equal to seriesColors entries 2 and 1 and share
     * macdLineSize as their only width setting here.
     */
    public int deaLineColor = 0xffE01DE6;

    public int getDeaLineColor() {
        return deaLineColor;
    }

    public void setDeaLineColor(int deaLineColor) {
        this.deaLineColor = deaLineColor;
    }

    public int diffLineColor = 0xffF8C300;

    public int getDiffLineColor() {
        return diffLineColor;
    }

    public void setDiffLineColor(int diffLineColor) {
        this.diffLineColor = diffLineColor;
    }

    /**
     * dmiLineSize is separate from dmiTextSize, so resizing the lines leaves the DMI text size
     * alone.
     */
    public float dmiLineSize = 2;

    public float getDmiLineSize() {
        return dmiLineSize;
    }

    public void setDmiLineSize(float dmiLineSize) {
        this.dmiLineSize = dmiLineSize;
    }

    public int emptyTextColor = 0xff282B34;

    public int getEmptyTextColor() {
        return emptyTextColor;
    }

    public void setEmptyTextColor(int emptyTextColor) {
        this.emptyTextColor = emptyTextColor;
    }

    public float emptyTextSize = 21;

    public float getEmptyTextSize() {
        return emptyTextSize;
    }

    public void setEmptyTextSize(float emptyTextSize) {
        this.emptyTextSize = emptyTextSize;
    }

    public int kdjDLineColor = 0xffE01DE6;

    public int getKdjDLineColor() {
        return kdjDLineColor;
    }

    public void setKdjDLineColor(int kdjDLineColor) {
        this.kdjDLineColor = kdjDLineColor;
    }

    public int kdjJLineColor = 0xff82B1FF;

    public int getKdjJLineColor() {
        return kdjJLineColor;
    }

    public void setKdjJLineColor(int kdjJLineColor) {
        this.kdjJLineColor = kdjJLineColor;
    }

    public int kdjKLineColor = 0xffF8C300;

    public int getKdjKLineColor() {
        return kdjKLineColor;
    }

    public void setKdjKLineColor(int kdjKLineColor) {
        this.kdjKLineColor = kdjKLineColor;
    }

    public int kdjTextColor = 0xff282B34;

    public int getKdjTextColor() {
        return kdjTextColor;
    }

    public void setKdjTextColor(int kdjTextColor) {
        this.kdjTextColor = kdjTextColor;
    }

    public float kdjTextSize = 21;

    public float getKdjTextSize() {
        return kdjTextSize;
    }

    public void setKdjTextSize(float kdjTextSize) {
        this.kdjTextSize = kdjTextSize;
    }

    /**
     * legendTextSize and legendLabelSize both default to 21 but are separate fields with separate
     * setters.
     */
    public float legendTextSize = 21;

    public float getLegendTextSize() {
        return legendTextSize;
    }

    public void setLegendTextSize(float legendTextSize) {
        this.legendTextSize = legendTextSize;
    }

    public int ma10Color = 0xffE01DE6;

    public int getMa10Color() {
        return ma10Color;
    }

    public void setMa10Color(int ma10Color) {
        this.ma10Color = ma10Color;
    }

    public int ma20Color = 0xff82B1FF;

    public int getMa20Color() {
        return ma20Color;
    }

    public void setMa20Color(int ma20Color) {
        this.ma20Color = ma20Color;
    }

    public int ma5Color = 0xffF8C300;

    public int getMa5Color() {
        return ma5Color;
    }

    public void setMa5Color(int ma5Color) {
        this.ma5Color = ma5Color;
    }

    /**
     * maLineSize is independent of volumeMaLineSize further down, although both start at 2.
     */
    public float maLineSize = 2;

    public float getMaLineSize() {
        return maLineSize;
    }

    public void setMaLineSize(float maLineSize) {
        this.maLineSize = maLineSize;
    }

    /**
     * macdHighlightTextColor and macdTextColor start equal but are set separately through their
     * own setters.
     */
    public int macdHighlightTextColor = 0xff282B34;

    public int getMacdHighlightTextColor() {
        return macdHighlightTextColor;
    }

    public void setMacdHighlightTextColor(int macdHighlightTextColor) {
        this.macdHighlightTextColor = macdHighlightTextColor;
    }

    public float macdLineSize = 2;

    public float getMacdLineSize() {
        return macdLineSize;
    }

    public void setMacdLineSize(float macdLineSize) {
        this.macdLineSize = macdLineSize;
    }

    public int macdTextColor = 0xff282B34;

    public int getMacdTextColor() {
        return macdTextColor;
    }

    public void setMacdTextColor(int macdTextColor) {
        this.macdTextColor = macdTextColor;
    }

    public float macdTextSize = 21;

    public float getMacdTextSize() {
        return macdTextSize;
    }

    public void setMacdTextSize(float macdTextSize) {
        this.macdTextSize = macdTextSize;
    }

    public int markerBackground = 0xffFFFFFF;

    public int getMarkerBackground() {
        return markerBackground;
    }

    public void setMarkerBackground(int markerBackground) {
        this.markerBackground = markerBackground;
    }

    public int markerBorderColor = 0xff888888;

    public int getMarkerBorderColor() {
        return markerBorderColor;
    }

    public void setMarkerBorderColor(int markerBorderColor) {
        this.markerBorderColor = markerBorderColor;
    }

    /**
     * markerBorderSize is a float width kept apart from markerBorderColor and markerBackground;
     * its setter accepts any value.
     */
    public float markerBorderSize = 2;

    public float getMarkerBorderSize() {
        return markerBorderSize;
    }

    public void setMarkerBorderSize(float markerBorderSize) {
        this.markerBorderSize = markerBorderSize;
    }

    public int markerTextColor = 0xff282B34;

    public int getMarkerTextColor() {
        return markerTextColor;
    }

    public void setMarkerTextColor(int markerTextColor) {
        this.markerTextColor = markerTextColor;
    }

    public float markerTextSize = 21;

    public float getMarkerTextSize() {
        return markerTextSize;
    }

    public void setMarkerTextSize(float markerTextSize) {
        this.markerTextSize = markerTextSize;
    }

    public int mdiLineColor = 0xffE01DE6;

    public int getMdiLineColor() {
        return mdiLineColor;
    }

    public void setMdiLineColor(int mdiLineColor) {
        this.mdiLineColor = mdiLineColor;
    }

    public int neutralColor = 0xff333333;

    public int getNeutralColor() {
        return neutralColor;
    }

    public void setNeutralColor(int neutralColor) {
        this.neutralColor = neutralColor;
    }

    /**
     * pdiLineColor and mdiLineColor start equal to seriesColors entries 1 and 2, while
     * adxLineColor and adxrLineColor keep their own defaults.
     */
    public int pdiLineColor = 0xffF8C300;

    public int getPdiLineColor() {
        return pdiLineColor;
    }

    public void setPdiLineColor(int pdiLineColor) {
        this.pdiLineColor = pdiLineColor;
    }

    /**
     * portraitDefaultVisibleCount is an int count with a default of 60;
     * setPortraitDefaultVisibleCount stores any value without a check.
     */
    public int portraitDefaultVisibleCount = 60;

    public int getPortraitDefaultVisibleCount() {
        return portraitDefaultVisibleCount;
    }

    public void setPortraitDefaultVisibleCount(int portraitDefaultVisibleCount) {
        this.portraitDefaultVisibleCount = portraitDefaultVisibleCount;
    }

    public int rsi1LineColor = 0xffF8C300;

    public int getRsi1LineColor() {
        return rsi1LineColor;
    }

    public void setRsi1LineColor(int rsi1LineColor) {
        this.rsi1LineColor = rsi1LineColor;
    }

    public int rsi2LineColor = 0xffE01DE6;

    public int getRsi2LineColor() {
        return rsi2LineColor;
    }

    public void setRsi2LineColor(int rsi2LineColor) {
        this.rsi2LineColor = rsi2LineColor;
    }

    public int rsi3LineColor = 0xff82B1FF;

    public int getRsi3LineColor() {
        return rsi3LineColor;
    }

    public void setRsi3LineColor(int rsi3LineColor) {
        this.rsi3LineColor = rsi3LineColor;
    }

    public int rsiTextColor = 0xff282B34;

    public int getRsiTextColor() {
        return rsiTextColor;
    }

    public void setRsiTextColor(int rsiTextColor) {
        this.rsiTextColor = rsiTextColor;
    }

    public float rsiTextSize = 21;

    public float getRsiTextSize() {
        return rsiTextSize;
    }

    public void setRsiTextSize(float rsiTextSize) {
        this.rsiTextSize = rsiTextSize;
    }

    public float shadowSize = 2;

    public float getShadowSize() {
        return shadowSize;
    }

    public void setShadowSize(float shadowSize) {
        this.shadowSize = shadowSize;
    }

    public int timeLineColor = 0xff82B1FF;

    public int getTimeLineColor() {
        return timeLineColor;
    }

    public void setTimeLineColor(int timeLineColor) {
        this.timeLineColor = timeLineColor;
    }

    /**
     * timeLineMaxCount is separate from maxCount, so changing one count leaves the other as it
     * was.
     */
    public int timeLineMaxCount = 241;

    public int getTimeLineMaxCount() {
        return timeLineMaxCount;
    }

    public void setTimeLineMaxCount(int timeLineMaxCount) {
        this.timeLineMaxCount = timeLineMaxCount;
    }

    public float timeLineSize = 2;

    public float getTimeLineSize() {
        return timeLineSize;
    }

    public void setTimeLineSize(float timeLineSize) {
        this.timeLineSize = timeLineSize;
    }

    public int trendBringPriceColor = 0xffF8C300;

    public int getTrendBringPriceColor() {
        return trendBringPriceColor;
    }

    public void setTrendBringPriceColor(int trendBringPriceColor) {
        this.trendBringPriceColor = trendBringPriceColor;
    }

    public int trendHighPriceColor = 0xffE01DE6;

    public int getTrendHighPriceColor() {
        return trendHighPriceColor;
    }

    public void setTrendHighPriceColor(int trendHighPriceColor) {
        this.trendHighPriceColor = trendHighPriceColor;
    }

    public int trendLineColor = 0xff82B1FF;

    public int getTrendLineColor() {
        return trendLineColor;
    }

    public void setTrendLineColor(int trendLineColor) {
        this.trendLineColor = trendLineColor;
    }

    /**
     * trendPriceSize is a float like the other sizes, while the three trend colours above are
     * separate ints set one by one.
     */
    public float trendPriceSize = 2;

    public float getTrendPriceSize() {
        return trendPriceSize;
    }

    public void setTrendPriceSize(float trendPriceSize) {
        this.trendPriceSize = trendPriceSize;
    }

    /**
     * volumeMa5Color and volumeMa10Color share their defaults with ma5Color and ma10Color but are
     * separate fields.
     */
    public int volumeMa10Color = 0xffE01DE6;

    public int getVolumeMa10Color() {
        return volumeMa10Color;
    }

    public void setVolumeMa10Color(int volumeMa10Color) {
        this.volumeMa10Color = volumeMa10Color;
    }

    public int volumeMa5Color = 0xffF8C300;

    public int getVolumeMa5Color() {
        return volumeMa5Color;
    }

    public void setVolumeMa5Color(int volumeMa5Color) {
        this.volumeMa5Color = volumeMa5Color;
    }

    /**
     * volumeMaLineSize applies to both volume average colours and is independent of maLineSize.
     */
    public float volumeMaLineSize = 2;

    public float getVolumeMaLineSize() {
        return volumeMaLineSize;
    }

    public void setVolumeMaLineSize(float volumeMaLineSize) {
        this.volumeMaLineSize = volumeMaLineSize;
    }

    /**
     * wrLineSize is separate from wrTextSize, even though both settings belong to the same wr
     * group.
     */
    public float wrLineSize = 2;

    public float getWrLineSize() {
        return wrLineSize;
    }

    public void setWrLineSize(float wrLineSize) {
        this.wrLineSize = wrLineSize;
    }

    /**
     * zoomInTimes and zoomOutTimes are independent ints, both defaulting to 3; neither setter
     * enforces a bound.
     */
    public int zoomInTimes = 3;

    public int getZoomInTimes() {
        return zoomInTimes;
    }

    public void setZoomInTimes(int zoomInTimes) {
        this.zoomInTimes = zoomInTimes;
    }

    public int zoomOutTimes = 3;

    public int getZoomOutTimes() {
        return zoomOutTimes;
    }

    /**
     * Stores the new count as given, zero or negative included, and does not touch zoomInTimes.
     */
    public void setZoomOutTimes(int zoomOutTimes) {
        this.zoomOutTimes = zoomOutTimes;
    }
}
