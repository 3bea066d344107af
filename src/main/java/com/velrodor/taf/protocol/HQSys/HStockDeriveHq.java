/*
 * Carries one snapshot of derived market figures for a security: fifty primitive fields, from
 * volume ratio and order-book averages through multi-day inflows and changes to ranking positions.
 * readFrom and writeTo walk the fields in the same order under the same tags, 0 to 50 with 12
 * unused. Every tag is read with the required flag off, passing the field's current value as the
 * fallback. There are no nested structs or arrays, so writeTo has no null checks and emits every
 * tag. The two constructors either zero all fields or set all fifty by position.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 二级行情推送信息
 */
public final class HStockDeriveHq extends JceStruct
{
    public static int cache_eStatus = 0;

    /**
     * 量比
     */
    public double dLiangBi = 0.0;

    /**
     * 涨速
     */
    public double dUpSpeed = 0.0;

    /**
     * 总成交笔数
     */
    public long lTradeNum = 0;

    /**
     * 买平均价格
     */
    public double dBuyAvg = 0.0;

    /**
     * 卖平均价格
     */
    public double dSellAvg = 0.0;

    /**
     * 买价位总个数
     */
    public long lBuyPriceNum = 0;

    /**
     * 卖价位总个数
     */
    public long lSellPriceNum = 0;

    /**
     * 总买量
     */
    public long lBuyVol = 0;

    /**
     * 总卖量
     */
    public long lSellVol = 0;

    /**
     * 状态（停牌、复牌、退市、异常等状态）
     */
    public int eStatus = 0;

    /**
     * 5分钟主力资金流入
     */
    public double dMainMoneyInflow5Min = 0.0;

    /**
     * 条目数
     */
    public long uiItemNum = 0;

    /**
     * 最近一分钟的成交量(不能用行情相减)
     */
    public long lAtpVolume = 0;

    /**
     * 最近一分钟的成交金额(不能用行情相减)
     */
    public double dAtpAmount = 0.0;

    /**
     * 高股换手平均买盘价
     */
    public int iGzhgAvgBP = 0;

    /**
     * 高股换手买盘价
     */
    public int iGzhgBP = 0;

    /**
     * etf基金在交易所提供的去除估算误差后的净值
     */
    public double dIOPV = 0.0;

    /**
     * 十日回报率，用于基金
     */
    public double d10DayReturnRate = 0.0;

    /**
     * 52 周最高
     */
    public double d52WeekMax = 0.0;

    /**
     * 52 周最低
     */
    public double d52WeekMin = 0.0;

    /**
     * 历史最高
     */
    public double dHistoryMax = 0.0;

    /**
     * 历史最低
     */
    public double dHistoryMin = 0.0;

    /**
     * 3 日净流入
     */
    public double d3DayNetInflow = 0.0;

    /**
     * 5 日净流入
     */
    public double d5DayNetInflow = 0.0;

    /**
     * 10 日净流入
     */
    public double d10DayNetInflow = 0.0;

    /**
     * 20 日净流入
     */
    public double d20DayNetInflow = 0.0;

    /**
     * 最新成交价
     */
    public double dMatchPrice = 0.0;

    /**
     * 最新成交量
     */
    public long lMatchVol = 0;

    /**
     * 未匹配的量
     */
    public long lNoMatchVol = 0;

    /**
     * 5日涨跌幅
     */
    public double d5DayChg = 0.0;

    /**
     * 10日涨跌幅
     */
    public double d10DayChg = 0.0;

    /**
     * 20日涨跌幅
     */
    public double d20DayChg = 0.0;

    /**
     * 月涨跌幅
     */
    public double dMonthChg = 0.0;

    /**
     * 季涨跌幅
     */
    public double dSeasonChg = 0.0;

    /**
     * 年涨跌幅
     */
    public double dYearChg = 0.0;

    /**
     * 期权行权标识
     */
    public byte bActBSFlag = 0;

