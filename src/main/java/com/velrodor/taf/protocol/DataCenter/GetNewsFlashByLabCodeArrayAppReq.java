/*
 * Request struct with a string, a string array and three scalars under tags 0 to 4. writeTo and
 * readFrom use the same tag for each field, so the two must change together to stay compatible
 * with peers. readFrom decodes the array through the static cache_vLabCode sample, and both
 * methods are bracketed by the precision save/resume calls.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetNewsFlashByLabCodeArrayAppReq extends JceStruct {

    public String sBusId = "";

    public String[] vLabCode = null;

    public int iStartDate = 0;

    public int iPageSize = 0;

    public boolean bIsRefresh = true;

    public GetNewsFlashByLabCodeArrayAppReq() {
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.saveResetPrecision();
        
        this.sBusId = ios.readString(0, false);
        
        // cache_vLabCode is passed as the sample that tells the stream to build a String array,
        // and the result is cast back to String[].
        this.vLabCode = (String[]) ios.read(cache_vLabCode, 1, false);
        
        this.iStartDate = ios.read(this.iStartDate, 2, false);
        
        this.iPageSize = ios.read(this.iPageSize, 3, false);
        
        this.bIsRefresh = ios.read(this.bIsRefresh, 4, false);
        _jce_double_precision_ = ios.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
    
        if (null != this.sBusId) {
            os.write(this.sBusId, 0);
        }
    
        // Only null omits tag 1; an empty array is still passed to write.
        if (null != this.vLabCode) {
            os.write(this.vLabCode, 1);
        }
    
        os.write(this.iStartDate, 2);
    
        os.write(this.iPageSize, 3);
    
        os.write(this.bIsRefresh, 4);
        os.resumePrecision();
    }

    public GetNewsFlashByLabCodeArrayAppReq(String sBusId, String[] vLabCode, int iStartDate, int iPageSize, boolean bIsRefresh) {
        this.sBusId = sBusId;
        this.vLabCode = vLabCode;
        this.iStartDate = iStartDate;
        this.iPageSize = iPageSize;
        this.bIsRefresh = bIsRefresh;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    /**
     * Static one-element template read by every instance's readFrom; its single element only marks
     * the element type.
     */
    public static String[] cache_vLabCode;
    static {
        cache_vLabCode = new String[1];
        cache_vLabCode[0] = "";
    }

}
