/*
 * Holds one security's quote: base fields inherited from UPMarketBaseData, many price, volume and
 * ratio fields, and optional nested detail objects for order book, search match, money flow and
 * other market-specific data. It can be built empty, from a market code and security code, as a
 * copy of another instance, or from a Parcel. The copy constructor and the Parcel round trip both
 * carry only the same fixed subset of fields. Every other field declared here comes back at its
 * default (0, "" or null). The Parcel constructor and writeToParcel must stay in the same field
 * order.
 */
package com.velrodor.sdk.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrodor.sdk.market.data.UPMarketBaseData;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.market.data.UPMarketOptionBaseData;

/**
 * 行情数据信息
 */
public final class UPMarketData extends UPMarketBaseData implements Parcelable {

    /**
     * 振幅
     */
    public double swingRatio = 0.0;
    /**
     * 开盘价格
     */
    public double openPrice = 0.0;
    /**
     * 最高价格
     */
    public double highPrice = 0.0;
    /**
     * 最低价格
     */
    public double lowPrice = 0.0;
    /**
     * 昨日结算价
     */
    public double ySettlementPrice = 0.0;
    /**
     * 平均价，均价
     */
    public double avgPrice = 0.0;
    /**
     * 涨停价格
     */
    public double limitUpPrice = 0.0;
    /**
     * 跌停价格
     */
    public double limitDownPrice = 0.0;
    /**
     * 换手率
     */
    public double turnoverRate = 0.0;
    /**
     * lybPreDayRank and lybCurrDayRank have no initialiser and so start at 0. Like most fields in
     * this class, they are left out of the copy constructor and the Parcel, so a copy or an
     * unparcelled instance holds 0 here.
     */
    public long lybPreDayRank;
    public long lybCurrDayRank;
    /**
     * 5日涨跌幅
     */
    public float chg5Day;
    /**
     * 10日涨跌幅
     */
    public float chg10Day;
    /**
     * 20日涨跌幅
     */
    public float chg20Day;
    /**
     * 月涨跌幅
     */
    public float chgMonth;
    /**
     * 季涨跌幅
     */
    public float chgSeason;
    /**
     * 年涨跌幅
     */
    public float chgThisYear;
    /**
     * blockId starts as null, while headCode and headName below start as "". Code that reads it
     * after a copy or a Parcel round trip must handle null.
     */
    public String blockId;
    public int minutes;
    /**
     * openVolume is not parceled or copied.
     */
    public long openVolume;
    /**
     * 成交方向(内外盘)
     */
    public int nowVolBSFlag = 0;
    /**
     * 成交股数
     */
    public long dealVol = 0;
    /**
     * 成交金额
     */
    public double dealAmount = 0;
    /**
     * 现量
     */
    public long nowVol = 0;
    /**
     * 持仓量
     */
    public long holdVol = 0;
    /**
     * 开盘金额
     */
    public double openAmount = 0;
    /**
     * 量比(volume ratio)
     */
    public double volRatio = 0;
    /**
     * 涨速
     */
    public double upSpeed = 0;
    /**
     * 交易日期
     */
    public int tradeDate = 0;
    /**
     * 交易时间
     */
    public int tradeTime = 0;
    /**
     * 权证属性
     */
    public int warrantType = 0;
    /**
     * 内盘
     */
    public long insideVol = 0;
    /**
     * 外盘
     */
    public long outsideVol = 0;

    /**
     * 涨跌停标记
     */
    public byte limitUpDownMark = 0;

    /**
     * 盘口
     */
    public ExtData extData = null;

    /**
     * Each nested detail object starts as null, which means that group of data has not been
     * filled. Readers must null-check it before touching its fields. None of these objects are
     * copied or parceled.
     */
    public MatchInfo matchInfo = null;

    /**
     * Each entry pairs an amount with a ratio for the same window: today, 3 days and 5 days, then
     * 3, 5, 10, 30 and 60 minutes, plus plain net inflow totals for 3, 5, 10 and 20 days.
     */
    public MoneyFlowExInfo moneyFlowExInfo = null;

