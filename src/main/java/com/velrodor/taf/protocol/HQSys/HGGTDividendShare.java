/*
 * Holds one Hong Kong dividend and share-distribution record for a record date: HK-dollar cash
 * amounts, an exchange rate, and X-for-Y ratios for bonus shares and capitalisation shares.
 * readFrom and writeTo map the eight fields to tags 0 through 7 in declaration order, wrapped in
 * the precision calls like the other structs. HGGTQXInfo carries one of these.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 港股通权息信息-分红送股
 */
public final class HGGTDividendShare extends JceStruct {

    /**
     * 记录日期
     */
    public int nRecordDate = 0;

    /**
     * 港币派息金额
     */
    public double dDivPs_HK = 0.0;

    /**
     * 特别股息
     */
    public double dSpeDivPer_HK = 0.0;

    /**
     * 基准汇率
     */
    public double dSwapRate = 0.0;

    /**
     * 每X个送Y股中的X
     */
    public double dBonusSHR_X = 0.0;

    /**
     * 每X个送Y股中的Y，与dBonusSHR_X联合使用
     */
    public double dBonusSHR_Y = 0.0;

    /**
     * 每X个转增Y股中的X
     */
    public double dTurnAdd_X = 0.0;

    /**
     * 每X个转增Y股中的Y，与dTurnAdd_X联合使用
     */
    public double dTurnAdd_Y = 0.0;

    public HGGTDividendShare() {
    }

    /**
     * Each ratio comes as an X and Y pair. For example, a bonus of 3 shares for every 10 held is
     * dBonusSHR_X 10 and dBonusSHR_Y 3, and a capitalisation issue works the same way with
     * dTurnAdd_X and dTurnAdd_Y.
     */
    public HGGTDividendShare(int nRecordDate, double dDivPs_HK, double dSpeDivPer_HK, double dSwapRate, double dBonusSHR_X, double dBonusSHR_Y, double dTurnAdd_X, double dTurnAdd_Y) {
        this.nRecordDate = nRecordDate;
        this.dDivPs_HK = dDivPs_HK;
        this.dSpeDivPer_HK = dSpeDivPer_HK;
        this.dSwapRate = dSwapRate;
        this.dBonusSHR_X = dBonusSHR_X;
        this.dBonusSHR_Y = dBonusSHR_Y;
        this.dTurnAdd_X = dTurnAdd_X;
        this.dTurnAdd_Y = dTurnAdd_Y;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // nRecordDate is an int on tag 0, unlike the long dates in HFinData; a widening change
        // alters its wire form.
        this.nRecordDate = _is.read(nRecordDate, 0, false);
        // The HK-dollar amounts and dSwapRate are stored side by side. No conversion happens in
        // this class, so a consumer combines them itself.
        this.dDivPs_HK = _is.read(dDivPs_HK, 1, false);
        this.dSpeDivPer_HK = _is.read(dSpeDivPer_HK, 2, false);
        this.dSwapRate = _is.read(dSwapRate, 3, false);
        this.dBonusSHR_X = _is.read(dBonusSHR_X, 4, false);
        this.dBonusSHR_Y = _is.read(dBonusSHR_Y, 5, false);
        this.dTurnAdd_X = _is.read(dTurnAdd_X, 6, false);
        this.dTurnAdd_Y = _is.read(dTurnAdd_Y, 7, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Every field is written unconditionally, including zero ratios. A record with no bonus
        // shares still sends tags 4 and 5 holding 0.
        _os.write(nRecordDate, 0);
        _os.write(dDivPs_HK, 1);
        _os.write(dSpeDivPer_HK, 2);
        _os.write(dSwapRate, 3);
        _os.write(dBonusSHR_X, 4);
        _os.write(dBonusSHR_Y, 5);
        _os.write(dTurnAdd_X, 6);
        _os.write(dTurnAdd_Y, 7);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
