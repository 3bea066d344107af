/*
 * Carries two long arrays under tags 1 and 2, with no tag 0. Each is read with a one-element
 * sample array and written only when non-null, so a default instance writes neither tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCloseNoticeData extends JceStruct {
    public static long cache_vReqId[];
    public static long cache_vUserConn[];
    public long vReqId[];
    public long vUserConn[];

    static {
        cache_vReqId = new long[1];
        // The same 0L value fills both samples. Only its long type matters, because the long[]
        // argument makes the compiler pick the read overload that returns long[].
        long l = 0L;
        cache_vReqId[0] = l;
        cache_vUserConn = new long[1];
        cache_vUserConn[0] = l;
    }

    public HCloseNoticeData() {
        vReqId = null;
        vUserConn = null;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        vReqId = stream.read(cache_vReqId, 1, false);
        vUserConn = stream.read(cache_vUserConn, 2, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        if (vReqId != null) {
            stream.write(vReqId, 1);
        }
        if (vUserConn != null) {
            stream.write(vUserConn, 2);
        }
        stream.resumePrecision();
    }

    /**
     * The arrays are stored as given, so later changes to the caller's arrays show up in what
     * writeTo sends.
     */
    public HCloseNoticeData(long vReqId[], long vUserConn[]) {
        this.vReqId = null;
        this.vUserConn = null;
        this.vReqId = vReqId;
        this.vUserConn = vUserConn;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
