/*
 * Holds a user id string, an array of HRigthUnit entries, two further strings sRd and sSsoDate,
 * and a boolean bAllowRepeatLogin, under JCE tags 1 to 5. Every tag is optional on read. On write
 * the four reference fields are skipped when null, and the boolean is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HUserRight extends JceStruct {
    public static HRigthUnit[] cache_vRight = null;
    public String sUserId = "";
    public HRigthUnit[] vRight = null;
    public String sRd = "";
    public String sSsoDate = "";
    public boolean bAllowRepeatLogin = false;

    public HUserRight() {
    }

    public HUserRight(String sUserId, HRigthUnit[] vRight, String sRd, String sSsoDate, boolean bAllowRepeatLogin) {
        this.sUserId = sUserId;
        this.vRight = vRight;
        this.sRd = sRd;
        this.sSsoDate = sSsoDate;
        this.bAllowRepeatLogin = bAllowRepeatLogin;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        sUserId = jceInputStream.readString(1, false);
        // Decodes tag 2 using cache_vRight, a one-element array whose HRigthUnit element is built
        // in the static block. The result is cast back to HRigthUnit[].
        vRight = (HRigthUnit[]) jceInputStream.read(cache_vRight, 2, false);
        sRd = jceInputStream.readString(3, false);
        sSsoDate = jceInputStream.readString(4, false);
        bAllowRepeatLogin = jceInputStream.read(bAllowRepeatLogin, 5, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (sUserId != null) {
            jceOutputStream.write(sUserId, 1);
        }
        if (vRight != null) {
            jceOutputStream.write(vRight, 2);
        }
        if (sRd != null) {
            jceOutputStream.write(sRd, 3);
        }
        if (sSsoDate != null) {
            jceOutputStream.write(sSsoDate, 4);
        }
        // Written even when false, so this encoder always emits tag 5.
        jceOutputStream.write(bAllowRepeatLogin, 5);
        jceOutputStream.resumePrecision();
    }

    static {
        cache_vRight = new HRigthUnit[1];
        cache_vRight[0] = new HRigthUnit();
    }

    @Override
    public void display(StringBuilder sb, int i) {

    }
}
