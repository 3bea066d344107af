package com.velrodor.sdk.market.data;

import java.util.List;

/**
 * 筹码分析数据
 *  + {@link #date} 日期
 *  + {@link #closePrice} 收盘价
 *  + {@link #allChip} 全部筹码
 *  + {@link #mainChip} 主力筹码
 *  + {@link #gainChip} 获利筹码
 *  + {@link #lossChip} 亏损筹码
 *  + {@link #beginRegion90} 90集中区间起点
 *  + {@link #endRegion90} 90集中区间终点
 *  + {@link #concenRatio90} 90集中度
 *  + {@link #beginRegion70} 70集中区间起点
 *  + {@link #endRegion70} 70集中区间终点
 *  + {@link #concenRatio70} 70集中度
 */
public final class UPMarketChipData {
    /**
     * 日期
     */
    public int date;
    /**
     * 收盘价
     */
    public double closePrice;
    /**
     * 全部筹码
     */
    public Chip allChip;
    /**
     * 主力筹码
     */
    public Chip mainChip;
    /**
     * 获利筹码
     */
    public ChipSimpleData gainChip;
    /**
     * 亏损筹码
     */
    public ChipSimpleData lossChip;
    /**
     * 90集中区间起点
     */
    public float beginRegion90;
    /**
     * 90集中区间终点
     */
    public float endRegion90;
    /**
     * 70集中区间起点
     */
    public float beginRegion70;
    /**
     * 70集中区间终点
     */
    public float endRegion70;
    /**
     * 90集中度
     */
    public float concenRatio90;
    /**
     * 70集中度
     */
    public float concenRatio70;

    /**
     * All four chip objects start null and must each be null-checked. The region bounds and
     * concentration values are floats, unlike the doubles inside Chip, and they start at 0.
     */
    public UPMarketChipData() {
        date = 0;
        closePrice = 0.0;
        allChip = null;
        mainChip = null;
        gainChip = null;
        lossChip = null;
        beginRegion90 = 0.0f;
        endRegion90 = 0.0f;
        beginRegion70 = 0.0f;
        endRegion70 = 0.0f;
        concenRatio90 = 0.0f;
        concenRatio70 = 0.0f;
    }

    /**
     * 筹码
     */
    public static final class Chip {
        /**
         * 平均成本
         */
        public double avgCost;
        /**
         * 获利比例
         */
        public double profitRatio;
        /**
         * 集中度
         */
        public double concentrationRatio;
        /**
         * 支撑价格
         */
        public double supportPrice;
        /**
         * 压力价格
         */
        public double pressurePrice;
        /**
         * 价格筹码列表
         */
        public List<PriceVolData> priceVolList;

        /**
         * priceVolList starts null, not empty. The five summary values are doubles that start at
         * 0.0.
         */
        public Chip() {
            avgCost = 0.0;
            profitRatio = 0.0;
            concentrationRatio = 0.0;
            supportPrice = 0.0;
            pressurePrice = 0.0;
            priceVolList = null;
        }
    }

    /**
     * 简化筹码数据
     */
    public static final class ChipSimpleData {
        /**
         * 价格筹码列表
         */
        public List<PriceVolData> priceVolList;

        /**
         * Holds only a price list, which starts null, not empty.
         */
        public ChipSimpleData() {
            priceVolList = null;
        }
    }

    /**
     * 价格筹码成交量信息
     */
    public static final class PriceVolData {
        /**
         * 价格
         */
        public double price;
        /**
         * 成交量
         */
        public double volume;

        /**
         * One price level and the volume held at it. volume is a double, so it can hold fractional
         * values.
         */
        public PriceVolData() {
            price = 0.0;
            volume = 0.0;
        }
    }
}
