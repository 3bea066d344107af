/*
 * Carries twelve request fields and converts them to and from the tagged JCE binary form. readFrom
 * and writeTo use the same tag numbers, 0 to 11, in the same order. The static cache_ objects are
 * what readFrom passes to the stream for the header, the byte array and the HTypeSubType array, in
 * place of the instance fields. The value returned by readResumePrecision is kept in
 * _jce_double_precision_ and handed back to the output stream by writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HType2StockSimpleReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_eBussType = 0;
    public static int cache_eColumn = 0;
    public static int cache_eSort = 0;
    public static int cache_eHqData = 0;
    public static int cache_ePushFlag = 0;
    public static int cache_eEnvData = 0;
    public static byte[] cache_vBitmap = null;
    public static HTypeSubType[] cache_vType = null;
    public HeaderInfo stHeader = null;
    public int eBussType = 0;
    public int eColumn = 0;
    public int eSort = 0;
    public int eHqData = 0;
    /**
     * Starts at -1, not 0. Because writeTo always emits tag 5, a request built with the
     * no-argument constructor sends -1 here unless a caller sets it.
     */
    public int iWantNum = -1;
    public int ePushFlag = 0;
    public int eEnvData = 0;
    public boolean bDelayHq = false;
    public int iStartPos = 0;
    public byte[] vBitmap = null;
    public HTypeSubType[] vType = null;

    static {
        // Builds one-element template arrays for tags 10 and 11. readFrom passes these, not
        // vBitmap or vType, so decoding does not depend on the instance fields, which start as
        // null.
        cache_vBitmap = new byte[1];
        cache_vBitmap[0] = 0;
        cache_vType = new HTypeSubType[1];
        cache_vType[0] = new HTypeSubType();
    }

    public HType2StockSimpleReq() {
    }

    public HType2StockSimpleReq(HeaderInfo stHeader, int eBussType, int eColumn, int eSort, int eHqData, int iWantNum,
            int ePushFlag, int eEnvData, boolean bDelayHq, int iStartPos, byte[] vBitmap, HTypeSubType[] vType) {
        this.stHeader = stHeader;
        this.eBussType = eBussType;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.eHqData = eHqData;
        this.iWantNum = iWantNum;
        this.ePushFlag = ePushFlag;
        this.eEnvData = eEnvData;
        this.bDelayHq = bDelayHq;
        this.iStartPos = iStartPos;
        this.vBitmap = vBitmap;
        this.vType = vType;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Must come before the first field read. The value readResumePrecision returns at the end
        // is stored for writeTo.
        jceInputStream.saveResetPrecision();
        // Decodes using the type of the shared cache_stHeader rather than the current stHeader.
        stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        // Tag 1 is the only field read with the required flag set to true; tags 0 and 2 to 11 are
        // read as optional.
        eBussType = jceInputStream.read(eBussType, 1, true);
        eColumn = jceInputStream.read(eColumn, 2, false);
        eSort = jceInputStream.read(eSort, 3, false);
        eHqData = jceInputStream.read(eHqData, 4, false);
        iWantNum = jceInputStream.read(iWantNum, 5, false);
        ePushFlag = jceInputStream.read(ePushFlag, 6, false);
        eEnvData = jceInputStream.read(eEnvData, 7, false);
        bDelayHq = jceInputStream.read(bDelayHq, 8, false);
        iStartPos = jceInputStream.read(iStartPos, 9, false);
        vBitmap = jceInputStream.read(cache_vBitmap, 10, false);
        vType = (HTypeSubType[]) jceInputStream.read(cache_vType, 11, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Reapplies the value saved by readFrom before any field is written, and resumePrecision
        // closes it after the last one, so these two calls must stay first and last.
        jceOutputStream.savePrecision(_jce_double_precision_);
        // Reference fields are written only when non-null, which leaves their tag out of the
        // output. The int and boolean fields under tags 1 to 9 are always written, even at their
        // defaults.
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        jceOutputStream.write(eBussType, 1);
        jceOutputStream.write(eColumn, 2);
        jceOutputStream.write(eSort, 3);
        jceOutputStream.write(eHqData, 4);
        jceOutputStream.write(iWantNum, 5);
        jceOutputStream.write(ePushFlag, 6);
        jceOutputStream.write(eEnvData, 7);
        jceOutputStream.write(bDelayHq, 8);
        jceOutputStream.write(iStartPos, 9);
        if (vBitmap != null) {
            jceOutputStream.write(vBitmap, 10);
        }
        if (vType != null) {
            jceOutputStream.write(vType, 11);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {

    }
}
