/*
 * Carries one stock's financial indicators for one date: market and code, the share-capital
 * breakdown, and balance-sheet and profit figures. readFrom fills each field from a tag, and
 * writeTo emits each field under the same tag, numbered 0 to 35 in declaration order, so any
 * change to one method must be made in the other as well. Both methods wrap their field work in
 * the precision calls. The precision captured at the end of a read is the value a later write
 * passes to savePrecision. HFinDataRsp carries arrays of these records.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 每个股票在每个日期的财务指标
 */
public final class HFinData extends JceStruct {

    /**
     * 所属市场
     */
    public short shtSetCode = 0;

    /**
     * 股票代码
     */
    public String sCode = "";

    /**
     * 无限售条件的流通股数
     */
    public double dFlowStock = 0.0;

    /**
     * 注册地址
     */
    public short shtAddr = 0;

    /**
     * 行业
     */
    public short shtHy = 0;

    /**
     * 最新公告日期
     */
    public long lNewDate = 0L;

    /**
     * 上市日期
     */
    public long lStartDate = 0L;

    /**
     * 总股本
     */
    public double dTotalStock = 0.0;

    /**
     * 国有股
     */
    public double dNatinalStock = 0.0;

    /**
     * 发起人股
     */
    public double dFounderStock = 0.0;

    /**
     * B股
     */
    public double dBStock = 0.0;

    /**
     * H股
     */
    public double dHStock = 0.0;

    /**
     * 职工股
     */
    public double dWorkerStock = 0.0;

    /**
     * 总资产
     */
    public double dTotalValue = 0.0;

    /**
     * 固定资产
     */
    public double dFixedValue = 0.0;

    /**
     * 流动资产 
     */
    public double dFlowValue = 0.0;

    /**
     * 无形资产
     */
    public double dWxValue = 0.0;

    /**
     * 长期投资
     */
    public double dLongValue = 0.0;

    /**
     * 流动负债
     */
    public double dFlowLoad = 0.0;

    /**
     * 长期负债
     */
    public double dLongLoad = 0.0;

    /**
     * 股东权益
     */
    public double dCapitalValue = 0.0;

    /**
     * 股东权利
     */
    public double dRightValue = 0.0;

    /**
     * 主营业务收入
     */
    public double dMainValue = 0.0;

    /**
     * 主营业务利润
     */
    public double dMainInterest = 0.0;

    /**
     * 其他业务利益
     */
    public double dOtherInterest = 0.0;

    /**
     * 营业利润
     */
    public double dBusInterest = 0.0;

    /**
     * 投资收益
     */
    public double dInvestInterest = 0.0;

    /**
     * 补贴收入
     */
    public double dBuTieValue = 0.0;

    /**
     * 营业外收支
     */
    public double dOutValue = 0.0;

    /**
     * 亏损挂帐
     */
    public double dLoseAdjust = 0.0;

    /**
     * 利润总额
     */
    public double dProfitValue = 0.0;

    /**
     * 税后利润
     */
    public double dAfterTaxValue = 0.0;

    /**
     * 净利润
     */
    public double dNetValue = 0.0;

    /**
     * 未分配利润
     */
    public double dUnDistibuteValue = 0.0;

    /**
     * 调整每股净资产
     */
    public double dAdjustValue = 0.0;

    /**
     * 半年标志
     */
    public double dHalfYearFlag = 0.0;

    /**
     * Leaves every field at its declared default: zeros and an empty code. HFinDataRsp builds its
     * static sample element this way.
     */
    public HFinData() {
    }

