/*
 * Holds a header as a JCE struct: a short market at tag 0, an HQSys.ClientInfo at tag 1, an int
 * eCompress at tag 2 and a boolean at tag 3. writeTo always emits shtMarket, eCompress and
 * bCancelWithReqId, and emits stClientInfo only when it is set.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Distinct from com.velrodor.taf.protocol.HQSys.HeaderInfo, which the request classes in this
 * package use as stHeader. The two types are not interchangeable.
 */
public final class HeaderInfo extends JceStruct {
    public static com.velrodor.taf.protocol.HQSys.ClientInfo cache_stClientInfo;
    public static int cache_eCompress = 0;

    /**
     * Starts at -1 rather than 0, so an unset header sends -1 for tag 0, and a read with no tag 0
     * keeps -1.
     */
    public short shtMarket = -1;
    public com.velrodor.taf.protocol.HQSys.ClientInfo stClientInfo = null;
    public int eCompress = 0;
    public boolean bCancelWithReqId = false;

    public HeaderInfo() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.shtMarket = jceInputStream.read(this.shtMarket, 0, false);
        // The client info type comes from the HQSys package, so this header still depends on HQSys
        // types.
        this.stClientInfo = (com.velrodor.taf.protocol.HQSys.ClientInfo) jceInputStream.read(cache_stClientInfo, 1, false);
        this.eCompress = jceInputStream.read(this.eCompress, 2, false);
        this.bCancelWithReqId = jceInputStream.read(this.bCancelWithReqId, 3, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.shtMarket, 0);
        if (null != this.stClientInfo) {
            jceOutputStream.write(this.stClientInfo, 1);
        }
        jceOutputStream.write(this.eCompress, 2);
        jceOutputStream.write(this.bCancelWithReqId, 3);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder builder, int level) {
    }

    public HeaderInfo(short shtMarket, com.velrodor.taf.protocol.HQSys.ClientInfo stClientInfo, int eCompress, boolean bCancelWithReqId) {
        this.shtMarket = shtMarket;
        this.stClientInfo = stClientInfo;
        this.eCompress = eCompress;
        this.bCancelWithReqId = bCancelWithReqId;
    }

    static {
        cache_stClientInfo = new com.velrodor.taf.protocol.HQSys.ClientInfo();
    }
}
