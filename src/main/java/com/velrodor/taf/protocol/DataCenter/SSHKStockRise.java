/*
 * One row of the A/H comparison data, encoded as a tagged struct: ten fields on tags 0 to 9, in
 * declaration order. readFrom reads every tag as optional, and writeTo writes the int always but
 * each string only when it is non-null. Prices, change ratios and the AH premium are held as
 * strings even though their names start with f.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 涨跌幅分析数据项
 */
public final class SSHKStockRise extends JceStruct {

    /**
     * A股名称
     */
    public String sAStockName = "";

    /**
     * A股代码
     */
    public String sAStockCode = "";

    /**
     * 市场类型
     */
    public int iMktTypePar = 0;

    /**
     * A股价格
     */
    public String fAPrice = "";

    /**
     * A股涨跌幅
     */
    public String fAChgRatio = "";

    /**
     * H股名称
     */
    public String sHStockName = "";

    /**
     * H股代码
     */
    public String sHStockCode = "";

    /**
     * H股价格
     */
    public String fHPrice = "";

    /**
     * H股涨跌幅
     */
    public String fHChgRatio = "";

    /**
     * AH溢价
     */
    public String fAHPrice = "";

    /**
     * The no-arg constructor keeps the field defaults: empty strings and 0. SSHKStockRiseRsp uses
     * it to build its template array element.
     */
    public SSHKStockRise() {
    }

    public SSHKStockRise(String sAStockName, String sAStockCode, int iMktTypePar, String fAPrice, String fAChgRatio, String sHStockName, String sHStockCode, String fHPrice, String fHChgRatio, String fAHPrice) {
        this.sAStockName = sAStockName;
        this.sAStockCode = sAStockCode;
        this.iMktTypePar = iMktTypePar;
        this.fAPrice = fAPrice;
        this.fAChgRatio = fAChgRatio;
        this.sHStockName = sHStockName;
        this.sHStockCode = sHStockCode;
        this.fHPrice = fHPrice;
        this.fHChgRatio = fHChgRatio;
        this.fAHPrice = fAHPrice;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Precision is saved before the tagged reads and restored at the end, and the restored
        // value goes into _jce_double_precision_.
        jceInputStream.saveResetPrecision();
        this.sAStockName = jceInputStream.readString(0, false);
        this.sAStockCode = jceInputStream.readString(1, false);
        // The current field value is passed as the fallback for tag 2, so a fresh instance keeps 0
        // when the tag is absent.
        this.iMktTypePar = jceInputStream.read(this.iMktTypePar, 2, false);
        this.fAPrice = jceInputStream.readString(3, false);
        this.fAChgRatio = jceInputStream.readString(4, false);
        this.sHStockName = jceInputStream.readString(5, false);
        this.sHStockCode = jceInputStream.readString(6, false);
        this.fHPrice = jceInputStream.readString(7, false);
        this.fHChgRatio = jceInputStream.readString(8, false);
        this.fAHPrice = jceInputStream.readString(9, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tag numbers here must match readFrom and the peer's layout; renumbering any field breaks
        // decoding on the other side.
        jceOutputStream.savePrecision(_jce_double_precision_);
        // A null string is skipped, so its tag is left out of the stream; a reader then sees that
        // tag as absent.
        if (null != this.sAStockName) {
            jceOutputStream.write(this.sAStockName, 0);
        }
        if (null != this.sAStockCode) {
            jceOutputStream.write(this.sAStockCode, 1);
        }
        // The market type is an int and is always written, even when it is 0.
        jceOutputStream.write(this.iMktTypePar, 2);
        if (null != this.fAPrice) {
            jceOutputStream.write(this.fAPrice, 3);
        }
        if (null != this.fAChgRatio) {
            jceOutputStream.write(this.fAChgRatio, 4);
        }
        if (null != this.sHStockName) {
            jceOutputStream.write(this.sHStockName, 5);
        }
        if (null != this.sHStockCode) {
            jceOutputStream.write(this.sHStockCode, 6);
        }
        if (null != this.fHPrice) {
            jceOutputStream.write(this.fHPrice, 7);
        }
        if (null != this.fHChgRatio) {
            jceOutputStream.write(this.fHChgRatio, 8);
        }
        if (null != this.fAHPrice) {
            jceOutputStream.write(this.fAHPrice, 9);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
