/*
 * Builds a block-to-stocks request: a header, a list of block codes, several int selectors, a
 * wanted count, a delay flag, a start position and a byte bitmap, at tags 0 to 10. readFrom treats
 * tag 1 (vBlockCode) as required and every other tag as optional. writeTo emits the header and the
 * bitmap only when non-null but writes vBlockCode unconditionally. Both methods run inside a
 * precision save/resume pair.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HBlock2StockReq extends JceStruct {
    public static int cache_eColumn = 0;
    public static int cache_eEnvData = 0;
    public static int cache_eHqData = 0;
    public static int cache_ePushFlag = 0;
    public static int cache_eSort = 0;
    /**
     * Template for decoding the tag 0 header. The string-array and byte-array templates are
     * created in the static block at the end of the class, which still runs during class
     * initialisation before any instance method.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static byte[] cache_vBitmap;
    public static String[] cache_vBlockCode;
    public HeaderInfo stHeader;
    public String[] vBlockCode;
    public int eColumn;
    public int eEnvData;
    public int eHqData;
    public int ePushFlag;
    public int eSort;
    public int iWantNum;
    /**
     * bDelayHq, iStartPos and vBitmap are set by field initialisers, which run before either
     * constructor body; the constructors do not reset them.
     */
    public boolean bDelayHq = false;
    public int iStartPos = 0;
    public byte[] vBitmap = null;
    public HBlock2StockReq() {
        this.stHeader = null;
        this.vBlockCode = null;
        this.eColumn = 0;
        this.eSort = 0;
        this.eHqData = 0;
        this.ePushFlag = 0;
        this.eEnvData = 0;
        // iWantNum defaults to -1, not 0. Because readFrom passes the current value as the
        // fallback, a stream without tag 7 leaves -1 on a default-built object.
        this.iWantNum = -1;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        // Tag 1 is the only field read with the required flag true, so its absence is reported by
        // the stream instead of falling back.
        this.vBlockCode = jceInputStream.read(cache_vBlockCode, 1, true);
        this.eColumn = jceInputStream.read(this.eColumn, 2, false);
        this.eSort = jceInputStream.read(this.eSort, 3, false);
        this.eHqData = jceInputStream.read(this.eHqData, 4, false);
        this.ePushFlag = jceInputStream.read(this.ePushFlag, 5, false);
        this.eEnvData = jceInputStream.read(this.eEnvData, 6, false);
        this.iWantNum = jceInputStream.read(this.iWantNum, 7, false);
        this.bDelayHq = jceInputStream.read(this.bDelayHq, 8, false);
        this.iStartPos = jceInputStream.read(this.iStartPos, 9, false);
        this.vBitmap = jceInputStream.read(cache_vBitmap, 10, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        // This is the only reference field written without a null check, which matches its
        // required status on read.
        jceOutputStream.write(this.vBlockCode, 1);
        jceOutputStream.write(this.eColumn, 2);
        jceOutputStream.write(this.eSort, 3);
        jceOutputStream.write(this.eHqData, 4);
        jceOutputStream.write(this.ePushFlag, 5);
        jceOutputStream.write(this.eEnvData, 6);
        jceOutputStream.write(this.iWantNum, 7);
        jceOutputStream.write(this.bDelayHq, 8);
        jceOutputStream.write(this.iStartPos, 9);
        // An absent bitmap omits tag 10, so a reader keeps its own default for that tag.
        if (this.vBitmap != null) {
            jceOutputStream.write(this.vBitmap, 10);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    /**
     * Every argument is assigned after the resets, so the -1 default for iWantNum only applies
     * through the no-argument constructor. The arrays and the header are stored by reference.
     */
    public HBlock2StockReq(HeaderInfo stHeader, String[] vBlockCode, int eColumn, int eSort, int eHqData, int ePushFlag, int eEnvData, int iWantNum, boolean bDelayHq, int iStartPos, byte[] vBitmap) {
        this.stHeader = null;
        this.vBlockCode = null;
        this.eColumn = 0;
        this.eSort = 0;
        this.eHqData = 0;
        this.ePushFlag = 0;
        this.eEnvData = 0;
        this.iWantNum = -1;
        this.stHeader = stHeader;
        this.vBlockCode = vBlockCode;
        this.eColumn = eColumn;
        this.eSort = eSort;
        this.eHqData = eHqData;
        this.ePushFlag = ePushFlag;
        this.eEnvData = eEnvData;
        this.iWantNum = iWantNum;
        this.bDelayHq = bDelayHq;
        this.iStartPos = iStartPos;
        this.vBitmap = vBitmap;
    }

    static {
        // Both templates are one-element arrays, an empty string and a zero byte, used only to
        // tell the reader the element type.
        byte[] bitmap = new byte[1];
        cache_vBlockCode = new String[1];
        cache_vBlockCode[0] = "";
        cache_vBitmap = bitmap;
        cache_vBitmap[0] = 0;
    }
}
