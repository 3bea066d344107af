/*
 * Builds a request of seven tagged fields, 0 to 6: an optional header, five ints and a trailing
 * byte array. The ints are always written, and the header and byte array are written only when
 * non-null. Fields keep their initializer defaults until readFrom or the full constructor changes
 * them.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCustomType2StockReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_iType = 0;
    public static int cache_eHqData = 0;
    public static int cache_eEnvData = 0;
    public static byte[] cache_vBitmap;
    public HeaderInfo stHeader = null;
    public int iType = 0;
    public int eHqData = 0;
    public int eEnvData = 0;
    /**
     * Defaults to -1 rather than 0. Both constructors leave it at -1 unless an argument replaces
     * it, so a bare instance writes -1 at tag 4.
     */
    public int iWantNum = -1;
    public int iStartPos = 0;
    public byte[] vBitmap = null;

    static {
        // A one-byte sample array makes stream.read pick the byte-array overload for tag 6.
        cache_vBitmap = new byte[1];
        cache_vBitmap[0] = 0;
    }

    public HCustomType2StockReq() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        stHeader = (HeaderInfo) stream.read(cache_stHeader, 0, false);
        iType = stream.read(iType, 1, false);
        eHqData = stream.read(eHqData, 2, false);
        eEnvData = stream.read(eEnvData, 3, false);
        iWantNum = stream.read(iWantNum, 4, false);
        iStartPos = stream.read(iStartPos, 5, false);
        vBitmap = stream.read(cache_vBitmap, 6, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        if (stHeader != null) {
            stream.write(stHeader, 0);
        }
        stream.write(iType, 1);
        stream.write(eHqData, 2);
        stream.write(eEnvData, 3);
        stream.write(iWantNum, 4);
        stream.write(iStartPos, 5);
        if (vBitmap != null) {
            stream.write(vBitmap, 6);
        }
        stream.resumePrecision();
    }

    /**
     * Each field is first reset to its default and then set from the matching argument, so the
     * result depends only on the arguments.
     */
    public HCustomType2StockReq(HeaderInfo stHeader, int iType, int eHqData, int eEnvData, int iWantNum, int iStartPos, byte[] vBitmap) {
        this.stHeader = null;
        this.iType = 0;
        this.eHqData = 0;
        this.eEnvData = 0;
        this.iWantNum = -1;
        this.iStartPos = 0;
        this.vBitmap = null;
        this.stHeader = stHeader;
        this.iType = iType;
        this.eHqData = eHqData;
        this.eEnvData = eEnvData;
        this.iWantNum = iWantNum;
        this.iStartPos = iStartPos;
        this.vBitmap = vBitmap;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
