/*
 * Holds a shorter stock record than StockInfo: code, name, market and two identifier strings under
 * tags 0 to 4, with no price, type, score or delist fields. Code and name are read as required,
 * while market and the two strings are optional. writeTo follows the same tag order and omits the
 * two strings when they are null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockInfoSM extends JceStruct {

    public String stock_code;

    public String stock_name;

    public int market;

    public String secUniCode;

    public String industryCode;

    public StockInfoSM() {
        this.stock_code = "";
        this.stock_name = "";
        this.market = 0;
        this.secUniCode = "";
        this.industryCode = "";
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The precision save has to come before tag 0 is read and the resume after tag 4, matching
        // savePrecision and resumePrecision in writeTo.
        jceInputStream.saveResetPrecision();
        this.stock_code = jceInputStream.readString(0, true);
        this.stock_name = jceInputStream.readString(1, true);
        this.market = jceInputStream.read(this.market, 2, false);
        this.secUniCode = jceInputStream.readString(3, false);
        this.industryCode = jceInputStream.readString(4, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.stock_code, 0);
        jceOutputStream.write(this.stock_name, 1);
        jceOutputStream.write(this.market, 2);
        if (this.secUniCode != null) {
            jceOutputStream.write(this.secUniCode, 3);
        }
        if (this.industryCode != null) {
            jceOutputStream.write(this.industryCode, 4);
        }
        jceOutputStream.resumePrecision();
    }

    /**
     * The empty defaults are replaced by the arguments unchanged, so a null code or name is kept
     * as given.
     */
    public StockInfoSM(final String stock_code, final String stock_name, final int market, final String secUniCode, final String industryCode) {
        this.stock_code = "";
        this.stock_name = "";
        this.market = 0;
        this.secUniCode = "";
        this.industryCode = "";
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.market = market;
        this.secUniCode = secUniCode;
        this.industryCode = industryCode;
    }
}
