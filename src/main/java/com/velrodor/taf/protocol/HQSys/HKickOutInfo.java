/*
 * Record pairing a nested HLoginInfo with a server id string and two int codes, stored under tags
 * 1 to 4. The login info is decoded through the shared static template. writeTo skips tags 1 and 2
 * when their values are null, while the two ints are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HKickOutInfo extends JceStruct {
    public static HLoginInfo cache_stInfo = new HLoginInfo();
    public static int cache_eStatus = 0;
    public static int cache_eReason = 0;
    public HLoginInfo stInfo = null;
    public String sSvrId = "";
    public int eStatus = 0;
    public int eReason = 0;

    /**
     * The no-arg constructor keeps the field initializers: null login info, empty server id and
     * both codes 0.
     */
    public HKickOutInfo() {
    }

    public HKickOutInfo(HLoginInfo stInfo, String sSvrId, int eStatus, int eReason) {
        this.stInfo = stInfo;
        this.sSvrId = sSvrId;
        this.eStatus = eStatus;
        this.eReason = eReason;
    }

    public void display(StringBuilder _os, int level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The decoded struct is cast back to HLoginInfo; the static cache_stInfo is only the
        // pattern handed to read.
        this.stInfo = (HLoginInfo) _is.read(cache_stInfo, 1, false);
        this.sSvrId = _is.readString(2, false);
        this.eStatus = _is.read(this.eStatus, 3, false);
        this.eReason = _is.read(this.eReason, 4, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stInfo != null) {
            _os.write(this.stInfo, 1);
        }
        if (this.sSvrId != null) {
            _os.write(this.sSvrId, 2);
        }
        _os.write(this.eStatus, 3);
        _os.write(this.eReason, 4);
        _os.resumePrecision();
    }
}
