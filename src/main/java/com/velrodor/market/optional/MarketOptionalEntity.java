/*
 * Extends UPOptional with extra quote figures and classification flags: fund flow over one, three
 * and five days, speed, turnover, P/E, the day's open, high, low and previous close, and deal
 * amount and volume. Each extra field starts at zero or false. The constructor builds the entity
 * from an existing UPOptional by assigning that object's sync metadata, basic quote and flags to
 * the inherited fields one by one. The extra fields keep their defaults until something assigns
 * them.
 */
package com.velrodor.market.optional;

import com.velrodor.sdk.user.entity.UPOptional;

public class MarketOptionalEntity extends UPOptional {
    public int origCategory = 0; // 分类
    public boolean isCDR = false; // CDR
    public boolean isGDR = false; // GDR
    public int stockTag = 0;
    public boolean hasLoadFromCodeDB = false; // 股票缓存是否载入

    public double dayMainNetIn = 0.0d; // 实时资金净流入
    public double dayMainNetRatio = 0.0d; // 实时资金净流入占比
    public double upSpeed = 0.0d; // 动态涨速
    public double turnoverRate = 0.0d; // 最新换手率
    public double peRatio = 0.0d; // 静态市盈率
    public double day3MainNetIn = 0.0d; // 3日资金净流入
    public double day3MainNetRatio = 0.0d; // 3日资金净流入占比
    public double day5MainNetIn = 0.0d; // 5日资金净流入
    public double day5MainNetRatio = 0.0d; // 5日资金净流入占比
    public double yClosePrice = 0.0d; // 昨收
    public double openPrice = 0.0d; // 开盘价
    public double highPrice = 0.0d; // 最高价
    public double lowPrice = 0.0d; // 最低价
    public double dealAmount = 0.0d; // 成交额
    public long dealVol = 0; // 成交量

    /**
     * optional must not be null, or the first read throws. Each value is assigned as is, and the
     * source object is not kept. Any inherited field not listed here keeps the value UPOptional
     * gives it by default.
     */
    public MarketOptionalEntity(UPOptional optional) {
        uid = optional.uid;
        platform = optional.platform;
        groupId = optional.groupId;
        position = optional.position;
        status = optional.status;
        deletetime = optional.deletetime;
        updatetime = optional.updatetime;
        createtime = optional.createtime;

        setCode = optional.setCode;
        code = optional.code;
        name = optional.name;
        category = optional.category;
        precise = optional.precise;
        nowPrice = optional.nowPrice;
        changeValue = optional.changeValue;
        changeRatio = optional.changeRatio;
        totalMarketValue = optional.totalMarketValue;
        hasMarginMark = optional.hasMarginMark;
        hasSecuritiesMark = optional.hasSecuritiesMark;
        tradeStatus = optional.tradeStatus;

        // needSync is carried over so the copy keeps the source's sync flag.
        needSync = optional.needSync;
    }
}
