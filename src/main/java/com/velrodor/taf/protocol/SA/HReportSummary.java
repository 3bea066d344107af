/*
 * Holds the summary part of a daily report: six int counts under tags 1 to 6 and five StockInfo
 * arrays under tags 7 to 11. readFrom takes the counts with their current values as fallbacks and
 * reads the arrays through static one-element samples. writeTo emits every count but only the
 * arrays that are not null. Tag numbers must match between the two methods and with whatever reads
 * the bytes.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HReportSummary extends JceStruct {
    /**
     * Five separate one-element StockInfo samples, one per array tag, passed to readFrom so it
     * knows what type to build for tags 7 to 11. All instances share them.
     */
    public static StockInfo[] cache_vUpRank;
    public static StockInfo[] cache_vDownRank;
    public static StockInfo[] cache_vDZJY;
    public static StockInfo[] cache_vTPTS;
    public static StockInfo[] cache_vFPTS;

    static {
        cache_vUpRank = new StockInfo[1];
        cache_vUpRank[0] = new StockInfo();
        cache_vDownRank = new StockInfo[1];
        cache_vDownRank[0] = new StockInfo();
        cache_vDZJY = new StockInfo[1];
        cache_vDZJY[0] = new StockInfo();
        cache_vTPTS = new StockInfo[1];
        cache_vTPTS[0] = new StockInfo();
        cache_vFPTS = new StockInfo[1];
        cache_vFPTS[0] = new StockInfo();
    }

    /**
     * Counts start at 0 and arrays at null, so a default summary writes tags 1 to 6 and nothing
     * else.
     */
    public HReportSummary() {
        this.iUpNum = 0;
        this.iFlatNum = 0;
        this.iDownNum = 0;
        this.iZtNum = 0;
        this.iDtNum = 0;
        this.iUpDP = 0;
        this.vUpRank = null;
        this.vDownRank = null;
        this.vDZJY = null;
        this.vTPTS = null;
        this.vFPTS = null;
    }

    public void readFrom(JceInputStream i) {
        i.saveResetPrecision();
        this.iUpNum = i.read(this.iUpNum, 1, false);
        this.iFlatNum = i.read(this.iFlatNum, 2, false);
        this.iDownNum = i.read(this.iDownNum, 3, false);
        this.iZtNum = i.read(this.iZtNum, 4, false);
        this.iDtNum = i.read(this.iDtNum, 5, false);
        this.iUpDP = i.read(this.iUpDP, 6, false);
        // Each array read casts its result back to StockInfo[]. The tag argument, not the sample,
        // decides which array in the stream lands in which field.
        this.vUpRank = (StockInfo[]) i.read(cache_vUpRank, 7, false);
        this.vDownRank = (StockInfo[]) i.read(cache_vDownRank, 8, false);
        this.vDZJY = (StockInfo[]) i.read(cache_vDZJY, 9, false);
        this.vTPTS = (StockInfo[]) i.read(cache_vTPTS, 10, false);
        this.vFPTS = (StockInfo[]) i.read(cache_vFPTS, 11, false);
        _jce_double_precision_ = i.readResumePrecision();
    }

    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        os.write(this.iUpNum, 1);
        os.write(this.iFlatNum, 2);
        os.write(this.iDownNum, 3);
        os.write(this.iZtNum, 4);
        os.write(this.iDtNum, 5);
        os.write(this.iUpDP, 6);
        // Nulls are skipped one by one. A summary with only vDZJY set writes tags 1 to 6 and then
        // 9, and a reader sees tags 7, 8, 10 and 11 as absent.
        if (this.vUpRank != null) {
            os.write(this.vUpRank, 7);
        }
        if (this.vDownRank != null) {
            os.write(this.vDownRank, 8);
        }
        if (this.vDZJY != null) {
            os.write(this.vDZJY, 9);
        }
        if (this.vTPTS != null) {
            os.write(this.vTPTS, 10);
        }
        if (this.vFPTS != null) {
            os.write(this.vFPTS, 11);
        }
        os.resumePrecision();
    }

    public HReportSummary(int iUpNum, int iFlatNum, int iDownNum, int iZtNum, int iDtNum, int iUpDP, StockInfo[] vUpRank, StockInfo[] vDownRank, StockInfo[] vDZJY, StockInfo[] vTPTS, StockInfo[] vFPTS) {
        this.iUpNum = iUpNum;
        this.iFlatNum = iFlatNum;
        this.iDownNum = iDownNum;
        this.iZtNum = iZtNum;
        this.iDtNum = iDtNum;
        this.iUpDP = iUpDP;
        this.vUpRank = vUpRank;
        this.vDownRank = vDownRank;
        this.vDZJY = vDZJY;
        this.vTPTS = vTPTS;
        this.vFPTS = vFPTS;
    }

    public void display(StringBuilder sb, int iOffset) {
    }

    public int iUpNum;
    public int iFlatNum;
    public int iDownNum;
    public int iZtNum;
    public int iDtNum;
    public int iUpDP;
    public StockInfo[] vUpRank;
    public StockInfo[] vDownRank;
    public StockInfo[] vDZJY;
    public StockInfo[] vTPTS;
    public StockInfo[] vFPTS;
}
