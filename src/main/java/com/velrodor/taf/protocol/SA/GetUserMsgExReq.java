/*
 * Request struct for a paged message query. It holds identity strings, a last-message-id cursor, a
 * page size, a byte direction, push and stock-update flags, inclusion filters, a need-messages
 * flag, and a start and end time. writeTo writes tags 1 through 13 in order, skipping the three
 * strings and the two filters when null, and readFrom reads each tag as optional. The tags match
 * GetUserMsgReq shifted up by one, plus tags 11 to 13, so the two types are not interchangeable on
 * the wire.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetUserMsgExReq extends JceStruct {
    public String sUid = "";

    public String sGuid = "";

    public String sXua = "";

    /**
     * -1 is the value kept when tag 4 is missing on decode; a new instance also sends -1 unless
     * the caller sets it.
     */
    public long lLastMsgId = -1;

    public long iSize = 100;

    /**
     * Declared as byte here, unlike the int direction in GetUserMsgByStockReq, so it goes through
     * the byte overloads for both encoding and decoding.
     */
    public byte cDirect = 0;

    public boolean bPush = false;

    public Map<Integer, int[]> mIncMsgType = null;

    public boolean bUpdateStock = false;

    public int[] vIncMsgType = null;

    /**
     * Defaults to true, so a decode that finds no tag 11 leaves this flag set.
     */
    public boolean bNeedMsg = true;

    public long startTime = 0;

    public long endTime = 0;

    public GetUserMsgExReq() {
    }

    public GetUserMsgExReq(String sUid, String sGuid, String sXua, long lLastMsgId, long iSize, byte cDirect, boolean bPush, Map<Integer, int[]> mIncMsgType, boolean bUpdateStock, int[] vIncMsgType, boolean bNeedMsg, long startTime, long endTime) {
        this.sUid = sUid;
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.lLastMsgId = lLastMsgId;
        this.iSize = iSize;
        this.cDirect = cDirect;
        this.bPush = bPush;
        this.mIncMsgType = mIncMsgType;
        this.bUpdateStock = bUpdateStock;
        this.vIncMsgType = vIncMsgType;
        this.bNeedMsg = bNeedMsg;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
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
        _os.write(this.lLastMsgId, 4);
        _os.write(this.iSize, 5);
        _os.write(this.cDirect, 6);
        _os.write(this.bPush, 7);
        if (this.mIncMsgType != null) {
            _os.write(this.mIncMsgType, 8);
        }
        _os.write(this.bUpdateStock, 9);
        if (this.vIncMsgType != null) {
            _os.write(this.vIncMsgType, 10);
        }
        _os.write(this.bNeedMsg, 11);
        // Both times are always written, even at their default of 0.
        _os.write(this.startTime, 12);
        _os.write(this.endTime, 13);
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
        this.lLastMsgId = _is.read(this.lLastMsgId, 4, false);
        this.iSize = _is.read(this.iSize, 5, false);
        this.cDirect = _is.read(this.cDirect, 6, false);
        this.bPush = _is.read(this.bPush, 7, false);
        this.mIncMsgType = (Map) _is.read(cache_mIncMsgType, 8, false);
        this.bUpdateStock = _is.read(this.bUpdateStock, 9, false);
        // The int[] overload returns the array type directly, so unlike the map on tag 8 no cast
        // is needed.
        this.vIncMsgType = _is.read(cache_vIncMsgType, 10, false);
        this.bNeedMsg = _is.read(this.bNeedMsg, 11, false);
        this.startTime = _is.read(this.startTime, 12, false);
        this.endTime = _is.read(this.endTime, 13, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public static Map<Integer, int[]> cache_mIncMsgType = new HashMap<Integer, int[]>();

    public static int[] cache_vIncMsgType;

    static {
        int[] vi = {0};
        cache_mIncMsgType.put(0, vi);
        cache_vIncMsgType = new int[1];
        cache_vIncMsgType[0] = 0;
    }
}
