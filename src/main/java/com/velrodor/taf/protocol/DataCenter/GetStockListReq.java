/*
 * Paging request with a string and four ints under tags 0 to 4. writeTo writes them in tag order
 * and readFrom reads them back under the same tags. Only sBusId can be left out of the output,
 * when it is null; the ints are always written. On reading, each int keeps its current value if
 * its tag is missing. Both methods sit inside the precision save/resume pair.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockListReq extends JceStruct {

    public static int cache_iOrder;

    public static int cache_iOrderField;

    public String sBusId = "";

    /**
     * Sent under tag 1 together with iLimit at tag 2, exactly as given, with no range check here.
     */
    public int iOffset = 0;

    public int iLimit = 0;

    public int iOrderField = 0;

    public int iOrder = 0;

    public GetStockListReq() {
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.saveResetPrecision();
        
        this.sBusId = ios.readString(0, false);
        
        this.iOffset = ios.read(this.iOffset, 1, false);
        
        this.iLimit = ios.read(this.iLimit, 2, false);
        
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
    
        os.write(this.iOffset, 1);
    
        os.write(this.iLimit, 2);
    
        os.write(this.iOrderField, 3);
    
        os.write(this.iOrder, 4);
        os.resumePrecision();
    }

    public GetStockListReq(String sBusId, int iOffset, int iLimit, int iOrderField, int iOrder) {
        this.sBusId = sBusId;
        this.iOffset = iOffset;
        this.iLimit = iLimit;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
