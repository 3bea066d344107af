/*
 * Key that identifies a saved snapshot by market, code and minute time, serialized under tags 0 to
 * 2. Through Comparable, compareTo orders keys by market first, then code, then iMinTime. This
 * ordering lets the keys be sorted or used in ordered collections. The serialization follows the
 * same tagged, precision-bracketed pattern as the other HQSys structs, with only sCode
 * null-checked on write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceUtil;

/**
 * 快照保存的key
 */
public final class HStockSnapKey extends JceStruct implements Comparable<HStockSnapKey>{
    
    public short shtMarket = 0;

    public String sCode = "";

    public int iMinTime = 0;

    public void readFrom(JceInputStream jce_is) {
        jce_is.saveResetPrecision();
        
        shtMarket = jce_is.read(shtMarket, 0, false);
        
        sCode = jce_is.readString(1, false);
        
        iMinTime = jce_is.read(iMinTime, 2, false);
        _jce_double_precision_ = jce_is.readResumePrecision();
    }

    public void writeTo(JceOutputStream jce_os) {
        jce_os.savePrecision(_jce_double_precision_);
        
        jce_os.write(shtMarket, 0);
        
        if (sCode != null) {
            jce_os.write(sCode, 1);
        }
        
        jce_os.write(iMinTime, 2);
        jce_os.resumePrecision();
    }

    /**
     * t must be non-null, because its fields are read directly while the array below is built.
     */
    public int compareTo(HStockSnapKey t) {
        int ret = 0;
        // All three comparisons are computed before the loop, and the loop returns the first
        // non-zero one. For example, (1,"A",930) against (1,"A",931) yields 0, 0 and a negative
        // value, so the result is negative.
        int[] ls = {JceUtil.compareTo(shtMarket, t.shtMarket),
                JceUtil.compareTo(sCode, t.sCode),
                JceUtil.compareTo(iMinTime, t.iMinTime)};
        
        for (int li : ls) {
            if (li != 0) {
                ret = li;
                break;
            }
        }
        // ret stays 0 only when all three fields compare equal.
        return ret;
    }

    public HStockSnapKey()
    {
    }
    
    public HStockSnapKey(short shtMarket, String sCode, int iMinTime) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iMinTime = iMinTime;
    }
    
    public void display(StringBuilder _os, int _level) {
    }
}
