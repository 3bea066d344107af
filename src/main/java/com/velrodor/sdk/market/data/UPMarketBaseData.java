/*
 * Abstract holder of the quote and reference fields shared by per-stock market records: identity,
 * price and change, valuation ratios, share counts, IPO and dividend data, exchange flags, and
 * related block and stock lists. Record types in this package extend it, and Java runs this
 * constructor before theirs, so every subclass instance starts from the same defaults. It has no
 * behaviour beyond field initialisation, and all fields are public and mutable.
 */
package com.velrodor.sdk.market.data;

import android.util.SparseArray;

import java.util.List;

/**
 * 行情基础数据
 */
public abstract class UPMarketBaseData {

    /**
     * 市场编号，参考{@link UPMarketType}
     */
    public int setCode;
    /**
     * 股票代码
     */
    public String code;
    /**
     * 股票名称
     */
    public String name;
    /**
     * 股票长名称
     */
    public String longName;

    /**
     * 精确位数
     */
    public int precise;

    /**
     * 现价
     */
    public double nowPrice;

    /**
     * 涨跌额
     */
    public double changeValue;

    /**
     * 涨跌幅
     */
    public double changeRatio;

    /**
     * 昨天收盘
     */
    public double yClosePrice;

    /**
     * 交易状态
     */
    public int tradeStatus;

    /**
     * 股票属性标签，参考{@link UPMarketTagType}
     */
    public int tagType;

    /**
     * 股票属性标签列表
     */
    public int[] tagTypes;

    /**
     * 股票类型，参考{@link UPMarketStockCategory}
     */
    public int category;

    /**
     * 股票子类型，参考{@link UPMarketStockSubCategory}
     */
    public int subCategory;

    /**
     * 原始股票类型
     */
    public int origCategory;

    /**
     * 每手股数
     */
    public int everyHand;

    /**
     * 净值
     */
    public double netValue;

    /**
     * 货币类型
     */
    public int coinType;

    /**
     * 每股净资产
     */
    public double perStockNetAsset;

    /**
     * 净资产比率
     */
    public double netAssetPRatio;

    /**
     * 每股收益
     */
    public double perStockIncome;

    /**
     * 动态市盈率
     */
    public double peRatio;

    /**
     * 静态市盈率
     */
    public double peRatioStatic;

    /**
     * 市净率
     */
    public double pbRatio;

    /**
     * 市盈率TTM
     */
    public double peRatioTTM;

    /**
     * 总股本
     */
    public double totalStocks;

    /**
     * 流通股本
     */
    public double circulationStocks;

    /**
     * 总市值
     */
    public double totalMarketValue;

    /**
     * 流通市值
     */
    public double circulationMarketValue;

    /**
     * 是否有两融标记
     */
    public boolean hasMarginMark;

    /**
     * 是否有港股通标记
     */
    public boolean hasHKMarginMark;

    /**
     * 是否有证券标记
     */
    public boolean hasSecuritiesMark;

    /**
     * 所属板块列表
     */
    public List<BlockInfo> blockInfoList;

    /**
     * 相关股票列表
     */
    public List<RelationStockInfo> relationStockList;

    /**
     * 股票标签信息
     */
    public SparseArray<String> stockTagMap;

    /**
     * 是否涨停
     */
    public boolean isZT;

    /**
     * 板数
     */
    public int boardDays;

    /**
     * 是不是有创业板注册制标志
     */
    public boolean isSupportCYBReg;

    /**
     * 是否有差异化标志
     */
    public boolean diffRight;

    /**
     * 是否同股同权
     */
    public boolean sameRight;

    /**
     * 是否CDR
     */
    public boolean isCDR;

    /**
     * 是否GDR
     */
    public boolean isGDR;

    /**
     * 上市日期
     */
    public int ipoDate;

    /**
     * 发行价格
     */
    public double ipoPrice;

    /**
     * 新股标志
     */
    public boolean ipoFlag;

    /**
     * 发行股数
     */
    public double ipoStocks;

    /**
     * 首发主板标志
     */
    public boolean isIpoPrime;

    /**
     * 分红TTM
     */
    public double divideTTM;

    /**
     * 上一财年的分红
     */
    public double divideLFY;

    /**
     * 股息率TTM
     */
    public double divideRateTTM;

    /**
     * 上一财年的股息率
     */
    public double divideRateLFY;

    /**
     * 是否亏损
     */
    public boolean isDeficit;

    /**
     * 是否有协议控制架构
     */
    public boolean isProControl;

    /**
     * 涨跌幅限制
     */
    public double zdLimit;

    /**
     * 注册资本
     */
    public double zczb;

    /**
     * 行业板块代码
     */
    public String hyBlockCode;

    /**
     * 行业板块名称
     */
    public String hyBlockName;

    /**
     * 是否ST
     */
    public boolean isStFlag;

    /**
     * 结束时间（天）
     */
    public long endDate;

    /**
     * 关联板块代码
     */
    public String relatedBlockId;

    /**
     * 3年收入增长率
     */
    public double revenueGrowthRatio3Y;

    /**
     * 3年净利润增长率
     */
    public double netProfitGrowthRatio3Y;

