/*
 * Encodes a stock's market, code, name and group id as JCE tags 0 through 3. The two ints are
 * written every time while the two strings are skipped when null, and readFrom reads all four as
 * optional in the same tag order.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股信息
 *
 */
public final class StockInfo extends JceStruct {
    public String sGPCode = "";
    public String sGPName = "";
    public int iMarket = 0;
    public int iGroupId = 0;

    public StockInfo() {
    }

    /**
     * Argument order differs from field declaration order: market comes first, matching tag 0,
     * followed by code, name and group id.
     */
    public StockInfo(int iMarket, String sGPCode, String sGPName, int iGroupId) {
        this.iMarket = iMarket;
        this.sGPCode = sGPCode;
        this.sGPName = sGPName;
        this.iGroupId = iGroupId;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iMarket = jceInputStream.read(this.iMarket, 0, false);
        this.sGPCode = jceInputStream.readString(1, false);
        this.sGPName = jceInputStream.readString(2, false);
        this.iGroupId = jceInputStream.read(this.iGroupId, 3, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.iMarket, 0);
        if (this.sGPCode != null) {
            jceOutputStream.write(this.sGPCode, 1);
        }
        if (this.sGPName != null) {
            jceOutputStream.write(this.sGPName, 2);
        }
        // Tag 3 must stay in step with the read in readFrom, because renumbering either side alone
        // breaks decoding.
        jceOutputStream.write(this.iGroupId, 3);
        jceOutputStream.resumePrecision();
    }
}
