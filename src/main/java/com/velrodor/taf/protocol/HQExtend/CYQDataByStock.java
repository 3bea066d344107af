/*
 * Holds one stock's chip state for a date, keyed by market and code, as carried in CYQAllRsp's
 * array. writeTo emits tags 0 to 12 in rising order, and readFrom reads them back, each as
 * optional. Tags 5 to 12 carry the same fields as in CYQDataByDate. Tags 0 to 4 differ in meaning
 * and type: here they carry market, code, date and the two CYQData snapshots, and there is no
 * close price or ex-rights date.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 按股票与日期的筹码结构
 */
public final class CYQDataByStock extends JceStruct {
    // 市场代码
    public short shtMarket = 0;

    // 股票代码
    public String sCode = "";

    // 日期
    public String sDate = "";

    // 筹码信息
    public CYQData stData = null;

    // 主力筹码信息
    public CYQData stMainData = null;

    // 获利盘筹码数据
    public CYQDataSimple stGainData = null;

    // 套牢盘筹码数据
    public CYQDataSimple stLossData = null;

    // 90%筹码区间起始点
    public float fBeginRegion90 = 0;

    // 90%筹码区间结束点
    public float fEndRegion90 = 0;

    // 70%筹码区间起始点
    public float fBeginRegion70 = 0;

    // 70%筹码区间结束点
    public float fEndRegion70 = 0;

    // 90%筹码集中度
    public float fConcenRatio90 = 0;

    // 70%筹码集中度
    public float fConcenRatio70 = 0;

    public CYQDataByStock() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The precision state is saved and reset before the reads. The value returned at the end
        // is kept in _jce_double_precision_, which writeTo later hands to savePrecision.
        jceInputStream.saveResetPrecision();
        // shtMarket is read as a short with its current value as the fallback, so a missing tag 0
        // leaves it at 0 on a fresh object.
        this.shtMarket = jceInputStream.read(this.shtMarket, 0, false);
        this.sCode = jceInputStream.readString(1, false);
        this.sDate = jceInputStream.readString(2, false);
        this.stData = (CYQData) jceInputStream.read(cache_stData, 3, false);
        this.stMainData = (CYQData) jceInputStream.read(cache_stMainData, 4, false);
        this.stGainData = (CYQDataSimple) jceInputStream.read(cache_stGainData, 5, false);
        this.stLossData = (CYQDataSimple) jceInputStream.read(cache_stLossData, 6, false);
        this.fBeginRegion90 = jceInputStream.read(this.fBeginRegion90, 7, false);
        this.fEndRegion90 = jceInputStream.read(this.fEndRegion90, 8, false);
        this.fBeginRegion70 = jceInputStream.read(this.fBeginRegion70, 9, false);
        this.fEndRegion70 = jceInputStream.read(this.fEndRegion70, 10, false);
        this.fConcenRatio90 = jceInputStream.read(this.fConcenRatio90, 11, false);
        this.fConcenRatio70 = jceInputStream.read(this.fConcenRatio70, 12, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.shtMarket, 0);
        // Null strings and structs are skipped, so their tags are absent on the wire. The market
        // and the six float fields are always written.
        if (null != this.sCode) {
            jceOutputStream.write(this.sCode, 1);
        }
        if (null != this.sDate) {
            jceOutputStream.write(this.sDate, 2);
        }
        if (null != this.stData) {
            jceOutputStream.write(this.stData, 3);
        }
        if (null != this.stMainData) {
            jceOutputStream.write(this.stMainData, 4);
        }
        if (null != this.stGainData) {
            jceOutputStream.write(this.stGainData, 5);
        }
        if (null != this.stLossData) {
            jceOutputStream.write(this.stLossData, 6);
        }
        // The 90% and 70% fields at tags 7 to 12 travel as floats.
        jceOutputStream.write(this.fBeginRegion90, 7);
        jceOutputStream.write(this.fEndRegion90, 8);
        jceOutputStream.write(this.fBeginRegion70, 9);
        jceOutputStream.write(this.fEndRegion70, 10);
        jceOutputStream.write(this.fConcenRatio90, 11);
        jceOutputStream.write(this.fConcenRatio70, 12);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    /**
     * Shared static templates that tell readFrom which struct type tags 3 to 6 hold. They are
     * separate objects from CYQDataByDate's templates, though of the same types.
     */
    public static CYQData cache_stData = new CYQData();
    public static CYQData cache_stMainData = new CYQData();
    public static CYQDataSimple cache_stGainData = new CYQDataSimple();
    public static CYQDataSimple cache_stLossData = new CYQDataSimple();

    /**
     * Keeps the given references as passed. A null sCode or sDate is then omitted by writeTo
     * rather than written empty.
     */
    public CYQDataByStock(short shtMarket, String sCode, String sDate, CYQData stData, CYQData stMainData, CYQDataSimple stGainData, CYQDataSimple stLossData, float fBeginRegion90, float fEndRegion90, float fBeginRegion70, float fEndRegion70, float fConcenRatio90, float fConcenRatio70) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sDate = sDate;
        this.stData = stData;
        this.stMainData = stMainData;
        this.stGainData = stGainData;
        this.stLossData = stLossData;
        this.fBeginRegion90 = fBeginRegion90;
        this.fEndRegion90 = fEndRegion90;
        this.fBeginRegion70 = fBeginRegion70;
        this.fEndRegion70 = fEndRegion70;
        this.fConcenRatio90 = fConcenRatio90;
        this.fConcenRatio70 = fConcenRatio70;
    }

}
