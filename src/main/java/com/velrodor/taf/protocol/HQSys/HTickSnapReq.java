/*
 * Carries a tick snapshot request as a tagged JCE struct: a header, a code, a start and end time,
 * user id and token bytes, and a date, under tags 0 through 6. readFrom and writeTo must use the
 * same tag for each field. writeTo leaves out null reference fields but always writes the three
 * ints. readFrom reads every tag as optional, so input that lacks some tags still decodes. Both
 * methods bracket their work with the stream's precision calls, and readFrom stores the restored
 * value in _jce_double_precision_, which the next writeTo passes back to the stream.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTickSnapReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public String sCode = "";

    public int iStartTime = 0;

    public int iEndTime = 0;

    public byte[] vUserId = null;

    public byte[] vToken = null;

    public int iDate = 0;

    public HTickSnapReq() {
    }

    public HTickSnapReq(HeaderInfo stHeader, String sCode, int iStartTime, int iEndTime, byte[] vUserId, byte[] vToken, int iDate) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.iStartTime = iStartTime;
        this.iEndTime = iEndTime;
        this.vUserId = vUserId;
        this.vToken = vToken;
        this.iDate = iDate;
    }

    /**
     * Static prototypes are handed to read so the stream knows which struct or array type to
     * decode. Every instance of this class uses these same objects.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();

    public static byte[] cache_vUserId;

    public static byte[] cache_vToken;

    static {
        // The one-element arrays only give read a typed byte[] template; the 0 placed in each slot
        // is not data.
        cache_vUserId = new byte[1];
        cache_vUserId[0] = 0;
        cache_vToken = new byte[1];
        cache_vToken[0] = 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // This must come before the first field read, and readResumePrecision must come after the
        // last one, or the precision state is not restored in step with the reads.
        jceInputStream.saveResetPrecision();
        stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);

        sCode = jceInputStream.readString(1, false);

        iStartTime = jceInputStream.read(iStartTime, 2, false);

        iEndTime = jceInputStream.read(iEndTime, 3, false);

        vUserId = jceInputStream.read(cache_vUserId, 4, false);

        vToken = jceInputStream.read(cache_vToken, 5, false);

        iDate = jceInputStream.read(iDate, 6, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        if (sCode != null) {
            jceOutputStream.write(sCode, 1);
        }
        // The primitive fields are written even when zero, so a newly built request always carries
        // tags 2, 3 and 6.
        jceOutputStream.write(iStartTime, 2);
        jceOutputStream.write(iEndTime, 3);
        if (vUserId != null) {
            jceOutputStream.write(vUserId, 4);
        }
        if (vToken != null) {
            jceOutputStream.write(vToken, 5);
        }
        jceOutputStream.write(iDate, 6);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
