/*
 * Carries seven fields under JCE tags 0 to 6: an optional header, a short shtEncryptType, a client
 * time string, user id and token byte arrays, an int eAuthType and a second string. readFrom
 * treats every tag as optional. writeTo skips null references but always writes the short and the
 * int.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HUserLoginReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static byte[] cache_vUserId = null;
    public static byte[] cache_vToken = null;
    public static int cache_eAuthType = 0;
    public HeaderInfo stHeader = null;
    public short shtEncryptType = 0;
    public String sCltTime = "";
    public byte[] vUserId = null;
    public byte[] vToken = null;
    /**
     * New instances start at 1, not at the 0 held in cache_eAuthType. An unset request therefore
     * sends 1 under tag 5.
     */
    public int eAuthType = 1;
    public String sOEMToken = "";

    public HUserLoginReq() {
    }

    public HUserLoginReq(HeaderInfo stHeader, short shtEncryptType, String sCltTime, byte[] vUserId, byte[] vToken,
            int eAuthType, String sOEMToken) {
        this.stHeader = stHeader;
        this.shtEncryptType = shtEncryptType;
        this.sCltTime = sCltTime;
        this.vUserId = vUserId;
        this.vToken = vToken;
        this.eAuthType = eAuthType;
        this.sOEMToken = sOEMToken;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        shtEncryptType = jceInputStream.read(shtEncryptType, 1, false);
        sCltTime = jceInputStream.readString(2, false);
        // cache_vUserId and cache_vToken are the one-element byte arrays built in the static
        // block. They are passed to the stream in place of the current fields.
        vUserId = jceInputStream.read(cache_vUserId, 3, false);
        vToken = jceInputStream.read(cache_vToken, 4, false);
        eAuthType = jceInputStream.read(eAuthType, 5, false);
        sOEMToken = jceInputStream.readString(6, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        jceOutputStream.write(shtEncryptType, 1);
        // The strings start as empty, so they are written unless a caller sets them to null. An
        // empty string still produces its tag.
        if (sCltTime != null) {
            jceOutputStream.write(sCltTime, 2);
        }
        if (vUserId != null) {
            jceOutputStream.write(vUserId, 3);
        }
        if (vToken != null) {
            jceOutputStream.write(vToken, 4);
        }
        jceOutputStream.write(eAuthType, 5);
        if (sOEMToken != null) {
            jceOutputStream.write(sOEMToken, 6);
        }
        jceOutputStream.resumePrecision();
    }

    static {
        cache_vUserId = new byte[1];
        cache_vUserId[0] = 0;
        cache_vToken = new byte[1];
        cache_vToken[0] = 0;
        cache_eAuthType = 0;
    }

    @Override
    public void display(StringBuilder sb, int i) {

    }
}