    /**
     * 参考起始值
     */
    public double dRefBeginPrice = 0.0;

    /**
     * 参考结束值
     */
    public double dRefEndPrice = 0.0;

    /**
     * 今年以来行情
     */
    public double dThisYearChg = 0.0;

    /**
     * 涨停主力资金 (板块涨停金额预测)
     */
    public double dLztzj = 0.0;

    /**
     * 跌停主力资金 (板块跌停金额预测)
     */
    public double dldtzj = 0.0;

    /**
     * 延迟推送的涨幅，一般放在最后一笔成交返回
     */
    public float fLastChg = 0;

    /**
     * 委比：是衡量一段时间内买卖盘相对强度的指标，其计算公式为：(委买手数－委卖手数)÷(委卖手数＋委买手数)×100%
     */
    public float fWeiBi = 0;

    /**
     * 是否大宗交易
     */
    public boolean bBlockTrade = false;

    /**
     * 总市值，单位：元，实时计算而来
     */
    public double dTotalChg = 0.0;

    /**
     * 产品规模-预计,单位:份
     */
    public double dCfgYjSz = 0.0;

    /**
     * 产品规模-整体，单位:份
     */
    public double dCfgZjSz = 0.0;

    /**
     * 产品规模，单位:份
     */
    public double dCfgSz = 0.0;

    /**
     * 当日龙虎榜排名
     */
    public long uiLYBCurrDayRank = 0;

    /**
     * 前一交易日龙虎榜排名
     */
    public long uiLYBPreDayRank = 0;

    /**
     * Sets each of the fifty fields to zero, or false for bBlockTrade, matching the declarations;
     * on a freshly built object these are the fallbacks readFrom passes for any tag the stream
     * lacks.
     */
    public HStockDeriveHq()
    {
        dLiangBi = 0.0;
        dUpSpeed = 0.0;
        lTradeNum = 0;
        dBuyAvg = 0.0;
        dSellAvg = 0.0;
        lBuyPriceNum = 0;
        lSellPriceNum = 0;
        lBuyVol = 0;
        lSellVol = 0;
        eStatus = 0;
        dMainMoneyInflow5Min = 0.0;
        uiItemNum = 0;
        lAtpVolume = 0;
        dAtpAmount = 0.0;
        iGzhgAvgBP = 0;
        iGzhgBP = 0;
        dIOPV = 0.0;
        d10DayReturnRate = 0.0;
        d52WeekMax = 0.0;
        d52WeekMin = 0.0;
        dHistoryMax = 0.0;
        dHistoryMin = 0.0;
        d3DayNetInflow = 0.0;
        d5DayNetInflow = 0.0;
        d10DayNetInflow = 0.0;
        d20DayNetInflow = 0.0;
        dMatchPrice = 0.0;
        lMatchVol = 0;
        lNoMatchVol = 0;
        d5DayChg = 0.0;
        d10DayChg = 0.0;
        d20DayChg = 0.0;
        dMonthChg = 0.0;
        dSeasonChg = 0.0;
        dYearChg = 0.0;
        bActBSFlag = 0;
        dRefBeginPrice = 0.0;
        dRefEndPrice = 0.0;
        dThisYearChg = 0.0;
        dLztzj = 0.0;
        dldtzj = 0.0;
        // fLastChg and fWeiBi are float, so they hold about seven significant digits, fewer than
        // the double fields around them.
        fLastChg = 0;
        fWeiBi = 0;
        bBlockTrade = false;
        dTotalChg = 0.0;
        dCfgYjSz = 0.0;
        dCfgZjSz = 0.0;
        dCfgSz = 0.0;
        uiLYBCurrDayRank = 0;
        // uiLYBPreDayRank is the fiftieth and last field reset here; a new field needs its own
        // reset line if this constructor is to clear it.
        uiLYBPreDayRank = 0;
    }

