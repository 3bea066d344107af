/*
 * Request for a money-flow series of one stock code, carrying a header, line type, date, wanted
 * count, check array and eMfType under tags 0 to 6 in declaration order. readFrom and writeTo walk
 * the tags in that same ascending order inside the precision bracket. Every field is read as
 * optional. writeTo skips the header, code and check array when they are null, but always writes
 * the four numeric fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockMFlowDataReq extends JceStruct{
    
    public HeaderInfo stHeader = null;

    public String sCode = "";

    public int eLineType = 0;

    public long lDate = 0L;

    /**
     * Defaults to 100. readFrom passes the current value as the fallback, so a fresh instance
     * decoding a message without tag 4 keeps 100, while a reused instance that held 50 keeps 50.
     */
    public int iWantNum = 100;

    public HCheckData[] vecCheck = null;

    public int eMfType = 0;

    @SuppressWarnings("rawtypes")
	public void readFrom(JceInputStream jce_is) {
        jce_is.saveResetPrecision();
        
        stHeader = (HeaderInfo) jce_is.read(cache_stHeader, 0, false);
        
        sCode = jce_is.readString(1, false);
        
        // Each numeric read supplies the field's present value as the fallback for a missing tag,
        // so decoding into a reused object can carry over stale values.
        eLineType = jce_is.read(eLineType, 2, false);
        
        lDate = jce_is.read(lDate, 3, false);
        
        iWantNum = jce_is.read(iWantNum, 4, false);
        
        // Uses the one-element cache_vecCheck only to tell the stream that tag 5 holds HCheckData
        // elements.
        vecCheck = (HCheckData[])jce_is.read(cache_vecCheck, 5, false);
        
        eMfType = jce_is.read(eMfType, 6, false);
        _jce_double_precision_ = jce_is.readResumePrecision();
    }

    @SuppressWarnings("rawtypes")
	public void writeTo(JceOutputStream jce_os) {
        jce_os.savePrecision(_jce_double_precision_);
        
        if (stHeader != null) {
            jce_os.write(stHeader, 0);
        }
        
        if (sCode != null) {
            jce_os.write(sCode, 1);
        }
        
        // Primitive fields have no null case and are always written, so a zero eLineType or lDate
        // still occupies its tag in the output.
        jce_os.write(eLineType, 2);
        
        jce_os.write(lDate, 3);
        
        jce_os.write(iWantNum, 4);
        
        if (vecCheck != null) {
            jce_os.write(vecCheck, 5);
        }
        
        // eMfType is written last, at tag 6, matching the order readFrom uses.
        jce_os.write(eMfType, 6);
        jce_os.resumePrecision();
    }

    public static HeaderInfo cache_stHeader;
    static {
        cache_stHeader = new HeaderInfo();
    }
    public static int cache_eLineType = 0;
    public static HCheckData[] cache_vecCheck;
    static {
    	cache_vecCheck = new HCheckData[1];
        cache_vecCheck[0] = new HCheckData();
    }
    public static int cache_eMfType = 0;

    public HStockMFlowDataReq()
    {
    }
    
    public HStockMFlowDataReq(HeaderInfo stHeader,
                              String sCode,
                              int eLineType,
                              long lDate,
                              int iWantNum,
                              HCheckData[] vecCheck,
                              int eMfType) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.eLineType = eLineType;
        this.lDate = lDate;
        this.iWantNum = iWantNum;
        this.vecCheck = vecCheck;
        this.eMfType = eMfType;
    }
    
    public void display(StringBuilder _os, int _level) {
    }
}
