/*
 * Groups one stock's market and code with an array of HReportMsg entries, as tags 1 to 3. It is
 * the element type of the daily report response's first array.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HReportInfo extends JceStruct {
    /**
     * A one-element sample telling readFrom to decode tag 3 as HReportMsg objects.
     */
    public static HReportMsg[] cache_vMsg;

    static {
        cache_vMsg = new HReportMsg[1];
        cache_vMsg[0] = new HReportMsg();
    }

    public HReportInfo() {
        this.shtMarket = 0;
        this.sCode = "";
        this.vMsg = null;
    }

    public void readFrom(JceInputStream i) {
        i.saveResetPrecision();
        this.shtMarket = i.read(this.shtMarket, 1, false);
        this.sCode = i.readString(2, false);
        this.vMsg = (HReportMsg[]) i.read(cache_vMsg, 3, false);
        _jce_double_precision_ = i.readResumePrecision();
    }

    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        // shtMarket is a short and is always written, even when 0. sCode and vMsg are dropped when
        // null.
        os.write(this.shtMarket, 1);
        if (this.sCode != null) {
            os.write(this.sCode, 2);
        }
        if (this.vMsg != null) {
            os.write(this.vMsg, 3);
        }
        os.resumePrecision();
    }

    public HReportInfo(short shtMarket, String sCode, HReportMsg[] vMsg) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.vMsg = vMsg;
    }

    public void display(StringBuilder sb, int iOffset) {
    }

    public short shtMarket;
    public String sCode;
    public HReportMsg[] vMsg;
}