    /**
     * Reads the tags in ascending order, the same order writeTo emits them; no call sets the
     * required flag, so a sender may leave out any field.
     */
    public void readFrom(JceInputStream _is)
    {
        // saveResetPrecision opens the bracket before the first field, and readResumePrecision
        // closes it after the last, returning the value stored in _jce_double_precision_ for
        // writeTo to pass back through savePrecision.
        _is.saveResetPrecision();
        // Tags 0 through 11 follow declaration order one for one, starting with dLiangBi at tag 0.
        dLiangBi = _is.read(dLiangBi, 0, false);
        dUpSpeed = _is.read(dUpSpeed, 1, false);
        lTradeNum = _is.read(lTradeNum, 2, false);
        dBuyAvg = _is.read(dBuyAvg, 3, false);
        dSellAvg = _is.read(dSellAvg, 4, false);
        lBuyPriceNum = _is.read(lBuyPriceNum, 5, false);
        lSellPriceNum = _is.read(lSellPriceNum, 6, false);
        lBuyVol = _is.read(lBuyVol, 7, false);
        lSellVol = _is.read(lSellVol, 8, false);
        // eStatus goes across as a plain int under tag 9; nothing here checks it against any set
        // of status codes.
        eStatus = _is.read(eStatus, 9, false);
        dMainMoneyInflow5Min = _is.read(dMainMoneyInflow5Min, 10, false);
        uiItemNum = _is.read(uiItemNum, 11, false);
        // Tag 12 is skipped here and in writeTo: uiItemNum is tag 11 and lAtpVolume tag 13. From
        // this field on, each tag is its zero-based declaration index plus one; for example,
        // uiLYBPreDayRank at index 49 uses tag 50.
        lAtpVolume = _is.read(lAtpVolume, 13, false);
        dAtpAmount = _is.read(dAtpAmount, 14, false);
        iGzhgAvgBP = _is.read(iGzhgAvgBP, 15, false);
        iGzhgBP = _is.read(iGzhgBP, 16, false);
        dIOPV = _is.read(dIOPV, 17, false);
        d10DayReturnRate = _is.read(d10DayReturnRate, 18, false);
        d52WeekMax = _is.read(d52WeekMax, 19, false);
        d52WeekMin = _is.read(d52WeekMin, 20, false);
        dHistoryMax = _is.read(dHistoryMax, 21, false);
        dHistoryMin = _is.read(dHistoryMin, 22, false);
        d3DayNetInflow = _is.read(d3DayNetInflow, 23, false);
        d5DayNetInflow = _is.read(d5DayNetInflow, 24, false);
        d10DayNetInflow = _is.read(d10DayNetInflow, 25, false);
        d20DayNetInflow = _is.read(d20DayNetInflow, 26, false);
        dMatchPrice = _is.read(dMatchPrice, 27, false);
        lMatchVol = _is.read(lMatchVol, 28, false);
        lNoMatchVol = _is.read(lNoMatchVol, 29, false);
        d5DayChg = _is.read(d5DayChg, 30, false);
        d10DayChg = _is.read(d10DayChg, 31, false);
        d20DayChg = _is.read(d20DayChg, 32, false);
        dMonthChg = _is.read(dMonthChg, 33, false);
        dSeasonChg = _is.read(dSeasonChg, 34, false);
        dYearChg = _is.read(dYearChg, 35, false);
        // bActBSFlag travels as a single byte, so only values from -128 to 127 fit.
        bActBSFlag = _is.read(bActBSFlag, 36, false);
        dRefBeginPrice = _is.read(dRefBeginPrice, 37, false);
        dRefEndPrice = _is.read(dRefEndPrice, 38, false);
        dThisYearChg = _is.read(dThisYearChg, 39, false);
        dLztzj = _is.read(dLztzj, 40, false);
        dldtzj = _is.read(dldtzj, 41, false);
        fLastChg = _is.read(fLastChg, 42, false);
        // fWeiBi is copied as received and never derived here; under the formula in its field
        // note, 300 lots bid against 100 offered give (300-100)÷(100+300)×100% = 50.
        fWeiBi = _is.read(fWeiBi, 43, false);
        bBlockTrade = _is.read(bBlockTrade, 44, false);
        // dTotalChg, like every other field, is decoded exactly as sent; nothing in this class
        // computes it from the price or volume fields.
        dTotalChg = _is.read(dTotalChg, 45, false);
        dCfgYjSz = _is.read(dCfgYjSz, 46, false);
        dCfgZjSz = _is.read(dCfgZjSz, 47, false);
        dCfgSz = _is.read(dCfgSz, 48, false);
        uiLYBCurrDayRank = _is.read(uiLYBCurrDayRank, 49, false);
        uiLYBPreDayRank = _is.read(uiLYBPreDayRank, 50, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    /**
     * Writes the same tags in the same order as readFrom, gap at 12 included; a new field needs a
     * tag that neither method already uses and must be added to both methods.
     */
    public void writeTo(JceOutputStream _os)
    {
        // savePrecision receives the value captured by the last readFrom, or the inherited field's
        // current value for an object never decoded.
        _os.savePrecision(_jce_double_precision_);
        // Primitive fields cannot be null, so unlike the request classes no write is guarded and
        // zero values are still written.
        _os.write(dLiangBi, 0);
        _os.write(dUpSpeed, 1);
        _os.write(lTradeNum, 2);
        _os.write(dBuyAvg, 3);
        _os.write(dSellAvg, 4);
        _os.write(lBuyPriceNum, 5);
        _os.write(lSellPriceNum, 6);
        _os.write(lBuyVol, 7);
        _os.write(lSellVol, 8);
        _os.write(eStatus, 9);
        _os.write(dMainMoneyInflow5Min, 10);
        _os.write(uiItemNum, 11);
        _os.write(lAtpVolume, 13);
        _os.write(dAtpAmount, 14);
        _os.write(iGzhgAvgBP, 15);
        _os.write(iGzhgBP, 16);
        _os.write(dIOPV, 17);
        _os.write(d10DayReturnRate, 18);
        _os.write(d52WeekMax, 19);
        _os.write(d52WeekMin, 20);
        _os.write(dHistoryMax, 21);
        _os.write(dHistoryMin, 22);
        _os.write(d3DayNetInflow, 23);
        _os.write(d5DayNetInflow, 24);
        _os.write(d10DayNetInflow, 25);
        _os.write(d20DayNetInflow, 26);
        _os.write(dMatchPrice, 27);
        _os.write(lMatchVol, 28);
        _os.write(lNoMatchVol, 29);
        _os.write(d5DayChg, 30);
        _os.write(d10DayChg, 31);
        _os.write(d20DayChg, 32);
        _os.write(dMonthChg, 33);
        _os.write(dSeasonChg, 34);
        _os.write(dYearChg, 35);
        _os.write(bActBSFlag, 36);
        _os.write(dRefBeginPrice, 37);
        _os.write(dRefEndPrice, 38);
        _os.write(dThisYearChg, 39);
        _os.write(dLztzj, 40);
        _os.write(dldtzj, 41);
        _os.write(fLastChg, 42);
        _os.write(fWeiBi, 43);
        _os.write(bBlockTrade, 44);
        _os.write(dTotalChg, 45);
        _os.write(dCfgYjSz, 46);
        _os.write(dCfgZjSz, 47);
        _os.write(dCfgSz, 48);
        _os.write(uiLYBCurrDayRank, 49);
        _os.write(uiLYBPreDayRank, 50);
        // resumePrecision closes the bracket opened by savePrecision, after the field at tag 50.
        _os.resumePrecision();
    }

    /**
     * The fifty parameters follow declaration and tag order; many neighbours share the type
     * double, so two swapped arguments compile without complaint and put each value under the
     * other's tag.
     */
    public HStockDeriveHq(double dLiangBi, double dUpSpeed, long lTradeNum, double dBuyAvg, double dSellAvg, long lBuyPriceNum, long lSellPriceNum, long lBuyVol, long lSellVol, int eStatus, double dMainMoneyInflow5Min, long uiItemNum, long lAtpVolume, double dAtpAmount, int iGzhgAvgBP, int iGzhgBP, double dIOPV, double d10DayReturnRate, double d52WeekMax, double d52WeekMin, double dHistoryMax, double dHistoryMin, double d3DayNetInflow, double d5DayNetInflow, double d10DayNetInflow, double d20DayNetInflow, double dMatchPrice, long lMatchVol, long lNoMatchVol, double d5DayChg, double d10DayChg, double d20DayChg, double dMonthChg, double dSeasonChg, double dYearChg, byte bActBSFlag, double dRefBeginPrice, double dRefEndPrice, double dThisYearChg, double dLztzj, double dldtzj, float fLastChg, float fWeiBi, boolean bBlockTrade, double dTotalChg, double dCfgYjSz, double dCfgZjSz, double dCfgSz, long uiLYBCurrDayRank, long uiLYBPreDayRank)
    {
        // Each argument is stored as is, with no range or cross-field check; for example,
        // d52WeekMin may end up larger than d52WeekMax.
        this.dLiangBi = dLiangBi;
        this.dUpSpeed = dUpSpeed;
        this.lTradeNum = lTradeNum;
        this.dBuyAvg = dBuyAvg;
        this.dSellAvg = dSellAvg;
        this.lBuyPriceNum = lBuyPriceNum;
        this.lSellPriceNum = lSellPriceNum;
        this.lBuyVol = lBuyVol;
        this.lSellVol = lSellVol;
        this.eStatus = eStatus;
        this.dMainMoneyInflow5Min = dMainMoneyInflow5Min;
        this.uiItemNum = uiItemNum;
        this.lAtpVolume = lAtpVolume;
        this.dAtpAmount = dAtpAmount;
        this.iGzhgAvgBP = iGzhgAvgBP;
        this.iGzhgBP = iGzhgBP;
        this.dIOPV = dIOPV;
        this.d10DayReturnRate = d10DayReturnRate;
        this.d52WeekMax = d52WeekMax;
        this.d52WeekMin = d52WeekMin;
        this.dHistoryMax = dHistoryMax;
        this.dHistoryMin = dHistoryMin;
        this.d3DayNetInflow = d3DayNetInflow;
        this.d5DayNetInflow = d5DayNetInflow;
        this.d10DayNetInflow = d10DayNetInflow;
        this.d20DayNetInflow = d20DayNetInflow;
        this.dMatchPrice = dMatchPrice;
        this.lMatchVol = lMatchVol;
        this.lNoMatchVol = lNoMatchVol;
        this.d5DayChg = d5DayChg;
        this.d10DayChg = d10DayChg;
        this.d20DayChg = d20DayChg;
        this.dMonthChg = dMonthChg;
        this.dSeasonChg = dSeasonChg;
        this.dYearChg = dYearChg;
        this.bActBSFlag = bActBSFlag;
        this.dRefBeginPrice = dRefBeginPrice;
        this.dRefEndPrice = dRefEndPrice;
        this.dThisYearChg = dThisYearChg;
        this.dLztzj = dLztzj;
        this.dldtzj = dldtzj;
        this.fLastChg = fLastChg;
        this.fWeiBi = fWeiBi;
        this.bBlockTrade = bBlockTrade;
        this.dTotalChg = dTotalChg;
        this.dCfgYjSz = dCfgYjSz;
        this.dCfgZjSz = dCfgZjSz;
        this.dCfgSz = dCfgSz;
        this.uiLYBCurrDayRank = uiLYBCurrDayRank;
        this.uiLYBPreDayRank = uiLYBPreDayRank;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
