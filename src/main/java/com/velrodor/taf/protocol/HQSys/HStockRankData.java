/*
 * Associates a market short (shtSetCode) and a code string with a double dRankValue, under tags 0
 * to 2. readFrom reads all three as optional in tag order, and writeTo writes them in that same
 * order. Only sCode is null-checked; the short and the double are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockRankData extends JceStruct{
    
    public short shtSetCode = 0;

    public String sCode = "";

    public double dRankValue = 0.0;

    public void readFrom(JceInputStream jce_is) {
        jce_is.saveResetPrecision();
        
        // Unlike several sibling structs, numbering starts at tag 0 here, so the tags must stay 0,
        // 1 and 2 on both sides.
        shtSetCode = jce_is.read(shtSetCode, 0, false);
        
        sCode = jce_is.readString(1, false);
        
        dRankValue = jce_is.read(dRankValue, 2, false);
        _jce_double_precision_ = jce_is.readResumePrecision();
    }

    public void writeTo(JceOutputStream jce_os) {
        jce_os.savePrecision(_jce_double_precision_);
        
        jce_os.write(shtSetCode, 0);
        
        // A null sCode leaves tag 1 absent, so the output jumps from tag 0 to tag 2.
        if (sCode != null) {
            jce_os.write(sCode, 1);
        }
        
        jce_os.write(dRankValue, 2);
        jce_os.resumePrecision();
    }


    public HStockRankData()
    {
    }
    
    public HStockRankData(short shtSetCode,
                          String sCode,
                          double dRankValue) {
        this.shtSetCode = shtSetCode;
        this.sCode = sCode;
        this.dRankValue = dRankValue;
    }
    
    public void display(StringBuilder _os, int _level) {
    }
}
