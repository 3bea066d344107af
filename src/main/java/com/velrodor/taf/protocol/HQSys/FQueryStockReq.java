/*
 * Holds a stock query request and converts it to and from the JCE tag-value format. writeTo emits
 * each field under its fixed tag, 0 to 4, and readFrom reads the same tags back in the same
 * ascending order. The header and the strings are left out of the output when null, while the
 * short and int are always written. Both methods wrap their field work in the stream's precision
 * save and resume calls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FQueryStockReq extends JceStruct{

    /**
     * Template that tells the stream to decode tag 0 as a HeaderInfo; it is shared by all
     * instances.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();

    public static int cache_eHintType = 0;

    public HeaderInfo stHeader = null;

    public String sName = "";

    public short shtMarket = -1;

    public String sCode = "";

    public int eHintType = 0;

    public FQueryStockReq() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        sName = jceInputStream.readString(1, false);
        // The current value is passed as the default, so if tag 2 is absent a new object keeps -1.
        shtMarket = jceInputStream.read(shtMarket, 2, false);
        sCode = jceInputStream.readString(3, false);
        eHintType = jceInputStream.read(eHintType, 4, false);

        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        if (sName != null) {
            jceOutputStream.write(sName, 1);
        }
        jceOutputStream.write(shtMarket, 2);
        if (sCode != null) {
            jceOutputStream.write(sCode, 3);
        }
        jceOutputStream.write(eHintType, 4);
        jceOutputStream.resumePrecision();
    }

    public FQueryStockReq(HeaderInfo stHeader, String sName, short shtMarket, String sCode, int eHintType) {
        this.stHeader = stHeader;
        this.sName = sName;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.eHintType = eHintType;
    }

    public void display(StringBuilder tmpSb, int level) {
    }
}
