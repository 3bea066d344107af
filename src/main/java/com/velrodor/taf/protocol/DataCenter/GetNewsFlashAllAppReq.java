/*
 * Carries four tagged fields (tags 0 to 3) for a JCE request. writeTo emits them in tag order and
 * readFrom decodes them back into the public fields under the same tags. Both methods wrap their
 * work in a save/resume precision pair: readFrom stores the resumed value in
 * _jce_double_precision_, and writeTo later hands that value to savePrecision.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetNewsFlashAllAppReq extends JceStruct {

    public String sBusId = "";

    public int iStartDate = 0;

    public int iPageSize = 0;

    /**
     * Starts true, so a new instance that decodes a stream without tag 3 keeps true, because
     * readFrom passes the current value as the fallback.
     */
    public boolean bIsRefresh = true;

    public GetNewsFlashAllAppReq() {
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.saveResetPrecision();
        
        this.sBusId = ios.readString(0, false);
        
        this.iStartDate = ios.read(this.iStartDate, 1, false);
        
        this.iPageSize = ios.read(this.iPageSize, 2, false);
        
        this.bIsRefresh = ios.read(this.bIsRefresh, 3, false);
        _jce_double_precision_ = ios.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
    
        // A null sBusId leaves tag 0 out of the output instead of failing.
        if (null != this.sBusId) {
            os.write(this.sBusId, 0);
        }
    
        os.write(this.iStartDate, 1);
    
        os.write(this.iPageSize, 2);
    
        os.write(this.bIsRefresh, 3);
        os.resumePrecision();
    }

    public GetNewsFlashAllAppReq(String sBusId, int iStartDate, int iPageSize, boolean bIsRefresh) {
        this.sBusId = sBusId;
        this.iStartDate = iStartDate;
        this.iPageSize = iPageSize;
        this.bIsRefresh = bIsRefresh;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
