/*
 * Asks for chip data of one security. Market and code pick the stock, eType, iNum, iDate and
 * bSimpleChip shape the answer, and stHeader carries the request header. writeTo emits tags 0 to 6
 * in rising order, and readFrom reads them back, each as optional.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 查询股票筹码数据的请求格式
 */
public final class CYQReq extends JceStruct {
    // 市场代码
    public short shtMarket = 0;

    // 证券代码
    public String sCode = "";

    // 请求数据类型
    public int eType = 0;

    // 请求数目(默认为30）
    public int iNum = 30;

    // 头部信息
    public HeaderInfo stHeader = null;

    // 请求日期
    public int iDate = 0;

    // 是否只返回当天筹码
    public boolean bSimpleChip = true;

    public CYQReq() {
    }

    /**
     * Every primitive read falls back on the field's present value. So a fresh request read from a
     * stream lacking tag 3 keeps iNum at 30, and one lacking tag 6 keeps bSimpleChip true.
     */
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.shtMarket = jceInputStream.read(this.shtMarket, 0, false);
        this.sCode = jceInputStream.readString(1, false);
        this.eType = jceInputStream.read(this.eType, 2, false);
        this.iNum = jceInputStream.read(this.iNum, 3, false);
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 4, false);
        this.iDate = jceInputStream.read(this.iDate, 5, false);
        this.bSimpleChip = jceInputStream.read(this.bSimpleChip, 6, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.shtMarket, 0);
        // Only sCode and stHeader can be null, and they are then omitted. The five primitive
        // fields are always written, including iNum's default of 30 and an iDate of 0.
        if (null != this.sCode) {
            jceOutputStream.write(this.sCode, 1);
        }
        jceOutputStream.write(this.eType, 2);
        jceOutputStream.write(this.iNum, 3);
        if (null != this.stHeader) {
            jceOutputStream.write(this.stHeader, 4);
        }
        jceOutputStream.write(this.iDate, 5);
        jceOutputStream.write(this.bSimpleChip, 6);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public static int cache_eType = 0;
    /**
     * Static template shared by all instances, which readFrom passes so that tag 4 is read as a
     * HeaderInfo.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();

    public CYQReq(short shtMarket, String sCode, int eType, int iNum, HeaderInfo stHeader, int iDate, boolean bSimpleChip) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.eType = eType;
        this.iNum = iNum;
        this.stHeader = stHeader;
        this.iDate = iDate;
        this.bSimpleChip = bSimpleChip;
    }

}
