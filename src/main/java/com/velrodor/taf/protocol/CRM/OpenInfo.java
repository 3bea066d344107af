/*
 * Holds three strings, sThirdPlat, sOpenID and sUionID, as a JceStruct under tags 0 to 2. Only tag
 * 0 is read with the flag true and written without a null check. Tags 1 and 2 are read with false
 * and skipped when null, between the stream's precision save and resume calls.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 第三方授权获得的调用信息
 * 
 */
public final class OpenInfo extends JceStruct {

    /**
     * 第三方标识
     */
    public String sThirdPlat = "";

    /**
     * 第三方openID
     */
    public String sOpenID = "";

    /**
     * 第三方UnionID
     */
    public String sUionID = "";

    public OpenInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();

        this.sThirdPlat = _is.readString(0, true);
        this.sOpenID = _is.readString(1, false);
        this.sUionID = _is.readString(2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        // Written unconditionally, in step with readFrom reading this tag with the flag true.
        _os.write(this.sThirdPlat, 0);
        if (null != this.sOpenID) {
            _os.write(this.sOpenID, 1);
        }
        if (null != this.sUionID) {
            _os.write(this.sUionID, 2);
        }
        _os.resumePrecision();
    }

    public OpenInfo(String sThirdPlat, String sOpenID, String sUionID) {
        this.sThirdPlat = sThirdPlat;
        this.sOpenID = sOpenID;
        this.sUionID = sUionID;
    }
    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
