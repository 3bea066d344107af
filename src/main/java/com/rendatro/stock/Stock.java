/*
 * Carries one security's identity, quote, industry block, money-flow and multi-period change
 * figures as public mutable fields. It flattens them into an Android Parcel so the object can be
 * passed in Intents or Bundles. writeToParcel and the Parcel constructor walk the same fields in
 * the same order, and CREATOR lets the framework rebuild instances from that stream. The
 * five-argument constructor sets identity only, and StockInfo.makeStock fills the remaining fields
 * from market data.
 */
package com.rendatro.stock;

import android.os.Parcel;
import android.os.Parcelable;

public class Stock implements Parcelable {

    public String code;                     // 代码
    public String name;                     // 名称

    public int setCode;                     // 证券集合
    public int category;                    // 品种类型
    public int origCategory;                // 原品种类型

    /**
     * Quote and change fields start at Java defaults (0 or 0.0) until they are filled, so an
     * unfilled value is indistinguishable from a real zero.
     */
    public int tradeStatus;                 // 交易状态
    public double price;                    // 当前价
    public double open;                     // 开盘价
    public double yClose;                   // 昨收价
    public double low;                      // 最低价
    public double high;                     // 最高价
    public double change;                   // 涨跌额
    public double changeRatio;              // 涨跌幅
    /**
     * Passed along with a value to StockInfo.getValidText as its precision argument; it stays 0
     * unless it is set from market data.
     */
    public int precise = 0;                 // 精度

    public String hyBlockCode;              // 行业板块代码
    public String hyBlockName;              // 行业板块名称

    // 资金流向
    public double dayMainNetIn = 0.0;          // 主力流入净额
    public double dayMainNetRatio = 0.0;       // 主力流入净额占比
    public double upSpeed = 0.0;               // 涨速
    public double turnoverRate = 0.0;          // 换手率
    public double peRatio = 0.0;               // 市盈率
    public double day3MainNetIn = 0.0;          // 3日主力流入净额
    public double day3MainNetRatio = 0.0;       // 3日主力流入净额占比
    public double day5MainNetIn = 0.0;          // 5日主力流入净额
    public double day5MainNetRatio = 0.0;       // 5日主力流入净额占比

    // 其他
    public double dealAmount = 0.0;         // 成交额
    public long dealVol = 0L;               // 成交量
    public double day5ChgRatio;             // 5日涨跌幅
    public double day10ChgRatio;            // 10日涨跌幅
    public double day20ChgRatio;            // 20日涨跌幅
    public double monthChgRatio;            // 1月涨跌幅
    public double seasonChgRatio;           // 季涨跌幅
    public double thisYearChgRatio;         // 今年以来涨跌幅

    /**
     * Only identity is set here; the quote, money-flow and change fields keep their zero defaults
     * and both block strings stay null.
     */
    public Stock(String code, String name, int setCode, int category, int origCategory) {
        this.code = code;
        this.name = name;
        this.setCode = setCode;
        this.category = category;
        this.origCategory = origCategory;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeInt(this.setCode);
        dest.writeInt(this.category);
        dest.writeInt(this.origCategory);

        dest.writeInt(this.tradeStatus);
        dest.writeDouble(this.price);
        dest.writeDouble(this.open);
        dest.writeDouble(this.yClose);
        dest.writeDouble(this.low);
        dest.writeDouble(this.high);
        dest.writeDouble(this.change);
        dest.writeDouble(this.changeRatio);
        dest.writeInt(this.precise);

        // hyBlockName is written before hyBlockCode, the reverse of declaration order, and the
        // read side matches it.
        dest.writeString(this.hyBlockName);
        dest.writeString(this.hyBlockCode);

        dest.writeDouble(this.dayMainNetIn);
        dest.writeDouble(this.dayMainNetRatio);
        dest.writeDouble(this.upSpeed);
        dest.writeDouble(this.turnoverRate);
        dest.writeDouble(this.peRatio);
        dest.writeDouble(this.day3MainNetIn);
        dest.writeDouble(this.day3MainNetRatio);
        dest.writeDouble(this.day5MainNetIn);
        dest.writeDouble(this.day5MainNetRatio);

        dest.writeDouble(this.dealAmount);
        // dealVol is the only long and is paired with readLong; a mismatched type here would shift
        // every field that follows.
        dest.writeLong(this.dealVol);
        dest.writeDouble(this.day5ChgRatio);
        dest.writeDouble(this.day10ChgRatio);
        dest.writeDouble(this.day20ChgRatio);
        dest.writeDouble(this.monthChgRatio);
        dest.writeDouble(this.seasonChgRatio);
        dest.writeDouble(this.thisYearChgRatio);
    }

    /**
     * Leaves name and both block strings null and the numeric fields zero; a later parcel write
     * still works because Parcel.writeString accepts null.
     */
    public Stock(String code, int setCode) {
        this.code = code;
        this.setCode = setCode;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so strings that were null come
     * back as null.
     */
    public Stock(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.setCode = in.readInt();
        this.category = in.readInt();
        this.origCategory = in.readInt();

        this.tradeStatus = in.readInt();
        this.price = in.readDouble();
        this.open = in.readDouble();
        this.yClose = in.readDouble();
        this.low = in.readDouble();
        this.high = in.readDouble();
        this.change = in.readDouble();
        this.changeRatio = in.readDouble();
        this.precise = in.readInt();

        this.hyBlockName = in.readString();
        this.hyBlockCode = in.readString();

        this.dayMainNetIn = in.readDouble();
        this.dayMainNetRatio = in.readDouble();
        this.upSpeed = in.readDouble();
        this.turnoverRate = in.readDouble();
        this.peRatio = in.readDouble();
        this.day3MainNetIn = in.readDouble();
        this.day3MainNetRatio = in.readDouble();
        this.day5MainNetIn = in.readDouble();
        this.day5MainNetRatio = in.readDouble();

        this.dealAmount = in.readDouble();
        this.dealVol = in.readLong();
        this.day5ChgRatio = in.readDouble();
        this.day10ChgRatio = in.readDouble();
        this.day20ChgRatio = in.readDouble();
        this.monthChgRatio = in.readDouble();
        this.seasonChgRatio = in.readDouble();
        this.thisYearChgRatio = in.readDouble();
    }

    /**
     * Android requires this public static CREATOR to unparcel the type; it always builds a plain
     * Stock, not a subclass.
     */
    public static final Creator<Stock> CREATOR = new Creator<Stock>() {
        @Override
        public Stock createFromParcel(Parcel source) {
            return new Stock(source);
        }

        @Override
        public Stock[] newArray(int size) {
            return new Stock[size];
        }
    };
}
