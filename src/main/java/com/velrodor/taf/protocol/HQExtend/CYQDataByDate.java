/*
 * Describes one stock's chip state on one date. It holds the full and main-force CYQData
 * snapshots, the profit and trapped CYQDataSimple distributions, the close price, an ex-rights
 * date, and the 90% and 70% range bounds with their concentration figures. writeTo emits every
 * field under tags 0 to 12 in rising order, skipping null references, and readFrom reads the same
 * tags back as optional. CYQRsp carries arrays of these.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 按日期的筹码结构
 */
public final class CYQDataByDate extends JceStruct {
    // 日期
    public String sDate = "";

    // 筹码信息
    public CYQData stData = null;

    // 主力筹码信息
    public CYQData stMainData = null;

    // 收盘价
    public double dClosePrice = 0;

    // 除权除息日期
    public int iXRXDDate = 0;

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

    public CYQDataByDate() {
    }

    /**
     * Primitive reads pass the field's current value as the fallback, so on a stream lacking tag
     * 4, iXRXDDate keeps what it held, which is 0 on a fresh object. Struct reads pass the shared
     * static templates instead.
     */
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sDate = jceInputStream.readString(0, false);
        this.stData = (CYQData) jceInputStream.read(cache_stData, 1, false);
        this.stMainData = (CYQData) jceInputStream.read(cache_stMainData, 2, false);
        this.dClosePrice = jceInputStream.read(this.dClosePrice, 3, false);
        this.iXRXDDate = jceInputStream.read(this.iXRXDDate, 4, false);
        this.stGainData = (CYQDataSimple) jceInputStream.read(cache_stGainData, 5, false);
        this.stLossData = (CYQDataSimple) jceInputStream.read(cache_stLossData, 6, false);
        // Tags 7 to 12 are floats, unlike dClosePrice at tag 3, so the range values are written
        // and read at float width.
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
        // Only sDate and the four struct fields are guarded. Primitives are always written, so a
        // reader sees tags 3, 4 and 7 to 12 even when they hold 0.
        if (null != this.sDate) {
            jceOutputStream.write(this.sDate, 0);
        }
        if (null != this.stData) {
            jceOutputStream.write(this.stData, 1);
        }
        if (null != this.stMainData) {
            jceOutputStream.write(this.stMainData, 2);
        }
        jceOutputStream.write(this.dClosePrice, 3);
        jceOutputStream.write(this.iXRXDDate, 4);
        if (null != this.stGainData) {
            jceOutputStream.write(this.stGainData, 5);
        }
        if (null != this.stLossData) {
            jceOutputStream.write(this.stLossData, 6);
        }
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
     * These templates are static and shared by every instance and thread. readFrom passes them to
     * the stream to say which struct type tags 1, 2, 5 and 6 hold, so replacing one changes every
     * later read.
     */
    public static CYQData cache_stData = new CYQData();
    public static CYQData cache_stMainData = new CYQData();
    public static CYQDataSimple cache_stGainData = new CYQDataSimple();
    public static CYQDataSimple cache_stLossData = new CYQDataSimple();

    /**
     * Stores the given references as they are, so a null struct argument means writeTo leaves that
     * tag out.
     */
    public CYQDataByDate(String sDate, CYQData stData, CYQData stMainData, double dClosePrice, int iXRXDDate, CYQDataSimple stGainData, CYQDataSimple stLossData, float fBeginRegion90, float fEndRegion90, float fBeginRegion70, float fEndRegion70, float fConcenRatio90, float fConcenRatio70) {
        this.sDate = sDate;
        this.stData = stData;
        this.stMainData = stMainData;
        this.dClosePrice = dClosePrice;
        this.iXRXDDate = iXRXDDate;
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