    /**
     * Takes all 36 values in tag order, from shtSetCode at tag 0 to dHalfYearFlag at tag 35. Many
     * doubles sit next to each other, so swapping two arguments still compiles; check positions
     * against readFrom.
     */
    public HFinData(short shtSetCode, String sCode, double dFlowStock, short shtAddr, short shtHy, long lNewDate, long lStartDate, double dTotalStock, double dNatinalStock, double dFounderStock, double dBStock, double dHStock, double dWorkerStock, double dTotalValue, double dFixedValue, double dFlowValue, double dWxValue, double dLongValue, double dFlowLoad, double dLongLoad, double dCapitalValue, double dRightValue, double dMainValue, double dMainInterest, double dOtherInterest, double dBusInterest, double dInvestInterest, double dBuTieValue, double dOutValue, double dLoseAdjust, double dProfitValue, double dAfterTaxValue, double dNetValue, double dUnDistibuteValue, double dAdjustValue, double dHalfYearFlag) {
        this.shtSetCode = shtSetCode;
        // Stored as given, and null is accepted here; writeTo then leaves tag 1 out instead of
        // writing a string.
        this.sCode = sCode;
        this.dFlowStock = dFlowStock;
        this.shtAddr = shtAddr;
        this.shtHy = shtHy;
        this.lNewDate = lNewDate;
        this.lStartDate = lStartDate;
        this.dTotalStock = dTotalStock;
        this.dNatinalStock = dNatinalStock;
        this.dFounderStock = dFounderStock;
        this.dBStock = dBStock;
        this.dHStock = dHStock;
        this.dWorkerStock = dWorkerStock;
        this.dTotalValue = dTotalValue;
        this.dFixedValue = dFixedValue;
        this.dFlowValue = dFlowValue;
        this.dWxValue = dWxValue;
        this.dLongValue = dLongValue;
        this.dFlowLoad = dFlowLoad;
        this.dLongLoad = dLongLoad;
        this.dCapitalValue = dCapitalValue;
        this.dRightValue = dRightValue;
        this.dMainValue = dMainValue;
        this.dMainInterest = dMainInterest;
        this.dOtherInterest = dOtherInterest;
        this.dBusInterest = dBusInterest;
        this.dInvestInterest = dInvestInterest;
        this.dBuTieValue = dBuTieValue;
        this.dOutValue = dOutValue;
        this.dLoseAdjust = dLoseAdjust;
        this.dProfitValue = dProfitValue;
        this.dAfterTaxValue = dAfterTaxValue;
        this.dNetValue = dNetValue;
        this.dUnDistibuteValue = dUnDistibuteValue;
        this.dAdjustValue = dAdjustValue;
        this.dHalfYearFlag = dHalfYearFlag;
    }

