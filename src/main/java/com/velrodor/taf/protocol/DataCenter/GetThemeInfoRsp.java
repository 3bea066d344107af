/*
 * Response struct with a result code, a message, one ThemeInfo struct and an array of StockInfo
 * under tags 0 to 3. readFrom decodes the nested struct and the array by handing the stream the
 * static samples cache_stData and cache_vStockList, then casting the results. writeTo always
 * writes iRet and writes each of the others only when it is non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetThemeInfoRsp extends JceStruct {

    public int iRet = 0;

    public String sMsg = "";

    public ThemeInfo stData = null;

    public StockInfo[] vStockList = null;

    public GetThemeInfoRsp() {
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.saveResetPrecision();
        
        this.iRet = ios.read(this.iRet, 0, false);
        
        this.sMsg = ios.readString(1, false);
        
        // The shared ThemeInfo sample tells the stream which struct type to decode for tag 2.
        this.stData = (ThemeInfo) ios.read(cache_stData, 2, false);
        
        this.vStockList = (StockInfo[]) ios.read(cache_vStockList, 3, false);
        _jce_double_precision_ = ios.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
    
        os.write(this.iRet, 0);
    
        if (null != this.sMsg) {
            os.write(this.sMsg, 1);
        }
    
        if (null != this.stData) {
            os.write(this.stData, 2);
        }
    
        if (null != this.vStockList) {
            os.write(this.vStockList, 3);
        }
        os.resumePrecision();
    }

    public GetThemeInfoRsp(int iRet, String sMsg, ThemeInfo stData, StockInfo[] vStockList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.stData = stData;
        this.vStockList = vStockList;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    /**
     * Created once when the class loads and shared by all instances.
     */
    public static ThemeInfo cache_stData;
    static {
        cache_stData = new ThemeInfo();
    }

    public static StockInfo[] cache_vStockList;
    static {
        // One default StockInfo, enough to mark the element type for tag 3.
        cache_vStockList = new StockInfo[1];
        cache_vStockList[0] = new StockInfo();
    }

}
