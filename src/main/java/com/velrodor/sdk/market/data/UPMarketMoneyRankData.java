package com.velrodor.sdk.market.data;

/**
 * 资金流向排行数据
 *  + {@link #dayFlowItem} 当日流入数据
 *  + {@link #day3FlowItem} 3日流入数据
 *  + {@link #day5FlowItem} 5日流入数据
 *  + {@link #day10FlowItem} 10日流入数据
 *  + {@link #min3FlowItem} 3分钟流入数据
 *  + {@link #min5FlowItem} 5分钟流入数据
 *  + {@link #min10FlowItem} 10分钟流入数据
 *  + {@link #min30FlowItem} 30分钟流入数据
 *  + {@link #min60FlowItem} 60分钟流入数据
 */
public class UPMarketMoneyRankData extends UPMarketBaseData {

    /**
     * 当日流入数据
     */
    public FlowItem dayFlowItem;

    /**
     * 3日流入数据
     */
    public FlowItem day3FlowItem;

    /**
     * 5日流入数据
     */
    public FlowItem day5FlowItem;

    /**
     * 10日流入数据
     */
    public FlowItem day10FlowItem;

    /**
     * 3分钟流入数据
     */
    public FlowItem min3FlowItem;

    /**
     * 5分钟流入数据
     */
    public FlowItem min5FlowItem;

    /**
     * 10分钟流入数据
     */
    public FlowItem min10FlowItem;

    /**
     * 30分钟流入数据
     */
    public FlowItem min30FlowItem;

    /**
     * 60分钟流入数据
     */
    public FlowItem min60FlowItem;

    /**
     * The implicit super() call sets the base defaults first. All nine flow windows then start
     * null, and each one must be null-checked on its own.
     */
    public UPMarketMoneyRankData() {
        dayFlowItem = null;
        day3FlowItem = null;
        day5FlowItem = null;
        day10FlowItem = null;
        min3FlowItem = null;
        min5FlowItem = null;
        min10FlowItem = null;
        min30FlowItem = null;
        min60FlowItem = null;
    }

    /**
     * Each net amount is paired with its ratio field. Main and retail sit beside the four size
     * groups super, big, mid and small.
     */
    public static final class FlowItem {

        /**
         * 主力净额
         */
        public double mainNetIn;
        /**
         * 主力净额比例
         */
        public double mainNetRatio;
        /**
         * 散户净额
         */
        public double retailNetIn;
        /**
         * 散户净额比例
         */
        public double retailNetRatio;

        /**
         * 超大单净额
         */
        public double superNetIn;
        /**
         * 超大单净额比例
         */
        public double superNetRatio;

        /**
         * 大单净额
         */
        public double bigNetIn;
        /**
         * 大单净额比例
         */
        public double bigNetRatio;

        /**
         * 中单净额
         */
        public double midNetIn;
        /**
         * 中单净额比例
         */
        public double midNetRatio;

        /**
         * 小单净额
         */
        public double smallNetIn;
        /**
         * 小单净额比例
         */
        public double smallNetRatio;

        /**
         * All twelve values start at 0, so a zero here cannot be told apart from an unset one.
         */
        public FlowItem() {
            mainNetIn = 0;
            mainNetRatio = 0;
            retailNetIn = 0;
            retailNetRatio = 0;
            superNetIn = 0;
            superNetRatio = 0;
            bigNetIn = 0;
            bigNetRatio = 0;
            midNetIn = 0;
            midNetRatio = 0;
            smallNetIn = 0;
            smallNetRatio = 0;
        }
    }
}
