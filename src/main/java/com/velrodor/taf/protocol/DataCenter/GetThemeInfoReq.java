/*
 * Request struct with two strings and three ints under tags 0 to 4. writeTo leaves out either
 * string tag when its field is null and always writes the ints. readFrom reads the same tags and
 * passes each int's current value as the fallback for a missing tag. The precision save/resume
 * pair wraps both methods, and readFrom stores the resumed value for the next writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetThemeInfoReq extends JceStruct {

    public static int cache_iOrder;

    public static int cache_iOrderField;

    public String sBusId = "";

    public String sPlateCode = "";

    public int iNeedStock = 0;

    public int iOrderField = 0;

    public int iOrder = 0;

    public GetThemeInfoReq() {
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.saveResetPrecision();
        
        this.sBusId = ios.readString(0, false);
        
        this.sPlateCode = ios.readString(1, false);
        
        // Carried as a plain int under tag 2; this class attaches no meaning to its values.
        this.iNeedStock = ios.read(this.iNeedStock, 2, false);
        
        this.iOrderField = ios.read(this.iOrderField, 3, false);
        
        this.iOrder = ios.read(this.iOrder, 4, false);
        _jce_double_precision_ = ios.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
    
        if (null != this.sBusId) {
            os.write(this.sBusId, 0);
        }
    
        if (null != this.sPlateCode) {
            os.write(this.sPlateCode, 1);
        }
    
        os.write(this.iNeedStock, 2);
    
        os.write(this.iOrderField, 3);
    
        os.write(this.iOrder, 4);
        os.resumePrecision();
    }

    public GetThemeInfoReq(String sBusId, String sPlateCode, int iNeedStock, int iOrderField, int iOrder) {
        this.sBusId = sBusId;
        this.sPlateCode = sPlateCode;
        this.iNeedStock = iNeedStock;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
