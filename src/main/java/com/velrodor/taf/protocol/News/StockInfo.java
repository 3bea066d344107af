/*
 * Describes one stock and serializes it under tags 0 to 9: a code, a name, two doubles, a market,
 * two identifier strings, a type, a float score and a delist flag. readFrom and writeTo walk the
 * tags in the same order. Code and name at tags 0 and 1 are the only fields read as required.
 * Numeric and boolean fields are always written, while the strings at tags 5 and 6 are written
 * only when non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockInfo extends JceStruct {

    public String stock_code;

    public String stock_name;

    public double accer;

    public double cur_price;

    public int market;

    public String secUniCode;

    public String industryCode;

    public int stockType;

    public float dist_score;

    public boolean bDelist;

    public StockInfo() {
        this.stock_code = "";
        this.stock_name = "";
        this.accer = 0.0;
        this.cur_price = 0.0;
        this.market = 0;
        this.secUniCode = "";
        this.industryCode = "";
        this.stockType = 0;
        this.dist_score = 0.0f;
        this.bDelist = false;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Precision is saved and reset before the first field and resumed after the last. This
        // keeps precision state from this struct's decode out of the enclosing read, and the value
        // in effect is kept in the inherited field for writeTo.
        jceInputStream.saveResetPrecision();
        this.stock_code = jceInputStream.readString(0, true);
        this.stock_name = jceInputStream.readString(1, true);
        // Each optional numeric read is given the field's current value, which on a fresh instance
        // is the constructor's default.
        this.accer = jceInputStream.read(this.accer, 2, false);
        this.cur_price = jceInputStream.read(this.cur_price, 3, false);
        this.market = jceInputStream.read(this.market, 4, false);
        this.secUniCode = jceInputStream.readString(5, false);
        this.industryCode = jceInputStream.readString(6, false);
        this.stockType = jceInputStream.read(this.stockType, 7, false);
        this.dist_score = jceInputStream.read(this.dist_score, 8, false);
        this.bDelist = jceInputStream.read(this.bDelist, 9, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.stock_code, 0);
        jceOutputStream.write(this.stock_name, 1);
        jceOutputStream.write(this.accer, 2);
        jceOutputStream.write(this.cur_price, 3);
        jceOutputStream.write(this.market, 4);
        // Only these two strings are guarded, because null ones are left out rather than written.
        // The primitive fields can't be null, so they need no such check.
        if (this.secUniCode != null) {
            jceOutputStream.write(this.secUniCode, 5);
        }
        if (this.industryCode != null) {
            jceOutputStream.write(this.industryCode, 6);
        }
        jceOutputStream.write(this.stockType, 7);
        jceOutputStream.write(this.dist_score, 8);
        jceOutputStream.write(this.bDelist, 9);
        jceOutputStream.resumePrecision();
    }

    public StockInfo(final String stock_code, final String stock_name, final double accer, final double cur_price, final int market, final String secUniCode, final String industryCode, final int stockType, final float dist_score, final boolean bDelist) {
        this.stock_code = "";
        this.stock_name = "";
        this.accer = 0.0;
        this.cur_price = 0.0;
        this.market = 0;
        this.secUniCode = "";
        this.industryCode = "";
        this.stockType = 0;
        this.dist_score = 0.0f;
        this.bDelist = false;
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.accer = accer;
        this.cur_price = cur_price;
        this.market = market;
        this.secUniCode = secUniCode;
        this.industryCode = industryCode;
        this.stockType = stockType;
        this.dist_score = dist_score;
        this.bDelist = bDelist;
    }
}
