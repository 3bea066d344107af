/*
 * Holds one report message, a title, a digest, two int type codes and a URL, as tags 1 to 5. It is
 * the element type of HReportInfo.vMsg.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HReportMsg extends JceStruct {
    public static int cache_eSubType;
    public static int cache_eType;

    /**
     * Strings default to empty and type codes to 0, so a new message writes all five tags.
     */
    public HReportMsg() {
        this.sTitle = "";
        this.sDigest = "";
        this.eType = 0;
        this.eSubType = 0;
        this.sUrl = "";
    }

    public void readFrom(JceInputStream i) {
        i.saveResetPrecision();
        this.sTitle = i.readString(1, false);
        this.sDigest = i.readString(2, false);
        this.eType = i.read(this.eType, 3, false);
        this.eSubType = i.read(this.eSubType, 4, false);
        this.sUrl = i.readString(5, false);
        _jce_double_precision_ = i.readResumePrecision();
    }

    /**
     * Tags go out in ascending order from 1 to 5 to match readFrom. The two int codes are written
     * unconditionally between the optional strings, so sUrl at tag 5 may be missing while tags 3
     * and 4 never are.
     */
    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        if (this.sTitle != null) {
            os.write(this.sTitle, 1);
        }
        if (this.sDigest != null) {
            os.write(this.sDigest, 2);
        }
        os.write(this.eType, 3);
        os.write(this.eSubType, 4);
        if (this.sUrl != null) {
            os.write(this.sUrl, 5);
        }
        os.resumePrecision();
    }

    public HReportMsg(String sTitle, String sDigest, int eType, int eSubType, String sUrl) {
        this.sTitle = sTitle;
        this.sDigest = sDigest;
        this.eType = eType;
        this.eSubType = eSubType;
        this.sUrl = sUrl;
    }

    public void display(StringBuilder sb, int iOffset) {
    }

    public String sTitle;
    public String sDigest;
    public int eType;
    public int eSubType;
    public String sUrl;
}