    /**
     * 是否港股VCM
     */
    public boolean hkVCM;

    /**
     * 是否港股CAS
     */
    public boolean hkCAS;

    /**
     * 是否港股POS
     */
    public boolean hkPOS;

    /**
     * 港股开盘价格下限
     */
    public double hkOpenLowLimitPrice;

    /**
     * 港股开盘价格上限
     */
    public double hkdOpenHighLimitPrice;

    /**
     * 是否有LXBD标记
     */
    public boolean isLXBD;

    /**
     * 是否有TS标记
     */
    public boolean isTSFlag;

    /**
     * 扩展代码
     */
    public String codeExt;

    /**
     * Strings assigned here become empty rather than null, and numbers become zero. ipoFlag,
     * ipoStocks, isIpoPrime, zdLimit and peRatioTTM are not assigned, so they keep the Java
     * defaults of false and 0.0.
     */
    public UPMarketBaseData() {
        setCode = 0;
        code = "";
        name = "";
        longName = "";
        precise = 0;
        nowPrice = 0;
        changeValue = 0;
        changeRatio = 0;
        yClosePrice = 0;
        tradeStatus = 0;
        tagType = 0;
        // tagTypes starts null while tagType starts 0, so the single tag and the tag list must be
        // checked separately.
        tagTypes = null;
        category = 0;
        subCategory = 0;
        origCategory = 0;
        everyHand = 0;
        netValue = 0;
        coinType = 0;
        perStockIncome = 0;
        peRatio = 0;
        peRatioStatic = 0;
        pbRatio = 0;
        totalStocks = 0;
        circulationStocks = 0;
        totalMarketValue = 0;
        circulationMarketValue = 0;
        hasMarginMark = false;
        hasHKMarginMark = false;
        hasSecuritiesMark = false;
        // blockInfoList and relationStockList start null rather than empty, so code that iterates
        // them must test for null first.
        blockInfoList = null;
        relationStockList = null;
        // stockTagMap is an Android SparseArray keyed by int, which avoids boxed keys. It stays
        // null until it is filled.
        stockTagMap = null;
        isZT = false;
        boardDays = 0;
        diffRight = false;
        sameRight = false;
        isCDR = false;
        isGDR = false;
        ipoDate = 0;
        ipoPrice = 0;
        divideTTM = 0;
        divideLFY = 0;
        divideRateTTM = 0;
        divideRateLFY = 0;
        everyHand = 0;
        isDeficit = false;
        isProControl = false;
        // isSupportCYBReg is the only boolean set to true here, so a record that is never filled
        // still reports this flag as set.
        isSupportCYBReg = true;
        relationStockList = null;
        zczb = 0;
        hyBlockCode = "";
        hyBlockName = "";
        isStFlag = false;
        endDate = 0;
        relatedBlockId = "";

        perStockNetAsset = 0;
        netAssetPRatio = 0;
        revenueGrowthRatio3Y = 0;
        netProfitGrowthRatio3Y = 0;

        hkVCM = false;
        hkCAS = false;
        hkPOS = false;
        hkOpenLowLimitPrice = 0.0;
        hkdOpenHighLimitPrice = 0.0;

        isLXBD = false;
        isTSFlag = false;

        codeExt = "";
    }

    /**
     * Block membership entry stored in blockInfoList. Its constructor gives an empty code and name
     * rather than null, and sets the market and type to 0.
     */
    public static final class BlockInfo {

        /**
         * 市场编号，参考{@link UPMarketType}
         */
        public int setCode;

        /**
         * 板块代码
         */
        public String blockCode;

        /**
         * 板块名称
         */
        public String blockName;

        /**
         * 板块类型，参考{@link UPMarketBKType}
         */
        public int blockType;

        public BlockInfo() {
            setCode = 0;
            blockCode = "";
            blockName = "";
            blockType = 0;
        }
    }

    /**
     * Related-security entry stored in relationStockList. Besides identity, category and relation
     * type, it carries three optional detail objects that start null.
     */
    public static final class RelationStockInfo {
        /**
         * 市场编号，参考{@link UPMarketType}
         */
        public int setCode;

        /**
         * 代码
         */
        public String code;

        /**
         * 名称
         */
        public String name;

        /**
         * 关联类型，参考{@link UPMarketRelationStockType}
         */
        public int relationType;

        /**
         * 股票类型
         */
        public int category;

        /**
         * 股票子类型
         */
        public int subCategory;

        /**
         * 原始股票类型
         */
        public short origCategory;

        /**
         * yyStockData and fxStockData hold UPMarketXSBYYStockData and UPMarketXSBFXStockData
         * details, and readers must check them for null.
         */
        public UPMarketXSBYYStockData yyStockData;

        public UPMarketXSBFXStockData fxStockData;

        /**
         * 可转债信息
         */
        public UPMarketKZZData kzzData;

        /**
         * subCategory and origCategory are not assigned here and keep the Java default of 0.
         */
        public RelationStockInfo() {
            setCode = 0;
            code = "";
            name = "";
            relationType = 0;
            category = 0;
            yyStockData = null;
            fxStockData = null;
            kzzData = null;
        }
    }

}
