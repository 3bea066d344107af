/*
 * Holds one entry with a market, a code, an int date, an int time, a string-to-string field map
 * and a name, as JCE tags 1 to 6. All tags are optional on read. On write, the market, date and
 * time are always emitted, while the code, map and name are emitted only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SShortLineData extends JceStruct {
    public int iDate;
    public int iTime;
    public Map<String, String> mField;
    public String sCode;
    public String sName;
    public short shtMarket;
    /**
     * Sample map read against when decoding tag 5; its one entry fixes both key and value as
     * strings.
     */
    public static Map<String, String> cache_mField = new HashMap<>();
    static {
        cache_mField.put("", "");
    }

    /**
     * mField starts null rather than empty, so a default instance writes tags 1 to 4 and 6 but not
     * 5.
     */
    public SShortLineData() {
        this.shtMarket = 0;
        this.sCode = "";
        this.iDate = 0;
        this.iTime = 0;
        this.mField = null;
        this.sName = "";
    }

    public SShortLineData(short shtMarket, String sCode, int iDate, int iTime, Map<String, String> mField, String sName) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iDate = iDate;
        this.iTime = iTime;
        this.mField = mField;
        this.sName = sName;
    }

    public void display(StringBuilder sb, int level) {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.shtMarket = jceInputStream.read(this.shtMarket, 1, false);
        this.sCode = jceInputStream.readString(2, false);
        this.iDate = jceInputStream.read(this.iDate, 3, false);
        this.iTime = jceInputStream.read(this.iTime, 4, false);
        // The raw Map cast bypasses the generic check; the element types come from the sample map.
        this.mField = (Map) jceInputStream.read(cache_mField, 5, false);
        this.sName = jceInputStream.readString(6, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.shtMarket, 1);
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 2);
        }
        jceOutputStream.write(this.iDate, 3);
        jceOutputStream.write(this.iTime, 4);
        if (this.mField != null) {
            jceOutputStream.write(this.mField, 5);
        }
        if (this.sName != null) {
            jceOutputStream.write(this.sName, 6);
        }
        jceOutputStream.resumePrecision();
    }
}
