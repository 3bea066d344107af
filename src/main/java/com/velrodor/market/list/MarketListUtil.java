/*
 * Fills one cell of a market quote list and turns list column indices into integer sort codes.
 * Each setItemFor* method uses tabType to pick one UPMarketData field for a TextView and formats
 * it with UPStringUtil, MarketStockUtil or UPMarketUIStockUtil. For some fields it also sets the
 * text color. The sort* methods are pure lookups from a tabType index to an int, and each has its
 * own fallback for indices it does not list. No state is kept and every member is static, so calls
 * can come in any order; the only thing changed is the TextView passed in.
 */
package com.velrodor.market.list;

import android.content.Context;
import android.widget.TextView;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

/**
 * 行情列表辅助类
 */
public class MarketListUtil {

    /**
     * Binds column tabType (1 to 14) of one quote into view. An index outside 1 to 14, including 0
     * or a negative, matches no case and leaves the view's text and color exactly as they were.
     * Every matched case dereferences marketData, so it must be non-null for those indices. Cases
     * that set only the text (2, 6, 8 to 12, 14) keep whatever text color the view already had.
     */
    public static void setItemForDeal(TextView view, Context context, int tabType, UPMarketData marketData) {
        switch (tabType) {
            case 1:
                // The price text comes from nowPrice at the quote's precise, but its color is
                // chosen from changeValue, not from the price itself. Every setItemFor* method
                // builds column 1 this same way.
                view.setText(UPMarketUIStockUtil.getValidText(marketData.nowPrice, marketData.precise));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 2:
                // dealAmount goes through toStringWithUnit with no color call, so this cell keeps
                // the view's existing color.
                view.setText(UPStringUtil.toStringWithUnit(marketData.dealAmount));
                break;
            case 3:
                // The ratio text is built from both changeRatio and changeValue, and the color
                // again follows changeValue, so the ratio and the price of a row share one color
                // source.
                view.setText(MarketStockUtil.getValidChangeRatio(marketData.changeRatio, marketData.changeValue));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 4:
                // changeValue is formatted at the same precise as the price, with the extra true
                // flag that the price column does not pass, and it is colored from its own value.
                view.setText(UPStringUtil.toString(marketData.changeValue, marketData.precise, true));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 5:
                // volRatio is formatted with the quote's price precise rather than a fixed
                // precision, and its color comes from a helper specific to volume ratio, not from
                // changeValue.
                view.setText(UPStringUtil.toString(marketData.volRatio, marketData.precise));
                view.setTextColor(MarketStockUtil.getVolRatioTextColor(context, marketData.volRatio));
                break;
            case 6:
                // swingRatio is shown as a percent with no color call.
                view.setText(UPStringUtil.toStringWithPercent(marketData.swingRatio));
                break;
            case 7:
                view.setText(UPStringUtil.toStringWithPercent(marketData.upSpeed));
                // upSpeed is colored from upSpeed itself, so this cell can differ in color from
                // the price and change columns of the same row.
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.upSpeed));
                break;
            case 8:
                // The PE text helper is the one formatter here that takes a Context; the PB helper
                // in the next case does not.
                view.setText(MarketStockUtil.getPeRatioStr(context, marketData.peRatio));
                break;
            case 9:
                view.setText(MarketStockUtil.getPbRatioStr(marketData.pbRatio));
                break;
            case 10:
                // Market values and volumes in cases 10 to 13 all use the unit-scaling formatter.
                view.setText(UPStringUtil.toStringWithUnit(marketData.circulationMarketValue));
                break;
            case 11:
                view.setText(UPStringUtil.toStringWithUnit(marketData.totalMarketValue));
                break;
            case 12:
                view.setText(UPStringUtil.toStringWithUnit(marketData.dealVol));
                break;
            case 13:
                view.setText(UPStringUtil.toStringWithUnit(marketData.nowVol));
                // The color of the current volume depends on both nowVol and nowVolBSFlag, so a
                // change to either field alters the cell color even when the text stays the same.
                view.setTextColor(MarketStockUtil.getNowVolColor(context, marketData.nowVol, marketData.nowVolBSFlag));
                break;
            case 14:
                // extData is optional on the quote, so it is read once into a local before the
                // null check.
                UPMarketData.ExtData extData = marketData.extData;
                // When extData is null, the constant 0 is formatted instead. The cell then shows
                // whatever toStringWithPercent gives for zero rather than staying blank or
                // throwing.
                view.setText(UPStringUtil.toStringWithPercent(extData == null ? 0 : extData.committee));
                break;
        }
    }

    /**
     * Binds column tabType (1 to 9) for the GDR list. Change ratio is column 2 and change value
     * column 3, and turnoverRate at column 4 replaces the deal amount that sits at column 2 in the
     * deal list. Indices outside 1 to 9 leave the view untouched. Only columns 1, 2, 3, 5 and 7
     * set a color.
     */
    public static void setItemForGDR(TextView view, Context context, int tabType, UPMarketData marketData) {
        switch (tabType) {
            case 1:
                view.setText(UPMarketUIStockUtil.getValidText(marketData.nowPrice, marketData.precise));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 2:
                view.setText(MarketStockUtil.getValidChangeRatio(marketData.changeRatio, marketData.changeValue));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 3:
                view.setText(UPStringUtil.toString(marketData.changeValue, marketData.precise, true));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 4:
                // turnoverRate is shown as a percent and keeps the view's current color.
                view.setText(UPStringUtil.toStringWithPercent(marketData.turnoverRate));
                break;
            case 5:
                view.setText(UPStringUtil.toString(marketData.volRatio, marketData.precise));
                view.setTextColor(MarketStockUtil.getVolRatioTextColor(context, marketData.volRatio));
                break;
            case 6:
                view.setText(UPStringUtil.toStringWithPercent(marketData.swingRatio));
                break;
            case 7:
                view.setText(UPStringUtil.toStringWithPercent(marketData.upSpeed));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.upSpeed));
                break;
            case 8:
                // In this list dealAmount and dealVol come last, at columns 8 and 9, both
                // unit-scaled.
                view.setText(UPStringUtil.toStringWithUnit(marketData.dealAmount));
                break;
            case 9:
                view.setText(UPStringUtil.toStringWithUnit(marketData.dealVol));
                break;
        }
    }

    /**
     * Binds column tabType (1 to 11) for the list built around per-share and growth figures. Only
     * columns 1 and 2 set a color, so on a reused view columns 3 to 11 keep the color the view
     * already had. Indices outside 1 to 11 do nothing.
     */
    public static void setItemForHorse(TextView view, Context context, int tabType, UPMarketData marketData) {
        switch (tabType) {
            case 1:
                view.setText(UPMarketUIStockUtil.getValidText(marketData.nowPrice, marketData.precise));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 2:
                view.setText(MarketStockUtil.getValidChangeRatio(marketData.changeRatio, marketData.changeValue));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 3:
                view.setText(MarketStockUtil.getPeRatioStr(context, marketData.peRatio));
                break;
            case 4:
                // Per-share income and per-share net asset (case 5) are formatted with the quote's
                // price precise.
                view.setText(UPStringUtil.toString(marketData.perStockIncome, marketData.precise));
                break;
            case 5:
                view.setText(UPStringUtil.toString(marketData.perStockNetAsset, marketData.precise));
                break;
            case 6:
                // These three percent columns (6 to 8) pass false as a second argument, unlike the
                // one-argument toStringWithPercent used for turnover, swing and upSpeed elsewhere
                // in this class.
                view.setText(UPStringUtil.toStringWithPercent(marketData.netAssetPRatio, false));
                break;
            case 7:
                view.setText(UPStringUtil.toStringWithPercent(marketData.revenueGrowthRatio3Y, false));
                break;
            case 8:
                view.setText(UPStringUtil.toStringWithPercent(marketData.netProfitGrowthRatio3Y, false));
                break;
            case 9:
                // PB comes at column 9 here, after the growth columns, and is followed by the two
                // market values at 10 and 11.
                view.setText(MarketStockUtil.getPbRatioStr(marketData.pbRatio));
                break;
            case 10:
                view.setText(UPStringUtil.toStringWithUnit(marketData.circulationMarketValue));
                break;
            case 11:
                view.setText(UPStringUtil.toStringWithUnit(marketData.totalMarketValue));
                break;
        }
    }

    /**
     * Binds column tabType (1 to 11) for the national list. It has no change-value column, so
     * turnoverRate moves up to column 3, and dealAmount is the last column at 11. Indices outside
     * 1 to 11 leave the view untouched.
     */
    public static void setItemForNational(TextView view, Context context, int tabType, UPMarketData marketData) {
        switch (tabType) {
            case 1:
                view.setText(UPMarketUIStockUtil.getValidText(marketData.nowPrice, marketData.precise));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 2:
                view.setText(MarketStockUtil.getValidChangeRatio(marketData.changeRatio, marketData.changeValue));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 3:
                view.setText(UPStringUtil.toStringWithPercent(marketData.turnoverRate));
                break;
            case 4:
                view.setText(UPStringUtil.toString(marketData.volRatio, marketData.precise));
                // Same volume-ratio formatting and coloring as in the other lists, here at column
                // 4.
                view.setTextColor(MarketStockUtil.getVolRatioTextColor(context, marketData.volRatio));
                break;
            case 5:
                view.setText(UPStringUtil.toStringWithPercent(marketData.swingRatio));
                break;
            case 6:
                view.setText(UPStringUtil.toStringWithPercent(marketData.upSpeed));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.upSpeed));
                break;
            case 7:
                view.setText(MarketStockUtil.getPeRatioStr(context, marketData.peRatio));
                break;
            case 8:
                view.setText(MarketStockUtil.getPbRatioStr(marketData.pbRatio));
                break;
            case 9:
                view.setText(UPStringUtil.toStringWithUnit(marketData.circulationMarketValue));
                break;
            case 10:
                view.setText(UPStringUtil.toStringWithUnit(marketData.totalMarketValue));
                break;
            case 11:
                // dealAmount is the last column of this list and gets no color.
                view.setText(UPStringUtil.toStringWithUnit(marketData.dealAmount));
                break;
        }
    }

    /**
     * Binds column tabType (1 to 15) for the rise/fall list. Columns 1 to 3 are price, change
     * ratio and change value, followed by turnover, volume ratio, swing and upSpeed. Columns 8 to
     * 15 use the same fields in the same order as the swing, turnover and upSpeed lists. Indices
     * outside 1 to 15 leave the view as it was.
     */
    public static void setItemForRise(TextView view, Context context, int tabType, UPMarketData marketData) {
        switch (tabType) {
            case 1:
                view.setText(UPMarketUIStockUtil.getValidText(marketData.nowPrice, marketData.precise));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 2:
                view.setText(MarketStockUtil.getValidChangeRatio(marketData.changeRatio, marketData.changeValue));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 3:
                view.setText(UPStringUtil.toString(marketData.changeValue, marketData.precise, true));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 4:
                view.setText(UPStringUtil.toStringWithPercent(marketData.turnoverRate));
                break;
            case 5:
                view.setText(UPStringUtil.toString(marketData.volRatio, marketData.precise));
                view.setTextColor(MarketStockUtil.getVolRatioTextColor(context, marketData.volRatio));
                break;
            case 6:
                view.setText(UPStringUtil.toStringWithPercent(marketData.swingRatio));
                break;
            case 7:
                view.setText(UPStringUtil.toStringWithPercent(marketData.upSpeed));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.upSpeed));
                break;
            case 8:
                view.setText(MarketStockUtil.getPeRatioStr(context, marketData.peRatio));
                break;
            case 9:
                view.setText(MarketStockUtil.getPbRatioStr(marketData.pbRatio));
                break;
            case 10:
                view.setText(UPStringUtil.toStringWithUnit(marketData.circulationMarketValue));
                break;
            case 11:
                view.setText(UPStringUtil.toStringWithUnit(marketData.totalMarketValue));
                break;
            case 12:
                view.setText(UPStringUtil.toStringWithUnit(marketData.dealAmount));
                break;
            case 13:
                view.setText(UPStringUtil.toStringWithUnit(marketData.dealVol));
                break;
            case 14:
                view.setText(UPStringUtil.toStringWithUnit(marketData.nowVol));
                // Current volume at column 14 gets its color from the volume together with its
                // buy/sell flag, as in the other full lists.
                view.setTextColor(MarketStockUtil.getNowVolColor(context, marketData.nowVol, marketData.nowVolBSFlag));
                break;
            case 15:
                // Same null guard on extData as in setItemForDeal: a missing extData prints the
                // formatted zero percent.
                UPMarketData.ExtData extData = marketData.extData;
                view.setText(UPStringUtil.toStringWithPercent(extData == null ? 0 : extData.committee));
                break;

        }
    }

    /**
     * Binds column tabType (1 to 15) for the swing-ratio list. swingRatio sits at column 2, right
     * after the price, and turnover and volume ratio shift to 5 and 6. Otherwise it matches
     * setItemForRise from column 8 onward. Unknown indices do nothing.
     */
    public static void setItemForSwingRatio(TextView view, Context context, int tabType, UPMarketData marketData) {
        switch (tabType) {
            case 1:
                view.setText(UPMarketUIStockUtil.getValidText(marketData.nowPrice, marketData.precise));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 2:
                // swingRatio is shown without a color even in its leading position, so this cell
                // keeps the view's existing color.
                view.setText(UPStringUtil.toStringWithPercent(marketData.swingRatio));
                break;
            case 3:
                view.setText(MarketStockUtil.getValidChangeRatio(marketData.changeRatio, marketData.changeValue));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 4:
                view.setText(UPStringUtil.toString(marketData.changeValue, marketData.precise, true));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 5:
                view.setText(UPStringUtil.toStringWithPercent(marketData.turnoverRate));
                break;
            case 6:
                view.setText(UPStringUtil.toString(marketData.volRatio, marketData.precise));
                view.setTextColor(MarketStockUtil.getVolRatioTextColor(context, marketData.volRatio));
                break;
            case 7:
                view.setText(UPStringUtil.toStringWithPercent(marketData.upSpeed));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.upSpeed));
                break;
            case 8:
                view.setText(MarketStockUtil.getPeRatioStr(context, marketData.peRatio));
                break;
            case 9:
                view.setText(MarketStockUtil.getPbRatioStr(marketData.pbRatio));
                break;
            case 10:
                view.setText(UPStringUtil.toStringWithUnit(marketData.circulationMarketValue));
                break;
            case 11:
                view.setText(UPStringUtil.toStringWithUnit(marketData.totalMarketValue));
                break;
            case 12:
                view.setText(UPStringUtil.toStringWithUnit(marketData.dealAmount));
                break;
            case 13:
                view.setText(UPStringUtil.toStringWithUnit(marketData.dealVol));
                break;
            case 14:
                view.setText(UPStringUtil.toStringWithUnit(marketData.nowVol));
                view.setTextColor(MarketStockUtil.getNowVolColor(context, marketData.nowVol, marketData.nowVolBSFlag));
                break;
            case 15:
                UPMarketData.ExtData extData = marketData.extData;
                // A null extData falls back to 0 before formatting, so column 15 never
                // dereferences a missing extData.
                view.setText(UPStringUtil.toStringWithPercent(extData == null ? 0 : extData.committee));
                break;

        }
    }

    /**
     * Binds column tabType (1 to 15) for the turnover list. turnoverRate takes column 2 and the
     * change columns move to 3 and 4. Columns 8 to 15 match setItemForRise. Indices outside 1 to
     * 15 leave the view unchanged.
     */
    public static void setItemForTurnover(TextView view, Context context, int tabType, UPMarketData marketData) {
        switch (tabType) {
            case 1:
                view.setText(UPMarketUIStockUtil.getValidText(marketData.nowPrice, marketData.precise));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 2:
                // The lead metric of this list is shown as a percent with no color, unlike the
                // colored change columns next to it.
                view.setText(UPStringUtil.toStringWithPercent(marketData.turnoverRate));
                break;
            case 3:
                view.setText(MarketStockUtil.getValidChangeRatio(marketData.changeRatio, marketData.changeValue));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 4:
                view.setText(UPStringUtil.toString(marketData.changeValue, marketData.precise, true));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 5:
                view.setText(UPStringUtil.toString(marketData.volRatio, marketData.precise));
                view.setTextColor(MarketStockUtil.getVolRatioTextColor(context, marketData.volRatio));
                break;
            case 6:
                view.setText(UPStringUtil.toStringWithPercent(marketData.swingRatio));
                break;
            case 7:
                view.setText(UPStringUtil.toStringWithPercent(marketData.upSpeed));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.upSpeed));
                break;
            case 8:
                view.setText(MarketStockUtil.getPeRatioStr(context, marketData.peRatio));
                break;
            case 9:
                view.setText(MarketStockUtil.getPbRatioStr(marketData.pbRatio));
                break;
            case 10:
                view.setText(UPStringUtil.toStringWithUnit(marketData.circulationMarketValue));
                break;
            case 11:
                view.setText(UPStringUtil.toStringWithUnit(marketData.totalMarketValue));
                break;
            case 12:
                view.setText(UPStringUtil.toStringWithUnit(marketData.dealAmount));
                break;
            case 13:
                view.setText(UPStringUtil.toStringWithUnit(marketData.dealVol));
                break;
            case 14:
                view.setText(UPStringUtil.toStringWithUnit(marketData.nowVol));
                // Current volume: text is unit-scaled and the color depends on nowVol and
                // nowVolBSFlag.
                view.setTextColor(MarketStockUtil.getNowVolColor(context, marketData.nowVol, marketData.nowVolBSFlag));
                break;
            case 15:
                UPMarketData.ExtData extData = marketData.extData;
                // Missing extData is shown as a formatted zero percent rather than skipped.
                view.setText(UPStringUtil.toStringWithPercent(extData == null ? 0 : extData.committee));
                break;

        }
    }

    /**
     * Binds column tabType (1 to 15) for the upSpeed list. upSpeed is at column 2, then change
     * ratio, change value, turnover, volume ratio and swing at 3 to 7. Columns 8 to 15 match
     * setItemForRise. Other indices leave the view as it was.
     */
    public static void setItemForUpSpeed(TextView view, Context context, int tabType, UPMarketData marketData) {
        switch (tabType) {
            case 1:
                view.setText(UPMarketUIStockUtil.getValidText(marketData.nowPrice, marketData.precise));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 2:
                view.setText(UPStringUtil.toStringWithPercent(marketData.upSpeed));
                // upSpeed is colored from its own value, not from changeValue, so it can differ in
                // color from the price in column 1.
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.upSpeed));
                break;
            case 3:
                view.setText(MarketStockUtil.getValidChangeRatio(marketData.changeRatio, marketData.changeValue));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 4:
                view.setText(UPStringUtil.toString(marketData.changeValue, marketData.precise, true));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 5:
                view.setText(UPStringUtil.toStringWithPercent(marketData.turnoverRate));
                break;
            case 6:
                view.setText(UPStringUtil.toString(marketData.volRatio, marketData.precise));
                view.setTextColor(MarketStockUtil.getVolRatioTextColor(context, marketData.volRatio));
                break;
            case 7:
                view.setText(UPStringUtil.toStringWithPercent(marketData.swingRatio));
                break;
            case 8:
                view.setText(MarketStockUtil.getPeRatioStr(context, marketData.peRatio));
                break;
            case 9:
                view.setText(MarketStockUtil.getPbRatioStr(marketData.pbRatio));
                break;
            case 10:
                view.setText(UPStringUtil.toStringWithUnit(marketData.circulationMarketValue));
                break;
            case 11:
                view.setText(UPStringUtil.toStringWithUnit(marketData.totalMarketValue));
                break;
            case 12:
                view.setText(UPStringUtil.toStringWithUnit(marketData.dealAmount));
                break;
            case 13:
                view.setText(UPStringUtil.toStringWithUnit(marketData.dealVol));
                break;
            case 14:
                view.setText(UPStringUtil.toStringWithUnit(marketData.nowVol));
                view.setTextColor(MarketStockUtil.getNowVolColor(context, marketData.nowVol, marketData.nowVolBSFlag));
                break;
            case 15:
                UPMarketData.ExtData extData = marketData.extData;
                // Null extData is replaced by 0 before the percent formatting.
                view.setText(UPStringUtil.toStringWithPercent(extData == null ? 0 : extData.committee));
                break;

        }
    }

    /**
     * Binds column tabType (1 to 14) for the volume-ratio list. volRatio moves to column 2 and
     * there is no turnover column, so every later field sits one index lower than in
     * setItemForRise. For example, PE is at 7 here and at 8 there. Indices outside 1 to 14 do
     * nothing.
     */
    public static void setItemForVolRatio(TextView view, Context context, int tabType, UPMarketData marketData) {
        switch (tabType) {
            case 1:
                view.setText(UPMarketUIStockUtil.getValidText(marketData.nowPrice, marketData.precise));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 2:
                view.setText(UPStringUtil.toString(marketData.volRatio, marketData.precise));
                // volRatio uses the quote's price precise and the volume-ratio color helper, just
                // as in its non-leading positions in the other lists.
                view.setTextColor(MarketStockUtil.getVolRatioTextColor(context, marketData.volRatio));
                break;
            case 3:
                view.setText(MarketStockUtil.getValidChangeRatio(marketData.changeRatio, marketData.changeValue));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 4:
                view.setText(UPStringUtil.toString(marketData.changeValue, marketData.precise, true));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 5:
                view.setText(UPStringUtil.toStringWithPercent(marketData.swingRatio));
                break;
            case 6:
                view.setText(UPStringUtil.toStringWithPercent(marketData.upSpeed));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.upSpeed));
                break;
            case 7:
                view.setText(MarketStockUtil.getPeRatioStr(context, marketData.peRatio));
                break;
            case 8:
                view.setText(MarketStockUtil.getPbRatioStr(marketData.pbRatio));
                break;
            case 9:
                view.setText(UPStringUtil.toStringWithUnit(marketData.circulationMarketValue));
                break;
            case 10:
                view.setText(UPStringUtil.toStringWithUnit(marketData.totalMarketValue));
                break;
            case 11:
                view.setText(UPStringUtil.toStringWithUnit(marketData.dealAmount));
                break;
            case 12:
                view.setText(UPStringUtil.toStringWithUnit(marketData.dealVol));
                break;
            case 13:
                view.setText(UPStringUtil.toStringWithUnit(marketData.nowVol));
                view.setTextColor(MarketStockUtil.getNowVolColor(context, marketData.nowVol, marketData.nowVolBSFlag));
                break;
            case 14:
                UPMarketData.ExtData extData = marketData.extData;
                // Column 14 reads extData through a local and formats 0 when it is null.
                view.setText(UPStringUtil.toStringWithPercent(extData == null ? 0 : extData.committee));
                break;

        }
    }

    /**
     * Binds column tabType (1 to 11) for the weight list. totalMarketValue is pulled forward to
     * column 3, and only circulationMarketValue stays at column 10. dealAmount closes the list at
     * 11. Indices outside 1 to 11 leave the view untouched.
     */
    public static void setItemForWeight(TextView view, Context context, int tabType, UPMarketData marketData) {
        switch (tabType) {
            case 1:
                view.setText(UPMarketUIStockUtil.getValidText(marketData.nowPrice, marketData.precise));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 2:
                view.setText(MarketStockUtil.getValidChangeRatio(marketData.changeRatio, marketData.changeValue));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.changeValue));
                break;
            case 3:
                // Total market value is unit-scaled and, like the other value columns, keeps the
                // view's current color.
                view.setText(UPStringUtil.toStringWithUnit(marketData.totalMarketValue));
                break;
            case 4:
                view.setText(UPStringUtil.toStringWithPercent(marketData.turnoverRate));
                break;
            case 5:
                view.setText(UPStringUtil.toString(marketData.volRatio, marketData.precise));
                view.setTextColor(MarketStockUtil.getVolRatioTextColor(context, marketData.volRatio));
                break;
            case 6:
                view.setText(UPStringUtil.toStringWithPercent(marketData.swingRatio));
                break;
            case 7:
                view.setText(UPStringUtil.toStringWithPercent(marketData.upSpeed));
                view.setTextColor(UPMarketUIStockUtil.getTextColor(context, marketData.upSpeed));
                break;
            case 8:
                view.setText(MarketStockUtil.getPeRatioStr(context, marketData.peRatio));
                break;
            case 9:
                view.setText(MarketStockUtil.getPbRatioStr(marketData.pbRatio));
                break;
            case 10:
                view.setText(UPStringUtil.toStringWithUnit(marketData.circulationMarketValue));
                break;
            case 11:
                view.setText(UPStringUtil.toStringWithUnit(marketData.dealAmount));
                break;
        }
    }

    // Maps a column index to the sort type of that column
    public static int sortDeal(int tabType) {
        // Index 1 maps to 6, as in every sort* method. Index 2 has no case, so sortDeal(2) returns
        // the fallback 5, the same as sortDeal(0) or sortDeal(99). No case returns 5, so a 5 from
        // this method always means index 2 or an unlisted index. Indices 8 to 11 give 13 to 16,
        // and 12 to 14 give 11, 12 and 17.
        switch (tabType) {
            case 1:
                return 6;
            case 3:
                return 1;
            case 4:
                return 10;
            case 5:
                return 3;
            case 6:
                return 2;
            case 7:
                return 8;
            case 8:
                return 13;
            case 9:
                return 14;
            case 10:
                return 15;
            case 11:
                return 16;
            case 12:
                return 11;
            case 13:
                return 12;
            case 14:
                return 17;
        }

        return 5;
    }

    /**
     * Indices 4 to 10 map in one run to 101 to 107, which is tabType + 97; for example
     * sortFundFlow(7) gives 104. Indices 1 and 3 give the small codes 6 and 1. Index 2 and any
     * unlisted index fall through to 100, which no case returns. No setItemFor method in this
     * class pairs with this list.
     */
    public static int sortFundFlow(int tabType) {
        switch (tabType) {
            case 1:
                return 6;
            case 3:
                return 1;
            case 4:
                return 101;
            case 5:
                return 102;
            case 6:
                return 103;
            case 7:
                return 104;
            case 8:
                return 105;
            case 9:
                return 106;
            case 10:
                return 107;
        }

        return 100;
    }

    /**
     * Indices 3 to 7 give 10, 4, 3, 2 and 8, the same as sortRiseFall for those indices. Indices 8
     * and 9 give 5 and 11. Index 2 and every unlisted index return 1, and no case returns 1.
     */
    public static int sortGDR(int tabType) {
        switch (tabType) {
            case 1:
                return 6;
            case 3:
                return 10;
            case 4:
                return 4;
            case 5:
                return 3;
            case 6:
                return 2;
            case 7:
                return 8;
            case 8:
                return 5;
            case 9:
                return 11;
        }

        return 1;
    }

    /**
     * This is the one sort method that has a case for index 2, which returns 1, so its indices 1
     * to 11 form an unbroken run. Indices 4 to 8 give the consecutive codes 18 to 22, and 9 to 11
     * give 14 to 16. Anything else, such as 0 or 12, returns 5.
     */
    public static int sortHorse(int tabType) {
        switch (tabType) {
            case 1:
                return 6;
            case 2:
                return 1;
            case 3:
                return 13;
            case 4:
                return 18;
            case 5:
                return 19;
            case 6:
                return 20;
            case 7:
                return 21;
            case 8:
                return 22;
            case 9:
                return 14;
            case 10:
                return 15;
            case 11:
                return 16;
        }

        return 5;
    }

    /**
     * Indices 3 to 6 give 4, 3, 2 and 8, and 7 to 10 give 13 to 16. Index 11 gives 5. Index 2 and
     * all unlisted indices return 1, a value no case produces.
     */
    public static int sortNational(int tabType) {
        switch (tabType) {
            case 1:
                return 6;
            case 3:
                return 4;
            case 4:
                return 3;
            case 5:
                return 2;
            case 6:
                return 8;
            case 7:
                return 13;
            case 8:
                return 14;
            case 9:
                return 15;
            case 10:
                return 16;
            case 11:
                return 5;
        }

        return 1;
    }

    /**
     * Indices 8 to 15 give 13, 14, 15, 16, 5, 11, 12 and 17, the same tail as sortSwingRatio,
     * sortTurnover and sortUpSpeed. Only indices 3 to 7 differ between those four methods. Index 2
     * and unknown indices return 1.
     */
    public static int sortRiseFall(int tabType) {
        switch (tabType) {
            case 1:
                return 6;
            case 3:
                return 10;
            case 4:
                return 4;
            case 5:
                return 3;
            case 6:
                return 2;
            case 7:
                return 8;
            case 8:
                return 13;
            case 9:
                return 14;
            case 10:
                return 15;
            case 11:
                return 16;
            case 12:
                return 5;
            case 13:
                return 11;
            case 14:
                return 12;
            case 15:
                return 17;
        }

        return 1;
    }

    /**
     * Here 3 to 7 give 1, 10, 4, 3 and 8. The fallback 2 is returned by no case, so
     * sortSwingRatio(2) and sortSwingRatio(0) both give 2 and cannot be told apart. The tail for
     * indices 8 to 15 matches sortRiseFall.
     */
    public static int sortSwingRatio(int tabType) {
        switch (tabType) {
            case 1:
                return 6;
            case 3:
                return 1;
            case 4:
                return 10;
            case 5:
                return 4;
            case 6:
                return 3;
            case 7:
                return 8;
            case 8:
                return 13;
            case 9:
                return 14;
            case 10:
                return 15;
            case 11:
                return 16;
            case 12:
                return 5;
            case 13:
                return 11;
            case 14:
                return 12;
            case 15:
                return 17;
        }

        return 2;
    }

    /**
     * Here 3 to 7 give 1, 10, 3, 2 and 8. The fallback 4 is returned for index 2 and for any
     * unlisted index, and no case returns 4. Indices 8 to 15 share the tail of sortRiseFall.
     */
    public static int sortTurnover(int tabType) {
        switch (tabType) {
            case 1:
                return 6;
            case 3:
                return 1;
            case 4:
                return 10;
            case 5:
                return 3;
            case 6:
                return 2;
            case 7:
                return 8;
            case 8:
                return 13;
            case 9:
                return 14;
            case 10:
                return 15;
            case 11:
                return 16;
            case 12:
                return 5;
            case 13:
                return 11;
            case 14:
                return 12;
            case 15:
                return 17;
        }

        return 4;
    }

    /**
     * Here 3 to 7 give 1, 10, 4, 3 and 2. The fallback 8 is produced by no case and is returned
     * for index 2 and any unlisted index. Indices 8 to 15 share the tail of sortRiseFall.
     */
    public static int sortUpSpeed(int tabType) {
        switch (tabType) {
            case 1:
                return 6;
            case 3:
                return 1;
            case 4:
                return 10;
            case 5:
                return 4;
            case 6:
                return 3;
            case 7:
                return 2;
            case 8:
                return 13;
            case 9:
                return 14;
            case 10:
                return 15;
            case 11:
                return 16;
            case 12:
                return 5;
            case 13:
                return 11;
            case 14:
                return 12;
            case 15:
                return 17;
        }

        return 8;
    }

    /**
     * Index 5 gives 2 and index 6 gives 8, and 7 to 10 give 13 to 16. Indices 11 to 14 give 5, 11,
     * 12 and 17, which is one step lower than the tail of sortRiseFall. The fallback 3 is returned
     * by no case, so sortVolRatio(2) returns 3.
     */
    public static int sortVolRatio(int tabType) {
        switch (tabType) {
            case 1:
                return 6;
            case 3:
                return 1;
            case 4:
                return 10;
            case 5:
                return 2;
            case 6:
                return 8;
            case 7:
                return 13;
            case 8:
                return 14;
            case 9:
                return 15;
            case 10:
                return 16;
            case 11:
                return 5;
            case 12:
                return 11;
            case 13:
                return 12;
            case 14:
                return 17;
        }

        return 3;
    }

    /**
     * Index 3 gives 16, and 4 to 7 give 4, 3, 2 and 8. Indices 8 to 10 give 13 to 15 and index 11
     * gives 5. Index 2 and any unlisted index return 1, which no case returns.
     */
    public static int sortWeight(int tabType) {
        switch (tabType) {
            case 1:
                return 6;
            case 3:
                return 16;
            case 4:
                return 4;
            case 5:
                return 3;
            case 6:
                return 2;
            case 7:
                return 8;
            case 8:
                return 13;
            case 9:
                return 14;
            case 10:
                return 15;
            case 11:
                return 5;
        }

        return 1;
    }
}