    /**
     * Decodes every field by tag with the required flag set to false, so no single tag is
     * mandatory. Each numeric read passes the field's current value along with its tag.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        // Must come before the first field read. readResumePrecision at the end closes this
        // bracket and gives back the precision recorded for this struct.
        _is.saveResetPrecision();
        this.shtSetCode = _is.read(shtSetCode, 0, false);
        // Unlike the numeric reads, the string read passes no current value, only tag 1 and the
        // optional flag.
        this.sCode = _is.readString(1, false);
        this.dFlowStock = _is.read(dFlowStock, 2, false);
        this.shtAddr = _is.read(shtAddr, 3, false);
        this.shtHy = _is.read(shtHy, 4, false);
        // lNewDate and lStartDate are the only long fields, on tags 5 and 6. Changing a field's
        // Java type changes which read and write overloads handle its tag.
        this.lNewDate = _is.read(lNewDate, 5, false);
        this.lStartDate = _is.read(lStartDate, 6, false);
        this.dTotalStock = _is.read(dTotalStock, 7, false);
        this.dNatinalStock = _is.read(dNatinalStock, 8, false);
        this.dFounderStock = _is.read(dFounderStock, 9, false);
        this.dBStock = _is.read(dBStock, 10, false);
        this.dHStock = _is.read(dHStock, 11, false);
        this.dWorkerStock = _is.read(dWorkerStock, 12, false);
        this.dTotalValue = _is.read(dTotalValue, 13, false);
        this.dFixedValue = _is.read(dFixedValue, 14, false);
        this.dFlowValue = _is.read(dFlowValue, 15, false);
        this.dWxValue = _is.read(dWxValue, 16, false);
        this.dLongValue = _is.read(dLongValue, 17, false);
        this.dFlowLoad = _is.read(dFlowLoad, 18, false);
        this.dLongLoad = _is.read(dLongLoad, 19, false);
        this.dCapitalValue = _is.read(dCapitalValue, 20, false);
        this.dRightValue = _is.read(dRightValue, 21, false);
        this.dMainValue = _is.read(dMainValue, 22, false);
        this.dMainInterest = _is.read(dMainInterest, 23, false);
        this.dOtherInterest = _is.read(dOtherInterest, 24, false);
        this.dBusInterest = _is.read(dBusInterest, 25, false);
        this.dInvestInterest = _is.read(dInvestInterest, 26, false);
        this.dBuTieValue = _is.read(dBuTieValue, 27, false);
        this.dOutValue = _is.read(dOutValue, 28, false);
        this.dLoseAdjust = _is.read(dLoseAdjust, 29, false);
        this.dProfitValue = _is.read(dProfitValue, 30, false);
        this.dAfterTaxValue = _is.read(dAfterTaxValue, 31, false);
        this.dNetValue = _is.read(dNetValue, 32, false);
        this.dUnDistibuteValue = _is.read(dUnDistibuteValue, 33, false);
        this.dAdjustValue = _is.read(dAdjustValue, 34, false);
        this.dHalfYearFlag = _is.read(dHalfYearFlag, 35, false);
        // Keeps the precision in effect for this read, so that the next writeTo can push the same
        // value.
        _jce_double_precision_ = _is.readResumePrecision();
    }

    /**
     * Encodes fields in ascending tag order, matching the tags readFrom consumes. Every field
     * except sCode is passed to write unconditionally, so zero values are handed to the stream as
     * well.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // Pushes the value in _jce_double_precision_, which readFrom sets, before any double is
        // written.
        _os.savePrecision(_jce_double_precision_);
        _os.write(shtSetCode, 0);
        // A null code leaves tag 1 out entirely instead of writing an empty string, so a reader of
        // this message finds no tag 1.
        if (sCode != null) {
            _os.write(sCode, 1);
        }
        _os.write(dFlowStock, 2);
        _os.write(shtAddr, 3);
        _os.write(shtHy, 4);
        _os.write(lNewDate, 5);
        _os.write(lStartDate, 6);
        _os.write(dTotalStock, 7);
        _os.write(dNatinalStock, 8);
        _os.write(dFounderStock, 9);
        _os.write(dBStock, 10);
        _os.write(dHStock, 11);
        _os.write(dWorkerStock, 12);
        _os.write(dTotalValue, 13);
        _os.write(dFixedValue, 14);
        _os.write(dFlowValue, 15);
        _os.write(dWxValue, 16);
        _os.write(dLongValue, 17);
        _os.write(dFlowLoad, 18);
        _os.write(dLongLoad, 19);
        _os.write(dCapitalValue, 20);
        _os.write(dRightValue, 21);
        _os.write(dMainValue, 22);
        _os.write(dMainInterest, 23);
        _os.write(dOtherInterest, 24);
        _os.write(dBusInterest, 25);
        _os.write(dInvestInterest, 26);
        _os.write(dBuTieValue, 27);
        _os.write(dOutValue, 28);
        _os.write(dLoseAdjust, 29);
        _os.write(dProfitValue, 30);
        _os.write(dAfterTaxValue, 31);
        _os.write(dNetValue, 32);
        _os.write(dUnDistibuteValue, 33);
        _os.write(dAdjustValue, 34);
        _os.write(dHalfYearFlag, 35);
        // Pairs with savePrecision at the top and stays the last step, after tag 35 is written.
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
