/*
 * Holds money-flow figures for one security on top of the base Stock quote fields. It has nine
 * nullable FlowItem slots, one for each day or minute window, and each slot holds a plain copy of
 * the SDK's flow item. StockInfo.reqMoneyFlow builds these objects and assigns all nine slots.
 */
package com.rendatro.stock;

import com.velrodor.sdk.market.data.UPMarketMoneyRankData;

public class MoneyFlow extends Stock {

    /**
     * Copies twelve primitive values when it is constructed and keeps no reference to the SDK
     * object, so later changes to the source are not seen here.
     */
    public static final class FlowItem {
        public double mainNetIn = 0.0;          // 主力流入净额
        public double mainNetRatio = 0.0;       // 主力流入净额占比
        public double retailNetIn = 0.0;        // 散户流入净额
        public double retailNetRatio = 0.0;     // 散户流入净额占比
        public double superNetIn = 0.0;         // 超大单流入净额
        public double superNetRatio = 0.0;      // 超大单流入净额占比
        public double bigNetIn = 0.0;           // 大单流入净额
        public double bigNetRatio = 0.0;        // 大单流入净额占比
        public double midNetIn = 0.0;           // 中单流入净额
        public double midNetRatio = 0.0;        // 中单流入净额占比
        public double smallNetIn = 0.0;         // 小单流入净额
        public double smallNetRatio = 0.0;      // 小单流入净额占比

        /**
         * The argument must be non-null, since every field is read from it; a null window throws
         * NullPointerException.
         */
        public FlowItem(UPMarketMoneyRankData.FlowItem flowItem) {
            mainNetIn = flowItem.mainNetIn;
            mainNetRatio = flowItem.mainNetRatio;
            retailNetIn = flowItem.retailNetIn;
            retailNetRatio = flowItem.retailNetRatio;
            superNetIn = flowItem.superNetIn;
            superNetRatio = flowItem.superNetRatio;
            bigNetIn = flowItem.bigNetIn;
            bigNetRatio = flowItem.bigNetRatio;
            midNetIn = flowItem.midNetIn;
            midNetRatio = flowItem.midNetRatio;
            smallNetIn = flowItem.smallNetIn;
            smallNetRatio = flowItem.smallNetRatio;
        }
    }

    /**
     * Each slot stays null until it is assigned, so code reading objects not built by reqMoneyFlow
     * has to check for null.
     */
    public FlowItem dayFlowItem = null;         // 当日数据
    public FlowItem day3FlowItem = null;        // 3日数据
    public FlowItem day5FlowItem = null;        // 5日数据
    public FlowItem day10FlowItem = null;       // 10日数据
    public FlowItem min3FlowItem = null;        // 3分钟数据
    public FlowItem min5FlowItem = null;        // 5分钟数据
    public FlowItem min10FlowItem = null;       // 10分钟数据
    public FlowItem min30FlowItem = null;       // 30分钟数据
    public FlowItem min60FlowItem = null;       // 60分钟数据

    public MoneyFlow(String code, String name, int setCode, int category, int origCategory) {
        super(code, name, setCode, category, origCategory);
    }
}
