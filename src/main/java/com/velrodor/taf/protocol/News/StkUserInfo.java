/*
 * Carries one stock's code and market plus two optional DataNode fields, and converts itself to
 * and from the tagged JCE stream format. readFrom fills the fields from tags 0 to 3 and writeTo
 * emits them under the same tags, so the two methods must change together. Only the code at tag 0
 * is read as required. The two DataNode fields are written only when non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkUserInfo extends JceStruct {

    /**
     * Shared by every instance. readFrom hands it to the stream as the type sample for tag 2 in
     * place of the field's own value, which may be null; cache_lastDPNewsId plays the same part
     * for tag 3.
     */
    public static DataNode cache_lastYQNewsId;

    public static DataNode cache_lastDPNewsId;

    public String stock_code;

    public int market;

    public DataNode lastYQNewsId;

    public DataNode lastDPNewsId;

    public StkUserInfo() {
        this.stock_code = "";
        this.market = 0;
        this.lastYQNewsId = null;
        this.lastDPNewsId = null;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stock_code = jceInputStream.readString(0, true);
        this.market = jceInputStream.read(this.market, 1, false);
        this.lastYQNewsId = (DataNode)jceInputStream.read(StkUserInfo.cache_lastYQNewsId, 2, false);
        this.lastDPNewsId = (DataNode)jceInputStream.read(StkUserInfo.cache_lastDPNewsId, 3, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.stock_code, 0);
        jceOutputStream.write(this.market, 1);
        if (this.lastYQNewsId != null) {
            jceOutputStream.write(this.lastYQNewsId, 2);
        }
        if (this.lastDPNewsId != null) {
            jceOutputStream.write(this.lastDPNewsId, 3);
        }
        jceOutputStream.resumePrecision();
    }

    /**
     * The field defaults are set first and then overwritten, so null arguments are stored as null
     * and writeTo then leaves those tags out.
     */
    public StkUserInfo(final String stock_code, final int market, final DataNode lastYQNewsId, final DataNode lastDPNewsId) {
        this.stock_code = "";
        this.market = 0;
        this.lastYQNewsId = null;
        this.lastDPNewsId = null;
        this.stock_code = stock_code;
        this.market = market;
        this.lastYQNewsId = lastYQNewsId;
        this.lastDPNewsId = lastDPNewsId;
    }

    static {
        StkUserInfo.cache_lastYQNewsId = new DataNode();
        StkUserInfo.cache_lastDPNewsId = new DataNode();
    }
}
