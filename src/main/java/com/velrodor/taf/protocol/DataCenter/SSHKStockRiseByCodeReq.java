/*
 * Request arguments for a single-stock rise-and-fall query: business id on tag 0, market type on
 * tag 1 and security code on tag 2. readFrom treats every tag as optional, and writeTo writes the
 * int always and the strings only when non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 涨跌幅分析请求（个股单只联动查询）
 */
public final class SSHKStockRiseByCodeReq extends JceStruct {

    /**
     * 业务ID
     */
    public String sBusId = "";

    /**
     * 沪深港通类型
     */
    public int iMktTypePar = 0;

    /**
     * 证券代码
     */
    public String sSecCode = "";

    public SSHKStockRiseByCodeReq() {
    }

    /**
     * Stores the given values as passed; null strings are allowed, and writeTo then leaves out
     * their tags.
     */
    public SSHKStockRiseByCodeReq(String sBusId, int iMktTypePar, String sSecCode) {
        this.sBusId = sBusId;
        this.iMktTypePar = iMktTypePar;
        this.sSecCode = sSecCode;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sBusId = jceInputStream.readString(0, false);
        // The market type uses its current value as the fallback when tag 1 is missing.
        this.iMktTypePar = jceInputStream.read(this.iMktTypePar, 1, false);
        this.sSecCode = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // Tag order in writeTo matches readFrom: 0, 1, 2.
        if (null != this.sBusId) {
            jceOutputStream.write(this.sBusId, 0);
        }
        // Written even when 0, unlike the strings, which are skipped when null.
        jceOutputStream.write(this.iMktTypePar, 1);
        if (null != this.sSecCode) {
            jceOutputStream.write(this.sSecCode, 2);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
