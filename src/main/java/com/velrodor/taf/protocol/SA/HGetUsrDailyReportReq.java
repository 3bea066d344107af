/*
 * Holds the request for a user's daily report: two strings and an int date, serialized under tags
 * 1, 2 and 3.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetUsrDailyReportReq extends JceStruct {
    /**
     * Strings start empty rather than null, so a default request writes all three tags.
     */
    public HGetUsrDailyReportReq() {
        this.sUid = "";
        this.sBusId = "";
        this.iDate = 0;
    }

    public void readFrom(JceInputStream i) {
        i.saveResetPrecision();
        this.sUid = i.readString(1, false);
        this.sBusId = i.readString(2, false);
        this.iDate = i.read(this.iDate, 3, false);
        _jce_double_precision_ = i.readResumePrecision();
    }

    /**
     * Both strings are skipped when null, but iDate is a primitive and is always written, so an
     * unset date still goes out as 0.
     */
    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        if (this.sUid != null) {
            os.write(this.sUid, 1);
        }
        if (this.sBusId != null) {
            os.write(this.sBusId, 2);
        }
        os.write(this.iDate, 3);
        os.resumePrecision();
    }

    public HGetUsrDailyReportReq(String sUid, String sBusId, int iDate) {
        this.sUid = sUid;
        this.sBusId = sBusId;
        this.iDate = iDate;
    }

    public void display(StringBuilder sb, int iOffset) {
    }

    public String sUid;
    public String sBusId;
    public int iDate;
}
