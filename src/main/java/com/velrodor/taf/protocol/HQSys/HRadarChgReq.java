/*
 * Encodes and decodes a request with an optional header at tag 0 and three optional integers at
 * tags 1 to 3 through the JCE tagged stream. Each integer read falls back to the field's current
 * value. A fresh object that receives only a header therefore ends with iWantNum -1, iStartPos 0
 * and ePushFlag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRadarChgReq extends JceStruct {

    /**
     * 包头(可选)
     */
    public HeaderInfo stHeader = null;

    /**
     * 请求数量(可选)
     */
    public int iWantNum = -1;

    /**
     * 起始位置(可选)
     */
    public int iStartPos = 0;

    /**
     * 推送标志(可选)
     */
    public int ePushFlag = 0;

    public HRadarChgReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.iWantNum = _is.read(this.iWantNum, 1, false);
        this.iStartPos = _is.read(this.iStartPos, 2, false);
        this.ePushFlag = _is.read(this.ePushFlag, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != this.stHeader) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.iWantNum, 1);
        _os.write(this.iStartPos, 2);
        _os.write(this.ePushFlag, 3);
        _os.resumePrecision();
    }

    public HRadarChgReq(HeaderInfo stHeader, int iWantNum, int iStartPos, int ePushFlag) {
        this.stHeader = stHeader;
        this.iWantNum = iWantNum;
        this.iStartPos = iStartPos;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    /**
     * Type template for decoding the header at tag 0, shared by all instances.
     */
    static public HeaderInfo cache_stHeader = new HeaderInfo();
    static public int cache_ePushFlag = 0;

}
