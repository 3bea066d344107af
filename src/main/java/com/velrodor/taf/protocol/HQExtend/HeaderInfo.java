/*
 * Carries the request header fields and moves them to and from the tagged JCE stream. writeTo
 * emits tags 0 to 3 between savePrecision and resumePrecision, and readFrom reads the same tags
 * back, each one marked optional by the false flag. The tag numbers here, in readFrom and on the
 * remote peer must stay in step.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HeaderInfo extends JceStruct {
    /**
     * Shared prototype passed to the reader so it knows which struct type tag 1 holds.
     */
    public static com.velrodor.taf.protocol.HQSys.ClientInfo cache_stClientInfo = new com.velrodor.taf.protocol.HQSys.ClientInfo();
    public static int cache_eCompress = 0;
    public short shtMarket;
    public com.velrodor.taf.protocol.HQSys.ClientInfo stClientInfo;
    public int eCompress;
    public boolean bCancelWithReqId;

    public HeaderInfo() {
        this.shtMarket = (short) -1;
        this.stClientInfo = null;
        this.eCompress = cache_eCompress;
        this.bCancelWithReqId = false;
    }

    public HeaderInfo(short shtMarket2, com.velrodor.taf.protocol.HQSys.ClientInfo stClientInfo2, int eCompress2, boolean bCancelWithReqId2) {
        this.shtMarket = shtMarket2;
        this.stClientInfo = stClientInfo2;
        this.eCompress = eCompress2;
        this.bCancelWithReqId = bCancelWithReqId2;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.shtMarket, 0);
        // A null client info is skipped, so tag 1 may be absent while the three primitive tags are
        // written on every call.
        if (this.stClientInfo != null) {
            _os.write(this.stClientInfo, 1);
        }
        _os.write(this.eCompress, 2);
        _os.write(this.bCancelWithReqId, 3);
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.shtMarket = _is.read(this.shtMarket, 0, false);
        this.stClientInfo = (com.velrodor.taf.protocol.HQSys.ClientInfo) _is.read((JceStruct) cache_stClientInfo, 1, false);
        this.eCompress = _is.read(this.eCompress, 2, false);
        this.bCancelWithReqId = _is.read(this.bCancelWithReqId, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }
}
