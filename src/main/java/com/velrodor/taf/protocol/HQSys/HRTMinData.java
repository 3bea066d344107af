/*
 * Holds one per-minute snapshot as twelve optional scalar fields at tags 1 through 12, and moves
 * them through the JCE tagged stream. readFrom passes each field's current value as the fallback,
 * so a tag missing from the stream leaves that field unchanged, which is zero on a fresh object.
 * writeTo calls write for every tag in the same order, zeros included, so nothing here is ever
 * omitted.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRTMinData extends JceStruct {

    /**
     * 时间
     */
    public short shtMinute = 0;

    /**
     * 现价
     */
    public double fNow = 0.0D;

    /**
     * 均价
     */
    public double fAverage = 0.0D;

    /**
     * 现手
     */
    public long uiNowVol = 0L;

    /**
     * 外盘
     */
    public long uiBuyv = 0L;

    /**
     * 内盘
     */
    public long uiSellv = 0L;

    /**
     * 分笔金额
     */
    public double dAmount = 0.0D;

    /**
     * 持仓量
     */
    public long uiVolInStock = 0L;

    /**
     * 领先指标
     */
    public double fLead = 0.0D;

    /**
     * 标志
     */
    public short shtFlag = 0;

    /**
     * 基金净值
     */
    public double dIOPV = 0.0D;

    /**
     * 日期
     */
    public int iDate = 0;

    public HRTMinData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Whatever readResumePrecision returns is kept in _jce_double_precision_ and handed back
        // to savePrecision in writeTo, so a decoded record is re-encoded with the same precision
        // setting it was read with.
        _is.saveResetPrecision();
        // Tag 0 is not used by this struct; numbering starts at 1 and must stay aligned with
        // writeTo and with the peer's definition of the record.
        this.shtMinute = _is.read(this.shtMinute, 1, false);
        this.fNow = _is.read(this.fNow, 2, false);
        this.fAverage = _is.read(this.fAverage, 3, false);
        this.uiNowVol = _is.read(this.uiNowVol, 4, false);
        this.uiBuyv = _is.read(this.uiBuyv, 5, false);
        this.uiSellv = _is.read(this.uiSellv, 6, false);
        this.dAmount = _is.read(this.dAmount, 7, false);
        this.uiVolInStock = _is.read(this.uiVolInStock, 8, false);
        this.fLead = _is.read(this.fLead, 9, false);
        this.shtFlag = _is.read(this.shtFlag, 10, false);
        this.dIOPV = _is.read(this.dIOPV, 11, false);
        this.iDate = _is.read(this.iDate, 12, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.shtMinute, 1);
        _os.write(this.fNow, 2);
        _os.write(this.fAverage, 3);
        _os.write(this.uiNowVol, 4);
        _os.write(this.uiBuyv, 5);
        _os.write(this.uiSellv, 6);
        _os.write(this.dAmount, 7);
        _os.write(this.uiVolInStock, 8);
        _os.write(this.fLead, 9);
        _os.write(this.shtFlag, 10);
        _os.write(this.dIOPV, 11);
        _os.write(this.iDate, 12);
        _os.resumePrecision();
    }

    /**
     * Parameters follow tag order 1 to 12, so swapping two arguments of the same type, such as
     * fNow and fAverage, still compiles but sends each value under the other's tag.
     */
    public HRTMinData(short shtMinute, double fNow, double fAverage, long uiNowVol, long uiBuyv, long uiSellv, double dAmount, long uiVolInStock, double fLead, short shtFlag, double dIOPV, int iDate) {
        this.shtMinute = shtMinute;
        this.fNow = fNow;
        this.fAverage = fAverage;
        this.uiNowVol = uiNowVol;
        this.uiBuyv = uiBuyv;
        this.uiSellv = uiSellv;
        this.dAmount = dAmount;
        this.uiVolInStock = uiVolInStock;
        this.fLead = fLead;
        this.shtFlag = shtFlag;
        this.dIOPV = dIOPV;
        this.iDate = iDate;
    }

    /**
     * Appends nothing to the builder, so debug dumps of this record show none of its fields.
     */
    @Override
    public void display(StringBuilder builder, int i) {
    }

}
