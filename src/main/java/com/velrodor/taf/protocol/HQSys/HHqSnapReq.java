/*
 * Request with an optional header, a code, start and end times, a wanted count, user-id and token
 * byte arrays, and a date, mapped to JCE tags 0 to 7. Every tag is optional on read. writeTo
 * leaves out the header, the code and both byte arrays when they are null, and always writes the
 * four ints.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHqSnapReq extends JceStruct {

    public static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * Byte-array templates, each set by the static block to a single zero byte, that tell the
     * stream to decode tags 5 and 6 as byte arrays.
     */
    public static byte[] cache_vUserId;
    public static byte[] cache_vToken;

    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int iStartTime = 0;
    public int iEndTime = 0;
    /**
     * This default of 200 survives decoding when tag 4 is missing, because the current value is
     * the fallback passed to read.
     */
    public int iWantNum = 200;
    public byte[] vUserId = null;
    public byte[] vToken = null;
    public int iDate = 0;

    public HHqSnapReq() {
    }

    public HHqSnapReq(HeaderInfo stHeader, String sCode, int iStartTime, int iEndTime, int iWantNum, byte[] vUserId, byte[] vToken, int iDate) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.iStartTime = iStartTime;
        this.iEndTime = iEndTime;
        this.iWantNum = iWantNum;
        // Both byte arrays are kept by reference, so later changes to the caller's arrays show up
        // in what writeTo sends.
        this.vUserId = vUserId;
        this.vToken = vToken;
        this.iDate = iDate;
    }

    @Override
    public void display(StringBuilder sb, int lv) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.saveResetPrecision();
        stHeader = (HeaderInfo) inputStream.read(cache_stHeader, 0, false);
        sCode = inputStream.readString(1, false);
        iStartTime = inputStream.read(iStartTime, 2, false);
        iEndTime = inputStream.read(iEndTime, 3, false);
        iWantNum = inputStream.read(iWantNum, 4, false);
        vUserId = inputStream.read(cache_vUserId, 5, false);
        vToken = inputStream.read(cache_vToken, 6, false);
        iDate = inputStream.read(iDate, 7, false);
        _jce_double_precision_ = inputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.savePrecision(_jce_double_precision_);
        if (null != stHeader) {
            outputStream.write(stHeader, 0);
        }
        if (null != sCode) {
            outputStream.write(sCode, 1);
        }
        outputStream.write(iStartTime, 2);
        outputStream.write(iEndTime, 3);
        outputStream.write(iWantNum, 4);
        if (null != vUserId) {
            outputStream.write(vUserId, 5);
        }
        if (null != vToken) {
            outputStream.write(vToken, 6);
        }
        outputStream.write(iDate, 7);
        outputStream.resumePrecision();
    }

    static {
        cache_vUserId = new byte[1];
        cache_vUserId[0] = 0;
        cache_vToken = new byte[1];
        cache_vToken[0] = 0;
    }
}