    public XsbExInfo xsbExInfo = null;

    /**
     * The trailing comments name the server field constants each value is taken from.
     */
    public ZQExInfo zqExInfo = null;

    /**
     * minuteData holds a UPMarketMinuteData object when filled. Like the other nested objects, it
     * is lost when this instance is copied or parceled.
     */
    public UPMarketMinuteData minuteData = null;

    public HKExInfo hkExInfo = null;

    /**
     * openInterestDiff and the option and warrant values below default to 0. A value of 0 cannot
     * be told apart from a field that was never filled.
     */
    public double openInterestDiff = 0;


    // 存放权证和期权数据
    public double intrinsicValue = 0;
    public double premiumRatio = 0;
    public double impliedVolatility = 0;
    public double leverageRatio = 0;

    /**
     * optionData is null unless it has been assigned.
     */
    public UPMarketOptionBaseData optionData = null;

    /**
     * The counters from stockNum to ztCount, together with headSetCode, default to 0 and are not
     * parceled.
     */
    public int stockNum = 0;
    public int riseCount = 0;
    public int fallCount = 0;
    public int equalCount = 0;
    public int ztCount = 0;
    public int headSetCode = 0;
    /**
     * 领涨股
     */
    public String headCode = "";
    /**
     * The leading-stock name and price fields start at "" and 0, so a block with no leading-stock
     * data shows empty text rather than null.
     */
    public String headName = "";
    public double headNowPrice = 0;
    public double headChangeValue = 0;
    public double headChangeRatio = 0;
    /**
     * upDays is not parceled or copied.
     */
    public int upDays = 0;


    /**
     * matchStart and matchEnd default to -1, not 0, so an unset range is distinct from one that
     * begins at index 0.
     */
    public static final class MatchInfo {
        public byte matchType = 0;
        public int matchStart = -1;
        public int matchEnd = -1;
        public int matchPercent = 0;
        public String normalizedCode = "";
        public String normalizedName = "";
    }

    /**
     * All values default to 0 until filled. The trailing comments name the source field constant
     * and its meaning.
     */
    public static final class MoneyFlowExInfo {
        // 资金流向指标
        public double allNetIn = 0; //USOP_MONEY, // 资金流入
        public double day3NetIn = 0; //USOP_MONEY_3DAY, // 3日资金流入
        public double day5NetIn = 0; //USOP_MONEY_5DAY, // 5日资金流入
        public double day10NetIn = 0; //USOP_MONEY_10DAY, // 10日资金流入
        public double day20NetIn = 0; //USOP_MONEY_20DAY, // 20日资金流入
        public double mainNetIn = 0; //USOP_TODAY_MineInflow, //今主力净流入
        public double mainNetRatio = 0; //USOP_TODAY_MineInflowRatio, // 今主力净流入比例
        public double day3MainNetIn = 0; //USOP_3DAY_MineInflow, // 3日主力净流入
        public double day3MainNetRatio = 0; //USOP_3DAY_MineInflowRatio, // 3日主力净流入比例
        public double day5MainNetIn = 0; //USOP_5DAY_MineInflow, // 5日主力净流入
        public double day5MainNetRatio = 0; //USOP_5DAY_MineInflowRatio, // 5日主力净流入比例
        public double min3MainNetIn = 0; //USOP_3MIN_MineInflow, // 3分钟主力净流入
        public double min3MainNetRatio = 0; //USOP_3MIN_MineInflowRatio, // 3分钟主力净流入比例
        public double min5MainNetIn = 0; //USOP_5MIN_MineInflow, // 5分钟主力净流入
        public double min5MainNetRatio = 0; //USOP_5MIN_MineInflowRatio, // 5分钟主力净流入比例
        public double min10MainNetIn = 0; //USOP_10MIN_MineInflow, // 10分钟主力净流入
        public double min10MainNetRatio = 0; //USOP_10MIN_MineInflowRatio, // 10分钟主力净流入比例
        public double min30MainNetIn = 0; //USOP_30MIN_MineInflow, // 30分钟主力净流入
        public double min30MainNetRatio = 0; //USOP_30MIN_MineInflowRatio, // 30分钟主力净流入比例
        public double min60MainNetIn = 0; //USOP_60MIN_MineInflow, // 60分钟主力净流入
        public double min60MainNetRatio = 0; //USOP_60MIN_MineInflowRatio, // 60分钟主力净流入比例
    }

