/*
 * Request struct with a string, an array of StockParam structs and nine int options under tags 0
 * to 10. writeTo emits every field in ascending tag order and omits only sBusId and vStockParam
 * when they are null. readFrom reads the same tags, decodes tag 1 through the shared
 * cache_vStockParam sample, and lets each int keep its current value when its tag is absent.
 * Because each field has a fixed tag, adding a field means giving it a new tag in both methods at
 * once. The precision save/resume pair brackets both methods.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetThemeListByStockReq extends JceStruct {

    public String sBusId = "";

    /**
     * Each element is a nested struct that the stream serializes in turn.
     */
    public StockParam[] vStockParam = null;

    public int iGetHistory = 0;

    public int iOrderField = 0;

    public int iOrder = 0;

    public int iCount = 0;

    public int iOffset = 0;

    public int iLimit = 0;

    public int iFilterStkTransStatus = 0;

    public int iGetIndustryPlate = 0;

    public int iGetAreaPlate = 0;

    public GetThemeListByStockReq() {
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.saveResetPrecision();
        
        this.sBusId = ios.readString(0, false);
        
        // The sample array's single StockParam tells the stream to build StockParam elements, and
        // the result is cast back to StockParam[].
        this.vStockParam = (StockParam[]) ios.read(cache_vStockParam, 1, false);
        
        this.iGetHistory = ios.read(this.iGetHistory, 2, false);
        
        this.iOrderField = ios.read(this.iOrderField, 3, false);
        
        this.iOrder = ios.read(this.iOrder, 4, false);
        
        this.iCount = ios.read(this.iCount, 5, false);
        
        this.iOffset = ios.read(this.iOffset, 6, false);
        
        this.iLimit = ios.read(this.iLimit, 7, false);
        
        this.iFilterStkTransStatus = ios.read(this.iFilterStkTransStatus, 8, false);
        
        // Tags 9 and 10 follow the same optional-int pattern, so a sender that omits them leaves
        // these fields at 0 on a new instance.
        this.iGetIndustryPlate = ios.read(this.iGetIndustryPlate, 9, false);
        
        this.iGetAreaPlate = ios.read(this.iGetAreaPlate, 10, false);
        _jce_double_precision_ = ios.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
    
        if (null != this.sBusId) {
            os.write(this.sBusId, 0);
        }
    
        if (null != this.vStockParam) {
            os.write(this.vStockParam, 1);
        }
    
        os.write(this.iGetHistory, 2);
    
        os.write(this.iOrderField, 3);
    
        os.write(this.iOrder, 4);
    
        os.write(this.iCount, 5);
    
        os.write(this.iOffset, 6);
    
        os.write(this.iLimit, 7);
    
        os.write(this.iFilterStkTransStatus, 8);
    
        os.write(this.iGetIndustryPlate, 9);
    
        os.write(this.iGetAreaPlate, 10);
        os.resumePrecision();
    }

    /**
     * Stores the given array reference as is; no field is checked or copied.
     */
    public GetThemeListByStockReq(String sBusId, StockParam[] vStockParam, int iGetHistory, int iOrderField, int iOrder, int iCount, int iOffset, int iLimit, int iFilterStkTransStatus, int iGetIndustryPlate, int iGetAreaPlate) {
        this.sBusId = sBusId;
        this.vStockParam = vStockParam;
        this.iGetHistory = iGetHistory;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
        this.iCount = iCount;
        this.iOffset = iOffset;
        this.iLimit = iLimit;
        this.iFilterStkTransStatus = iFilterStkTransStatus;
        this.iGetIndustryPlate = iGetIndustryPlate;
        this.iGetAreaPlate = iGetAreaPlate;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    /**
     * Static one-element sample shared by every instance for decoding tag 1.
     */
    public static StockParam[] cache_vStockParam;
    static {
        cache_vStockParam = new StockParam[1];
        cache_vStockParam[0] = new StockParam();
    }

    public static int cache_iOrderField;
    static {
        cache_iOrderField = 0;
    }

    public static int cache_iOrder;
    static {
        cache_iOrder = 0;
    }

}
