/*
 * Request record with a required nested BaseInfo at tag 0, followed by an optional byte array,
 * string and single byte at tags 1 to 3. The nested record is read and written inside this one, so
 * BaseInfo's own tag layout becomes part of this wire format.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LoginReq extends JceStruct {

    public BaseInfo stBaseInfo = null;
    public byte vExtData[] = null;
    public String sReason = "";
    public byte cLoginVer = 0;

    public LoginReq() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        // Only stBaseInfo is required. It is read with the cache_stBaseInfo instance as its
        // template and cast back to BaseInfo.
        this.stBaseInfo = (BaseInfo) stream.read(cache_stBaseInfo, 0, true);
        this.vExtData = stream.read(cache_vExtData, 1, false);
        this.sReason = stream.readString(2, false);
        this.cLoginVer = stream.read(this.cLoginVer, 3, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        // stBaseInfo is written unconditionally, and the no-arg constructor leaves it null, so it
        // must be assigned first.
        stream.write(this.stBaseInfo, 0);
        if (this.vExtData != null) {
            stream.write(this.vExtData, 1);
        }
        if (this.sReason != null) {
            stream.write(this.sReason, 2);
        }
        // cLoginVer is a primitive byte and is always written, as 0 by default.
        stream.write(this.cLoginVer, 3);
        stream.resumePrecision();
    }

    public LoginReq(BaseInfo stBaseInfo, byte[] vExtData, String sReason, byte cLoginVer) {
        this.stBaseInfo = stBaseInfo;
        this.vExtData = vExtData;
        this.sReason = sReason;
        this.cLoginVer = cLoginVer;
    }

    /**
     * These templates are created once in the static block and shared by every readFrom call on
     * this class.
     */
    static public BaseInfo cache_stBaseInfo;
    static public byte cache_vExtData[];
    static {
        cache_stBaseInfo = new BaseInfo();
        cache_vExtData = new byte[1];
        cache_vExtData[0] = 0;
    }
}
