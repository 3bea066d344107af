/*
 * Request for an order queue: an optional header on tag 0, a stock code string on tag 1 and a push
 * flag int on tag 2.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderQueueReq extends JceStruct {

    // 头信息结构体
    public HeaderInfo stHeader = null;
    // 个股代码
    // __JCE_OPTIONAL
    public String sCode = "";
    // 推送标志
    // __JCE_OPTIONAL
    public int ePushFlag = 0;

    public HOrderQueueReq() {
    }

    public HOrderQueueReq(HeaderInfo stHeader, String sCode, int ePushFlag) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // sCode is read with readString, which takes no fallback value, unlike ePushFlag on the
        // next tag.
        this.sCode = _is.readString(1, false);
        this.ePushFlag = _is.read(ePushFlag, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Header and code are written only when non-null. ePushFlag is always sent, so a 0 still
        // reaches the peer.
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        _os.write(ePushFlag, 2);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

    /**
     * Decode prototype for tag 0, cast back to HeaderInfo in readFrom.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_ePushFlag = 0;
}
