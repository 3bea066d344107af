/*
 * Requests info by a header at tag 0, a single key at tag 1 and an array of keys at tag 2. The
 * header is read with the required flag set, unlike the key fields. writeTo writes it with no null
 * check, so stHeader should be set before writing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCommInfoReq extends JceStruct {
    public static HeaderInfo cache_stHeader;
    public static String cache_vecKey[];
    public HeaderInfo stHeader;
    public String sKey;
    public String vecKey[];

    static {
        cache_stHeader = new HeaderInfo();
        // One empty-string element gives stream.read the element type for the key array.
        cache_vecKey = new String[1];
        String s = "";
        cache_vecKey[0] = s;
    }

    /**
     * sKey starts empty and vecKey null, so a default instance writes tag 1 but not tag 2.
     */
    public HCommInfoReq() {
        stHeader = null;
        sKey = "";
        vecKey = null;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        stHeader = (HeaderInfo) stream.read(cache_stHeader, 0, true);
        sKey = stream.readString(1, false);
        vecKey = stream.read(cache_vecKey, 2, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        stream.write(stHeader, 0);
        if (sKey != null) {
            stream.write(sKey, 1);
        }
        if (vecKey != null) {
            stream.write(vecKey, 2);
        }
        stream.resumePrecision();
    }

    public HCommInfoReq(HeaderInfo stHeader, String sKey, String vecKey[]) {
        this.stHeader = null;
        this.sKey = "";
        this.vecKey = null;
        this.stHeader = stHeader;
        this.sKey = sKey;
        this.vecKey = vecKey;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
