/*
 * Describes a stock entry with two shorts (shtSetcode, shtType) and two strings (sCode, sName)
 * under tags 1 to 4. readFrom reads all four as optional, and writeTo writes them in the same tag
 * order. Only the two strings are null-checked, because short fields cannot be null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockNode extends JceStruct{
    
    public short shtSetcode = 0;

    public String sCode = "";

    public String sName = "";

    public short shtType = 0;

    public void readFrom(JceInputStream jce_is) {
        jce_is.saveResetPrecision();
        
        // The tags start at 1, so a message that puts data at tag 0 is not picked up by this
        // struct.
        shtSetcode = jce_is.read(shtSetcode, 1, false);
        
        sCode = jce_is.readString(2, false);
        
        sName = jce_is.readString(3, false);
        
        shtType = jce_is.read(shtType, 4, false);
        _jce_double_precision_ = jce_is.readResumePrecision();
    }

    public void writeTo(JceOutputStream jce_os) {
        jce_os.savePrecision(_jce_double_precision_);
        
        // shtSetcode is always written, so a zero value still appears at tag 1.
        jce_os.write(shtSetcode, 1);
        
        // A null code or name drops its tag from the output instead of writing an empty string.
        if (sCode != null) {
            jce_os.write(sCode, 2);
        }
        
        if (sName != null) {
            jce_os.write(sName, 3);
        }
        
        jce_os.write(shtType, 4);
        jce_os.resumePrecision();
    }
    
    public HStockNode()
    {
    }
    
    
    public HStockNode(short shtSetcode,
                      String sCode,
                      String sName,
                      short shtType) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.shtType = shtType;
    }
    
    public void display(StringBuilder _os, int _level) {
    }
}
