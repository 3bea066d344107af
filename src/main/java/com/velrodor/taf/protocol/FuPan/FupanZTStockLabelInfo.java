/*
 * Describes one stock entry as a JCE struct of ten fields at tags 0 to 9, mostly ints and booleans
 * plus the string sCode and the nested FBoardPeriod stBoard. It is the value type of
 * FZTLabelPoolMapInfo.stockMap and the element type of FupanZTLabelHisData.vecPreZTStock. Only
 * sCode and stBoard can be skipped on write, and only when null; the eight primitives always go
 * out.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FupanZTStockLabelInfo extends JceStruct {
    public static FBoardPeriod cache_stBoard;
    public static int cache_eType = 0;

    public int iMarket = 0;
    public String sCode = "";
    // 连板
    public int iContinueBoard = 0;
    public FBoardPeriod stBoard = null;
    public int iDate = 0;
    // 是否涨停
    public boolean bIsZt = false;
    // 是否未开板新股
    public boolean bUnOpenNewStock = false;
    // 是否跌停
    public boolean bIsDt = false;
    // 首次涨跌停时间
    public int iFirstZDTime = 0;
    // 涨停情况
    public int eType = 0;

    public FupanZTStockLabelInfo() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iMarket = jceInputStream.read(this.iMarket, 0, false);
        // The string is read with readString, which takes no default argument, unlike the int
        // reads. The field therefore takes whatever this call returns instead of keeping its prior
        // value.
        this.sCode = jceInputStream.readString(1, false);
        this.iContinueBoard = jceInputStream.read(this.iContinueBoard, 2, false);
        // cache_stBoard tells the stream to build an FBoardPeriod for tag 3.
        this.stBoard = (FBoardPeriod) jceInputStream.read(cache_stBoard, 3, false);
        this.iDate = jceInputStream.read(this.iDate, 4, false);
        this.bIsZt = jceInputStream.read(this.bIsZt, 5, false);
        this.bUnOpenNewStock = jceInputStream.read(this.bUnOpenNewStock, 6, false);
        this.bIsDt = jceInputStream.read(this.bIsDt, 7, false);
        this.iFirstZDTime = jceInputStream.read(this.iFirstZDTime, 8, false);
        // eType is read as a plain int with its current value as the fallback, so any int on the
        // wire passes through unchecked.
        this.eType = jceInputStream.read(this.eType, 9, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.iMarket, 0);
        // The full constructor can set sCode to null, and writeTo then leaves it off the wire.
        if (null != this.sCode) {
            jceOutputStream.write(this.sCode, 1);
        }
        jceOutputStream.write(this.iContinueBoard, 2);
        if (null != this.stBoard) {
            jceOutputStream.write(this.stBoard, 3);
        }
        jceOutputStream.write(this.iDate, 4);
        jceOutputStream.write(this.bIsZt, 5);
        jceOutputStream.write(this.bUnOpenNewStock, 6);
        jceOutputStream.write(this.bIsDt, 7);
        jceOutputStream.write(this.iFirstZDTime, 8);
        jceOutputStream.write(this.eType, 9);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder builder, int level) {
    }

    public FupanZTStockLabelInfo(int iMarket, String sCode, int iContinueBoard, FBoardPeriod stBoard, int iDate, boolean bIsZt, boolean bUnOpenNewStock, boolean bIsDt, int iFirstZDTime, int eType) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iContinueBoard = iContinueBoard;
        this.stBoard = stBoard;
        this.iDate = iDate;
        this.bIsZt = bIsZt;
        this.bUnOpenNewStock = bUnOpenNewStock;
        this.bIsDt = bIsDt;
        this.iFirstZDTime = iFirstZDTime;
        this.eType = eType;
    }

    static {
        cache_stBoard = new FBoardPeriod();
    }
}