    /**
     * These byte flags default to 0. Their value sets come from the server constants named in the
     * trailing comments.
     */
    public static final class XsbExInfo {
        public byte zrType = 0; // USOP_ZRType
        public byte zrStatus = 0; // USOP_ZRStatus
        public byte fcType = 0; // USOP_FCType
        public byte securityType = 0; // USOP_SecurityType
        public byte tpStatus = 0; // USOP_TPStatus
        public byte cqcxStatus = 0; // USOP_CQCXStatus
        public byte diffRight = 0; // USOP_DiffRight
        public int marketMakeCount = 0; // USOP_MarketMakeCount
    }

    /**
     * 分级基金信息
     */
    public static final class ZQExInfo {
        //0.基础部分
        public double incomeRatePerYear = 0; //USOP_INCOME_RATE_PER_YEAR, //年化收益率
        public double incomePer10w = 0; //USOP_INCOME_PER_10W, //每万份(元)
        public double incomePer1k = 0; //USOP_INCOME_PER_1K, //每千份(元)

        //1.激进型信息
        public short days = 0; //USOP_DAYS, //募集天数
        public short zkDays = 0; //USOP_ZK_DAYS, //折算周期(天)
        public int jxStartDate = 0; //USOP_JX_START_DATE, //进取启示日
        public int jxEndDate = 0; //USOP_JX_END_DATE, //进取到期日

        //4.交易信息
        public int todayBuyDate = 0; //USOP_TODAY_BUY_DATE, //日申购日
        public int zjAvailableDate = 0; //USOP_ZJ_AVAILABLE_DATE, //资金可用日
        public int zjFetchableDate = 0; //USOP_ZJ_FETCHABLE_DATE, //资金可取日

        //5.拆分信息
        public double buyBackPrice = 0; //USOP_BUY_BACK_PRICE, //回购价格
        public double zqPremiumRatio = 0; //USOP_ZQ_PREMIUM_RATIO, //(分级基金)溢价率
        public double gzjz = 0; //USOP_GZJZ, //估值净值
    }

    /**
     * The order-book arrays start as null, which means no depth levels have been filled. Their
     * lengths depend on whoever fills them, so index them only within their own length.
     */
    public static final class ExtData {
        /**
         * 买入价
         */
        public double[] buyOrderPrice = null;
        /**
         * 买入量
         */
        public long[] buyOrderVol = null;
        /**
         * 卖出价
         */
        public double[] sellOrderPrice = null;
        /**
         * 卖出量
         */
        public long[] sellOrderVol = null;
        /**
         * 买单数
         */
        public int[] buyerNum = null;
        /**
         * 卖单数
         */
        public int[] sellerNum = null;
        /**
         * 买入均价
         */
        public double buyAvgPrice = 0;
        /**
         * 卖出均价
         */
        public double sellAvgPrice = 0;
        /**
         * 买入价位，非零价位
         */
        public double buyPriceNum = 0;
        /**
         * 卖出价位，非零价位
         */
        public double sellPriceNum = 0;
        /**
         * 委托买入总量
         */
        public double buyTotalVol = 0;
        /**
         * 委托卖出总量
         */
        public double sellTotalVol = 0;
        /**
         * 委比
         */
        public double committee = 0;
        /**
         * 委差
         */
        public long commitDiff = 0;
        /**
         * 委托合计
         */
        public long commitSum = 0;
        /**
         * 盘后成交额
         */
        public double afterDealAmount = 0;
        /**
         * 盘后成交量
         */
        public long afterDealVol = 0;
        /**
         * 平均股价
         */
        public int gzhgAvgBP = 0;
        /**
         * 股指贴水(升贴水)
         */
        public int gzhgBP = 0;
        /**
         * 52周最高价
         */
        public double maxPrice52Week = 0;
        /**
         * 52周最低价
         */
        public double minPrice52Week = 0;
        /**
         * 历史最高价
         */
        public double maxPriceHistory = 0;
        /**
         * 历史最低价
         */
        public double minPriceHistory = 0;
        /**
         * 10日收益率
         */
        public double returnRateIn10Days = 0;
        /**
         * 参考价
         */
        public double refPrice = 0;
        /**
         * 参考价最高价
         */
        public double refPriceStart = 0;
        /**
         * 参考价最低价
         */
        public double refPriceEnd = 0;
        /**
         * 配对成交量
         */
        public long matchVol = 0;
        /**
         * 未配对成交量
         */
        public long unmatchVol = 0;

