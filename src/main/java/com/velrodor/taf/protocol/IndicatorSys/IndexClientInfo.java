/*
 * Carries a client GUID as raw bytes under tag 1 and an sXua string under tag 2. Each is written
 * only when non-null and read as optional.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexClientInfo extends JceStruct {
    public byte vGuid[] = null;
    public String sXua = "";

    public IndexClientInfo() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // cache_vGuid, a one-byte array, is passed only as the sample that makes the reader return
        // a byte array.
        this.vGuid = (byte[]) _is.read(cache_vGuid, 1, false);
        this.sXua = _is.readString(2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.vGuid != null) {
            _os.write(this.vGuid, 1);
        }
        if (this.sXua != null) {
            _os.write(this.sXua, 2);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Both arguments are stored by reference, so changing the byte array afterwards changes what
     * writeTo sends.
     */
    public IndexClientInfo(byte vGuid[], String sXua) {
        this.vGuid = vGuid;
        this.sXua = sXua;
    }

    public static byte cache_vGuid[];
    static {
        cache_vGuid = new byte[1];
        cache_vGuid[0] = 0;
    }

}
