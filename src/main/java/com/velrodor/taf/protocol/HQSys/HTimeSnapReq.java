/*
 * Encodes a time snapshot request with the same seven fields as the tick snapshot request, but in
 * a different tag order: header 0, code 1, user id 2, token 3, start time 4, end time 5, date 6.
 * The constructor's parameter order follows these tags, so an argument list written for
 * HTickSnapReq cannot be reused here by position. readFrom treats every tag as optional. writeTo
 * skips null references and always emits the three ints, so a freshly built request sends zeros
 * for the times and the date.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTimeSnapReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public String sCode = "";

    public byte[] vUserId = null;

    public byte[] vToken = null;

    public int iStartTime = 0;

    public int iEndTime = 0;

    public int iDate = 0;

    public HTimeSnapReq() {
    }

    public HTimeSnapReq(HeaderInfo stHeader, String sCode, byte[] vUserId, byte[] vToken, int iStartTime, int iEndTime, int iDate) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.vUserId = vUserId;
        this.vToken = vToken;
        this.iStartTime = iStartTime;
        this.iEndTime = iEndTime;
        this.iDate = iDate;
    }

    /**
     * This static prototype is passed to read for tag 0, and all instances of the class use the
     * same object.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();

    public static byte[] cache_vUserId;

    public static byte[] cache_vToken;

    static {
        cache_vUserId = new byte[1];
        cache_vUserId[0] = 0;
        cache_vToken = new byte[1];
        cache_vToken[0] = 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);

        sCode = jceInputStream.readString(1, false);

        // The one-byte template only tells read to expect a byte array for tags 2 and 3.
        vUserId = jceInputStream.read(cache_vUserId, 2, false);

        vToken = jceInputStream.read(cache_vToken, 3, false);

        iStartTime = jceInputStream.read(iStartTime, 4, false);

        iEndTime = jceInputStream.read(iEndTime, 5, false);

        iDate = jceInputStream.read(iDate, 6, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    /**
     * The fields are written in ascending tag order, 0 to 6, the same order readFrom uses.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        if (sCode != null) {
            jceOutputStream.write(sCode, 1);
        }
        if (vUserId != null) {
            jceOutputStream.write(vUserId, 2);
        }
        if (vToken != null) {
            jceOutputStream.write(vToken, 3);
        }
        jceOutputStream.write(iStartTime, 4);
        jceOutputStream.write(iEndTime, 5);
        jceOutputStream.write(iDate, 6);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