        /**
         * 5日涨跌幅
         */
        public double day5ChgRatio = 0;
        /**
         * 10日涨跌幅
         */
        public double day10ChgRatio = 0;
        /**
         * 20日涨跌幅
         */
        public double day20ChgRatio = 0;
        /**
         * 月涨跌幅
         */
        public double monthChgRatio = 0;
        /**
         * 季涨跌幅
         */
        public double seasonChgRatio = 0;
        /**
         * 年涨跌幅
         */
        public double yearChgRatio = 0;
        /**
         * 今年来涨跌幅
         */
        public double thisYearChgRatio = 0;
        /**
         * 集合竞价标志
         */
        public byte actBSFlag = 0;

        /**
         * 涨跌
         */
        public double lastChangeValue = 0;
        /**
         * 是否是大宗交易 false:否  true:是
         */
        public boolean blockTrade = false;

        // 涨跌幅
        public double totalChangeRatio = 0;
        // 基金IOPV
        public double iopv = 0;
    }

    /**
     * Auction balance data. All prices and volumes default to 0 until filled from the server
     * constants named in the comments.
     */
    public static final class HKExInfo {
        public double balancePrice = 0; //USOP_BALANCE_PRICE, //平衡价
        public long balanceVol = 0; //USOP_BALANCE_VOL, //平衡量
        public double referencePrice = 0; //USOP_REFERENCE_PRICE, //参考价
        public double lowLimitPrice = 0; //USOP_LOW_LIMIT_PRICE,
        public double highLimitPrice = 0; //USOP_HIGH_LIMIT_PRICE,
        public short direction = 0; //USOP_DIRECTION, //方向
        public long imbalanceVol = 0; //USOP_IMBALANCE_VOL, //不平衡量
        public double buyLowLimitPrice = 0; //USOP_BUY_LOW_LIMIT_PRICE,
        public double buyHighLimitPrice = 0; //USOP_BUY_HIGH_LIMIT_PRICE,
        public double sellLowLimitPrice = 0; //USOP_SELL_LOW_LIMIT_PRICE,
        public double sellHighLimitPrice = 0; //USOP_SELL_HIGH_LIMIT_PRICE,
    }

    /**
     * Leaves every field at its declared default.
     */
    public UPMarketData() {

    }

    /**
     * Sets only setCode and code. Everything else stays at its default until filled.
     */
    public UPMarketData(int setCode, String code) {
        this.setCode = setCode;
        this.code = code;
    }

