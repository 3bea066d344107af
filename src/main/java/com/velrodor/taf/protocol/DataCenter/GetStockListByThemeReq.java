/*
 * Request struct holding a string, a string array of codes and seven int options under tags 0 to
 * 8. writeTo emits the fields in ascending tag order and skips only the two reference fields when
 * they are null. readFrom reads the same tags back, using cache_vPlateCodeList as the element-type
 * sample for tag 1. Each int keeps its current value when its tag is absent, because readFrom
 * passes it as its own fallback, and the precision save/resume pair wraps both methods.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockListByThemeReq extends JceStruct {

    public String sBusId = "";

    public String[] vPlateCodeList = null;

    public int iGetHistory = 0;

    public int iOrderField = 0;

    public int iOrder = 0;

    public int iCount = 0;

    public int iOffset = 0;

    public int iLimit = 0;

    public int iFilterStkTransStatus = 0;

    public GetStockListByThemeReq() {
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.saveResetPrecision();
        
        this.sBusId = ios.readString(0, false);
        
        // The stream gets the static sample to learn the element type, and the decoded result is
        // cast to String[].
        this.vPlateCodeList = (String[]) ios.read(cache_vPlateCodeList, 1, false);
        
        this.iGetHistory = ios.read(this.iGetHistory, 2, false);
        
        this.iOrderField = ios.read(this.iOrderField, 3, false);
        
        this.iOrder = ios.read(this.iOrder, 4, false);
        
        this.iCount = ios.read(this.iCount, 5, false);
        
        // iOffset and iLimit travel as independent ints under tags 6 and 7; nothing here checks
        // that they are non-negative or related to iCount.
        this.iOffset = ios.read(this.iOffset, 6, false);
        
        this.iLimit = ios.read(this.iLimit, 7, false);
        
        this.iFilterStkTransStatus = ios.read(this.iFilterStkTransStatus, 8, false);
        _jce_double_precision_ = ios.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
    
        if (null != this.sBusId) {
            os.write(this.sBusId, 0);
        }
    
        if (null != this.vPlateCodeList) {
            os.write(this.vPlateCodeList, 1);
        }
    
        os.write(this.iGetHistory, 2);
    
        os.write(this.iOrderField, 3);
    
        os.write(this.iOrder, 4);
    
        os.write(this.iCount, 5);
    
        os.write(this.iOffset, 6);
    
        os.write(this.iLimit, 7);
    
        os.write(this.iFilterStkTransStatus, 8);
        os.resumePrecision();
    }

    /**
     * Stores the given array reference directly, so later edits to the caller's array change what
     * writeTo sends.
     */
    public GetStockListByThemeReq(String sBusId, String[] vPlateCodeList, int iGetHistory, int iOrderField, int iOrder, int iCount, int iOffset, int iLimit, int iFilterStkTransStatus) {
        this.sBusId = sBusId;
        this.vPlateCodeList = vPlateCodeList;
        this.iGetHistory = iGetHistory;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
        this.iCount = iCount;
        this.iOffset = iOffset;
        this.iLimit = iLimit;
        this.iFilterStkTransStatus = iFilterStkTransStatus;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public static int cache_iOrder;

    public static int cache_iOrderField;

    /**
     * Shared one-element sample for decoding tag 1, created once when the class loads and read by
     * every instance's readFrom.
     */
    public static String[] cache_vPlateCodeList;
    static {
        cache_vPlateCodeList = new String[1];
        cache_vPlateCodeList[0] = "";
    }

}
