/*
 * Describes one entry with two strings, three shorts, a byte and a string array under tags 1 to 7,
 * converted to and from a JCE tagged stream. Strings and the array are written only when non-null,
 * while the short and byte fields are always written. MarketStockRsp uses a default MarketStock as
 * its array template, and the static block here gives this class its own string-array template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MarketStock extends JceStruct {
    public String sCode;
    public short shtMarket;
    public String sName;
    public short shtType;
    /**
     * bFlag is declared short, so it uses the short read and write overloads, while
     * bTransactionStatus uses the byte ones.
     */
    public short bFlag;
    public byte bTransactionStatus;
    public String[] vPinyin;
    public static String[] cache_vPinyin;

    public MarketStock() {
        this.sCode = "";
        this.shtMarket = 0;
        this.sName = "";
        this.shtType = 0;
        this.bFlag = 0;
        this.bTransactionStatus = 0;
        this.vPinyin = null;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sCode = jceInputStream.readString(1, false);
        this.shtMarket = jceInputStream.read(this.shtMarket, 2, false);
        this.sName = jceInputStream.readString(3, false);
        this.shtType = jceInputStream.read(this.shtType, 4, false);
        this.bFlag = jceInputStream.read(this.bFlag, 5, false);
        this.bTransactionStatus = jceInputStream.read(this.bTransactionStatus, 6, false);
        this.vPinyin = jceInputStream.read(MarketStock.cache_vPinyin, 7, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // Example: an instance with sCode "A", sName null and vPinyin null writes tags 1, 2, 4, 5
        // and 6 only.
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 1);
        }
        jceOutputStream.write(this.shtMarket, 2);
        if (this.sName != null) {
            jceOutputStream.write(this.sName, 3);
        }
        jceOutputStream.write(this.shtType, 4);
        jceOutputStream.write(this.bFlag, 5);
        jceOutputStream.write(this.bTransactionStatus, 6);
        if (this.vPinyin != null) {
            jceOutputStream.write(this.vPinyin, 7);
        }
        jceOutputStream.resumePrecision();
    }

    /**
     * Parameters follow tag order 1 to 7; the array reference is kept as given rather than copied.
     */
    public MarketStock(final String sCode, final short shtMarket, final String sName, final short shtType, final short bFlag, final byte bTransactionStatus, final String[] vPinyin) {
        this.sCode = "";
        this.shtMarket = 0;
        this.sName = "";
        this.shtType = 0;
        this.bFlag = 0;
        this.bTransactionStatus = 0;
        this.vPinyin = null;
        this.sCode = sCode;
        this.shtMarket = shtMarket;
        this.sName = sName;
        this.shtType = shtType;
        this.bFlag = bFlag;
        this.bTransactionStatus = bTransactionStatus;
        this.vPinyin = vPinyin;
    }

    @Override
    public void display(final StringBuilder builder, final int level) {
    }

    static {
        (MarketStock.cache_vPinyin = new String[1])[0] = "";
    }
}