    /**
     * Shallow copy of the same subset of fields that writeToParcel writes, in the same order.
     * tagTypes is assigned by reference, so both instances share one array. Nested objects such as
     * extData are not copied and stay null. Passing null throws NullPointerException.
     */
    public UPMarketData(UPMarketData stock) {
        this.setCode = stock.setCode;
        this.code = stock.code;
        this.name = stock.name;
        this.longName = stock.longName;
        this.category = stock.category;
        this.origCategory = stock.origCategory;
        this.subCategory = stock.subCategory;
        this.everyHand = stock.everyHand;
        this.precise = stock.precise;
        this.yClosePrice = stock.yClosePrice;
        this.hasMarginMark = stock.hasMarginMark;
        this.hasSecuritiesMark = stock.hasSecuritiesMark;
        this.tradeStatus = stock.tradeStatus;
        this.tradeDate = stock.tradeDate;
        this.tradeTime = stock.tradeTime;
        this.nowPrice = stock.nowPrice;
        this.changeValue = stock.changeValue;
        this.changeRatio = stock.changeRatio;
        this.highPrice = stock.highPrice;
        this.lowPrice = stock.lowPrice;
        this.openPrice = stock.openPrice;
        this.ySettlementPrice = stock.ySettlementPrice;
        this.dealAmount = stock.dealAmount;
        this.dealVol = stock.dealVol;
        this.turnoverRate = stock.turnoverRate;
        this.tagType = stock.tagType;
        this.tagTypes = stock.tagTypes;
        this.isCDR = stock.isCDR;
        this.isGDR = stock.isGDR;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field in
     * only one of the two shifts every later read and corrupts the result. Booleans travel as
     * bytes and any nonzero byte reads as true.
     */
    public UPMarketData(Parcel in) {
        this.setCode = in.readInt();
        this.code = in.readString();
        this.name = in.readString();
        this.longName = in.readString();
        this.category = in.readInt();
        this.origCategory = in.readInt();
        this.subCategory = in.readInt();
        this.everyHand = in.readInt();
        this.precise = in.readInt();
        this.yClosePrice = in.readDouble();
        this.hasMarginMark = in.readByte() != 0;
        this.hasSecuritiesMark = in.readByte() != 0;
        this.tradeStatus = in.readInt();
        this.tradeDate = in.readInt();
        this.tradeTime = in.readInt();
        this.nowPrice = in.readDouble();
        this.changeValue = in.readDouble();
        this.changeRatio = in.readDouble();
        this.highPrice = in.readDouble();
        this.lowPrice = in.readDouble();
        this.openPrice = in.readDouble();
        this.ySettlementPrice = in.readDouble();
        this.dealAmount = in.readDouble();
        this.dealVol = in.readLong();
        this.turnoverRate = in.readDouble();
        this.tagType = in.readInt();
        // createIntArray mirrors writeIntArray, so a null tagTypes written out reads back as null.
        this.tagTypes = in.createIntArray();
        this.isCDR = in.readByte() != 0;
        this.isGDR = in.readByte() != 0;
    }

    /**
     * Writes the fixed subset of base and quote fields. Fields not listed here are not sent.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.setCode);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.longName);
        dest.writeInt(this.category);
        dest.writeInt(this.origCategory);
        dest.writeInt(this.subCategory);
        dest.writeInt(this.everyHand);
        dest.writeInt(this.precise);
        dest.writeDouble(this.yClosePrice);
        // Booleans are encoded as byte 1 or 0 to match the != 0 checks in the Parcel constructor.
        dest.writeByte(this.hasMarginMark ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasSecuritiesMark ? (byte) 1 : (byte) 0);
        dest.writeInt(this.tradeStatus);
        dest.writeInt(this.tradeDate);
        dest.writeInt(this.tradeTime);
        dest.writeDouble(this.nowPrice);
        dest.writeDouble(this.changeValue);
        dest.writeDouble(this.changeRatio);
        dest.writeDouble(this.highPrice);
        dest.writeDouble(this.lowPrice);
        dest.writeDouble(this.openPrice);
        dest.writeDouble(this.ySettlementPrice);
        dest.writeDouble(this.dealAmount);
        dest.writeLong(this.dealVol);
        dest.writeDouble(this.turnoverRate);
        dest.writeInt(this.tagType);
        // writeIntArray writes a length before the elements, so a null or empty tagTypes still
        // keeps the later reads aligned.
        dest.writeIntArray(this.tagTypes);
        dest.writeByte(this.isCDR ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGDR ? (byte) 1 : (byte) 0);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android Parcelable requires this public static CREATOR field. createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Creator<UPMarketData> CREATOR = new Creator<UPMarketData>() {
        @Override
        public UPMarketData createFromParcel(Parcel source) {
            return new UPMarketData(source);
        }

        @Override
        public UPMarketData[] newArray(int size) {
            return new UPMarketData[size];
        }
    };
}
