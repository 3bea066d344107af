/*
 * Request struct that encodes to and decodes from the JCE tagged binary format. It carries three
 * identity strings, a StockInfo cursor, two size limits, a direction value and two message-type
 * filters. writeTo emits each field under a fixed tag from 1 to 9, and readFrom reads the same
 * tags back, so both ends of the wire must agree on every tag number. Both methods wrap their work
 * in the stream's precision save and restore calls.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetUserMsgByStockReq extends JceStruct {
    public String sUid = "";

    public String sGuid = "";

    public String sXua = "";

    /**
     * Nested struct written under tag 4 only when it is non-null, so a null leaves the tag out of
     * the stream.
     */
    public StockInfo stLastStockInfo = null;

    /**
     * The defaults of 3 here and 10 below survive decoding when tag 5 or 6 is absent, because
     * readFrom passes the current value as the fallback.
     */
    public long iSize = 3;

    public long iStockSize = 10;

    public int cDirect = 0;

    public Map<Integer, int[]> mIncMsgType = null;

    public int[] vIncMsgType = null;

    public GetUserMsgByStockReq() {
    }

    public GetUserMsgByStockReq(String sUid, String sGuid, String sXua, StockInfo stLastStockInfo, long iSize, long iStockSize, int cDirect, Map<Integer, int[]> mIncMsgType, int[] vIncMsgType) {
        this.sUid = sUid;
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.stLastStockInfo = stLastStockInfo;
        this.iSize = iSize;
        this.iStockSize = iStockSize;
        this.cDirect = cDirect;
        this.mIncMsgType = mIncMsgType;
        this.vIncMsgType = vIncMsgType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Object fields are skipped when null, while the three numeric fields are written on every
        // call.
        _os.savePrecision(this._jce_double_precision_);
        if (this.sUid != null) {
            _os.write(this.sUid, 1);
        }
        if (this.sGuid != null) {
            _os.write(this.sGuid, 2);
        }
        if (this.sXua != null) {
            _os.write(this.sXua, 3);
        }
        if (this.stLastStockInfo != null) {
            _os.write(this.stLastStockInfo, 4);
        }
        _os.write(this.iSize, 5);
        _os.write(this.iStockSize, 6);
        _os.write(this.cDirect, 7);
        if (this.mIncMsgType != null) {
            _os.write(this.mIncMsgType, 8);
        }
        if (this.vIncMsgType != null) {
            _os.write(this.vIncMsgType, 9);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sUid = _is.readString(1, false);
        this.sGuid = _is.readString(2, false);
        this.sXua = _is.readString(3, false);
        // These reads are optional. The static cache objects give the decoder the expected type,
        // and the cast narrows the generic result.
        this.stLastStockInfo = (StockInfo) _is.read(cache_stLastStockInfo, 4, false);
        this.iSize = _is.read(this.iSize, 5, false);
        this.iStockSize = _is.read(this.iStockSize, 6, false);
        this.cDirect = _is.read(this.cDirect, 7, false);
        this.mIncMsgType = (Map) _is.read(cache_mIncMsgType, 8, false);
        this.vIncMsgType = _is.read(cache_vIncMsgType, 9, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public static StockInfo cache_stLastStockInfo = new StockInfo();

    public static Map<Integer, int[]> cache_mIncMsgType = new HashMap<Integer, int[]>();

    public static int[] cache_vIncMsgType;

    static {
        // Each prototype holds one element, key 0 mapped to {0} and a one-slot array, so the
        // decoder can see the element types of the map values and of the array.
        int[] vi = {0};
        cache_mIncMsgType.put(0, vi);
        cache_vIncMsgType = new int[1];
        cache_vIncMsgType[0] = 0;
    }
}
