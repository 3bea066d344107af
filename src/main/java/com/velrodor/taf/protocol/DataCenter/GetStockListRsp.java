/*
 * Response struct with a result code, a message and an array of PureStockInfo under tags 0 to 2.
 * writeTo always writes iRet and skips sMsg and vList when they are null. readFrom decodes tag 2
 * using the static one-element cache_vList as the element-type sample and casts the result to
 * PureStockInfo[].
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockListRsp extends JceStruct {

    public int iRet = 0;

    public String sMsg = "";

    public PureStockInfo[] vList = null;

    public GetStockListRsp() {
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.saveResetPrecision();
        
        this.iRet = ios.read(this.iRet, 0, false);
        
        this.sMsg = ios.readString(1, false);
        
        this.vList = (PureStockInfo[]) ios.read(cache_vList, 2, false);
        _jce_double_precision_ = ios.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
    
        os.write(this.iRet, 0);
    
        if (null != this.sMsg) {
            os.write(this.sMsg, 1);
        }
    
        if (null != this.vList) {
            os.write(this.vList, 2);
        }
        os.resumePrecision();
    }

    public GetStockListRsp(int iRet, String sMsg, PureStockInfo[] vList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vList = vList;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    /**
     * Built once per class; its single default PureStockInfo shows the stream which struct to
     * create for each array element.
     */
    public static PureStockInfo[] cache_vList;
    static {
        cache_vList = new PureStockInfo[1];
        cache_vList[0] = new PureStockInfo();
    }

}
