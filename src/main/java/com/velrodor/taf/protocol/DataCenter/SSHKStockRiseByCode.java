/*
 * One stock entry in a by-code rise-and-fall reply: name on tag 0, code on tag 1 and a sampling
 * type on tag 2. Strings are written only when non-null, the int always, and all three tags are
 * read as optional.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 涨跌幅分析数据项（个股单只联动查询）
 */
public final class SSHKStockRiseByCode extends JceStruct {

    /**
     * 股票名称
     */
    public String sStockName = "";

    /**
     * 股票代码
     */
    public String sStockCode = "";

    /**
     * 取样类型
     */
    public int iSampType = 0;

    /**
     * Defaults are empty strings and 0; SSHKStockRiseByCodeRsp builds its array template from this
     * constructor.
     */
    public SSHKStockRiseByCode() {
    }

    public SSHKStockRiseByCode(String sStockName, String sStockCode, int iSampType) {
        this.sStockName = sStockName;
        this.sStockCode = sStockCode;
        this.iSampType = iSampType;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sStockName = jceInputStream.readString(0, false);
        this.sStockCode = jceInputStream.readString(1, false);
        // The existing iSampType value is the fallback for tag 2.
        this.iSampType = jceInputStream.read(this.iSampType, 2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // Null name or code strings are left out of the stream rather than written.
        if (null != this.sStockName) {
            jceOutputStream.write(this.sStockName, 0);
        }
        if (null != this.sStockCode) {
            jceOutputStream.write(this.sStockCode, 1);
        }
        // iSampType is written unconditionally, so the value 0 is still sent.
        jceOutputStream.write(this.iSampType, 2);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
