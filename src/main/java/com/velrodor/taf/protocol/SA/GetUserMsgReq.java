/*
 * Request struct with identity strings, a message cursor, a page size, a direction, push and
 * stock-update flags and two exclusion filters, serialized with tags 0 to 9. writeTo omits the
 * three strings and both filters when they are null and always writes the primitives. readFrom
 * reads every tag as optional and keeps the current field value where a tag is absent. Its tags
 * start at 0, one lower than GetUserMsgExReq for the matching fields.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetUserMsgReq extends JceStruct {
    public String sUid = "";

    public String sGuid = "";

    public String sXua = "";

    public long lLastMsgId = -1;

    /**
     * With no tag 4 in the stream, decoding keeps this 100; writeTo always sends it, so an unset
     * instance transmits 100.
     */
    public long iSize = 100;

    public byte cDirect = 0;

    public boolean bPush = false;

    /**
     * Encoded under tag 7; the static cache map below is passed to the decoder as the type
     * template for Map<Integer, int[]>.
     */
    public Map<Integer, int[]> excludeMsgType = null;

    public boolean bUpdateStock = false;

    public int[] vExlMsgType = null;

    public GetUserMsgReq() {
    }

    public GetUserMsgReq(String sUid, String sGuid, String sXua, long lLastMsgId, long iSize, byte cDirect, boolean bPush, Map<Integer, int[]> excludeMsgType, boolean bUpdateStock, int[] vExlMsgType) {
        this.sUid = sUid;
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.lLastMsgId = lLastMsgId;
        this.iSize = iSize;
        this.cDirect = cDirect;
        this.bPush = bPush;
        this.excludeMsgType = excludeMsgType;
        this.bUpdateStock = bUpdateStock;
        this.vExlMsgType = vExlMsgType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.sUid != null) {
            _os.write(this.sUid, 0);
        }
        if (this.sGuid != null) {
            _os.write(this.sGuid, 1);
        }
        if (this.sXua != null) {
            _os.write(this.sXua, 2);
        }
        _os.write(this.lLastMsgId, 3);
        _os.write(this.iSize, 4);
        _os.write(this.cDirect, 5);
        _os.write(this.bPush, 6);
        if (this.excludeMsgType != null) {
            _os.write(this.excludeMsgType, 7);
        }
        _os.write(this.bUpdateStock, 8);
        if (this.vExlMsgType != null) {
            _os.write(this.vExlMsgType, 9);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sUid = _is.readString(0, false);
        this.sGuid = _is.readString(1, false);
        this.sXua = _is.readString(2, false);
        this.lLastMsgId = _is.read(this.lLastMsgId, 3, false);
        this.iSize = _is.read(this.iSize, 4, false);
        this.cDirect = _is.read(this.cDirect, 5, false);
        this.bPush = _is.read(this.bPush, 6, false);
        this.excludeMsgType = (Map) _is.read(cache_excludeMsgType, 7, false);
        this.bUpdateStock = _is.read(this.bUpdateStock, 8, false);
        this.vExlMsgType = _is.read(cache_vExlMsgType, 9, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public static Map<Integer, int[]> cache_excludeMsgType = new HashMap<Integer, int[]>();

    public static int[] cache_vExlMsgType;

    static {
        // Seeds key 0 with {0} and builds a one-element array, so the decoder has element types to
        // work from.
        int[] vi = {0};
        cache_excludeMsgType.put(0, vi);
        cache_vExlMsgType = new int[1];
        cache_vExlMsgType[0] = 0;
    }
}
