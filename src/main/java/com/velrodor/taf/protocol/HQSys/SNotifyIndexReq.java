/*
 * Carries a request type at tag 1 and an int array at tag 2, encoded in the tagged JCE stream. The
 * static one-element int array is the sample the reader is given for tag 2.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SNotifyIndexReq extends JceStruct {

    public static int cache_eReqType;
    public static int[] cache_eType = new int[1];

    public int eReqType = 0;
    public int[] eType = null;

    public SNotifyIndexReq() {
    }

    static {
        cache_eType[0] = 0;
    }

    public SNotifyIndexReq(int eReqType, int[] eType) {
        this.eReqType = eReqType;
        this.eType = eType;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.eReqType = _is.read(this.eReqType, 1, false);
        // No cast is needed because the read call taking an int[] sample returns int[].
        this.eType = _is.read(cache_eType, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.eReqType, 1);
        // A null eType drops tag 2, leaving just eReqType in the stream.
        if (this.eType != null) {
            _os.write(this.eType, 2);
        }
        _os.resumePrecision();
    }
}
