/*
 * Holds a user's daily report: an array of HReportInfo entries, one HReportSummary and an array of
 * HStockHqInfo rows, as tags 1 to 3. readFrom decodes each part using a static sample of its type,
 * and writeTo emits only the parts that are not null.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetUsrDailyReportRsp extends JceStruct {
    /**
     * These three statics are type samples for readFrom. Each array holds one default element so
     * the reader knows what to build for tags 1 and 3, and all instances share them.
     */
    public static HReportInfo[] cache_vInfo;
    public static HReportSummary cache_stSummary;
    public static HStockHqInfo[] cache_vHq;

    static {
        cache_vInfo = new HReportInfo[1];
        cache_vInfo[0] = new HReportInfo();
        cache_stSummary = new HReportSummary();
        cache_vHq = new HStockHqInfo[1];
        cache_vHq[0] = new HStockHqInfo();
    }

    /**
     * All three parts start null, so a fresh object writes no tags at all.
     */
    public HGetUsrDailyReportRsp() {
        this.vInfo = null;
        this.stSummary = null;
        this.vHq = null;
    }

    public void readFrom(JceInputStream i) {
        i.saveResetPrecision();
        this.vInfo = (HReportInfo[]) i.read(cache_vInfo, 1, false);
        this.stSummary = (HReportSummary) i.read(cache_stSummary, 2, false);
        this.vHq = (HStockHqInfo[]) i.read(cache_vHq, 3, false);
        _jce_double_precision_ = i.readResumePrecision();
    }

    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        if (this.vInfo != null) {
            os.write(this.vInfo, 1);
        }
        if (this.stSummary != null) {
            os.write(this.stSummary, 2);
        }
        if (this.vHq != null) {
            os.write(this.vHq, 3);
        }
        os.resumePrecision();
    }

    public HGetUsrDailyReportRsp(HReportInfo[] vInfo, HReportSummary stSummary, HStockHqInfo[] vHq) {
        this.vInfo = vInfo;
        this.stSummary = stSummary;
        this.vHq = vHq;
    }

    public void display(StringBuilder sb, int iOffset) {
    }

    public HReportInfo[] vInfo;
    public HReportSummary stSummary;
    public HStockHqInfo[] vHq;
}
