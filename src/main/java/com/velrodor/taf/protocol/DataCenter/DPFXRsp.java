/*
 * Serializes iRet, sMsg, iTradeDate and a nested DPFXInfo under tags 0 to 3. The two ints are
 * always written, while sMsg and the nested struct are skipped when null, so a reader may find
 * tags 1 and 3 absent.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DPFXRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public int iTradeDate = 0;
    public DPFXInfo stDPFXInfo = null;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iRet = _is.read(this.iRet, 0, false);
        this.sMsg = _is.readString(1, false);
        this.iTradeDate = _is.read(this.iTradeDate, 2, false);
        // The shared static cache_stDPFXInfo is passed so the stream knows which struct type to
        // decode, and the result is cast back to DPFXInfo.
        this.stDPFXInfo = (DPFXInfo)_is.read(cache_stDPFXInfo, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if (null != this.sMsg) {
            _os.write(this.sMsg, 1);
        }
        _os.write(this.iTradeDate, 2);
        if (null != this.stDPFXInfo) {
            _os.write(this.stDPFXInfo, 3);
        }
        _os.resumePrecision();
    }

    public static DPFXInfo cache_stDPFXInfo = new DPFXInfo();
    public DPFXRsp() {
    }

    public DPFXRsp(int iRet, String sMsg, int iTradeDate, DPFXInfo stDPFXInfo) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.iTradeDate = iTradeDate;
        this.stDPFXInfo = stDPFXInfo;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
