/*
 * Keys a user's messages by user id at tag 1, read with the flag true, and platform at tag 2, read
 * with false. Encoding writes both tags in that order.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HUserMsgKey extends JceStruct {
    public static int cache_ePlatform;
    public String sUid = "";
    public int ePlatform = 0;

    public HUserMsgKey() {
    }

    public HUserMsgKey(String _sUid, int _ePlatform) {
        this.sUid = _sUid;
        this.ePlatform = _ePlatform;
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision();
        sUid = ois.readString(1, true);
        ePlatform = ois.read(ePlatform, 2, false);
        _jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(_jce_double_precision_);
        // Both fields are written with no null test, so sUid must be non-null before writeTo; the
        // no-argument constructor sets it to an empty string and ePlatform to 0.
        oos.write(sUid, 1);
        oos.write(ePlatform, 2);
        oos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
