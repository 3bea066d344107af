/*
 * A request naming a single StockInfo, with three identity strings, numeric fields lLastMsgId,
 * iSize and cDirect, and two exclusion filters, a map and an int array. writeTo and readFrom use
 * tags 0 to 5 and 7 to 9, and neither method uses tag 6. Shared static samples are passed to the
 * reads of the StockInfo, map and int-array fields.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetStockMsgReq extends JceStruct {
    /**
     * This sample is built at its declaration, while the map and int-array samples are filled in
     * the static block. All three are shared by every instance.
     */
    public static StockInfo cache_stGPInfo = new StockInfo();
    public static Map<Integer, int[]> cache_excludeMsgType;
    public static int[] cache_vExlMsgType;
    public int cDirect;
    public Map<Integer, int[]> excludeMsgType;
    public long iSize;
    public long lLastMsgId;
    public String sGuid;
    public String sUid;
    public String sXua;
    public StockInfo stGPInfo;
    public int[] vExlMsgType;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Precision is saved here and restored only after the tag-9 write, so new writes belong
        // between the two calls.
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // Reference fields are written only when non-null, so a null one leaves its tag absent
        // from the stream.
        if (this.sUid != null) {
            jceOutputStream.write(this.sUid, 0);
        }
        if (this.sGuid != null) {
            jceOutputStream.write(this.sGuid, 1);
        }
        if (this.sXua != null) {
            jceOutputStream.write(this.sXua, 2);
        }
        // The primitives at tags 3 to 5 are always written. With the defaults these are -1, 100
        // and 0.
        jceOutputStream.write(this.lLastMsgId, 3);
        jceOutputStream.write(this.iSize, 4);
        jceOutputStream.write(this.cDirect, 5);
        // stGPInfo is written under tag 7, not 6, and readFrom reads it from tag 7 as well.
        if (this.stGPInfo != null) {
            jceOutputStream.write(this.stGPInfo, 7);
        }
        if (this.excludeMsgType != null) {
            jceOutputStream.write(this.excludeMsgType, 8);
        }
        if (this.vExlMsgType != null) {
            jceOutputStream.write(this.vExlMsgType, 9);
        }
        jceOutputStream.resumePrecision();
    }

    static {
        // The exclusion-map sample gets one entry, key 0 mapped to {0}, and the int-array sample
        // one element, 0.
        Integer zero = Integer.valueOf(0);
        cache_excludeMsgType = new HashMap();
        cache_excludeMsgType.put(zero, new int[]{zero.intValue()});
        cache_vExlMsgType = new int[1];
        cache_vExlMsgType[0] = zero.intValue();
    }

    public GetStockMsgReq() {
        this.sUid = "";
        this.sGuid = "";
        this.sXua = "";
        this.lLastMsgId = -1;
        this.iSize = 100;
        this.cDirect = 0;
        this.stGPInfo = null;
        this.excludeMsgType = null;
        this.vExlMsgType = null;
    }

    /**
     * Defaults are assigned and then replaced by every argument, so a null argument leaves that
     * field null and writeTo skips its tag.
     */
    public GetStockMsgReq(String sUid, String sGuid, String sXua, long lLastMsgId, long iSize, int cDirect, StockInfo stGPInfo, Map<Integer, int[]> excludeMsgType, int[] vExlMsgType) {
        this.sUid = "";
        this.sGuid = "";
        this.sXua = "";
        this.lLastMsgId = -1;
        this.iSize = 100;
        this.cDirect = 0;
        this.stGPInfo = null;
        this.excludeMsgType = null;
        this.vExlMsgType = null;
        this.sUid = sUid;
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.lLastMsgId = lLastMsgId;
        this.iSize = iSize;
        this.cDirect = cDirect;
        this.stGPInfo = stGPInfo;
        this.excludeMsgType = excludeMsgType;
        this.vExlMsgType = vExlMsgType;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sUid = jceInputStream.readString(0, false);
        this.sGuid = jceInputStream.readString(1, false);
        this.sXua = jceInputStream.readString(2, false);
        this.lLastMsgId = jceInputStream.read(this.lLastMsgId, 3, false);
        this.iSize = jceInputStream.read(this.iSize, 4, false);
        this.cDirect = jceInputStream.read(this.cDirect, 5, false);
        // The StockInfo and map reads cast the returned object to the field type. The int-array
        // read returns int[] directly.
        this.stGPInfo = (StockInfo) jceInputStream.read(cache_stGPInfo, 7, false);
        this.excludeMsgType = (Map) jceInputStream.read(cache_excludeMsgType, 8, false);
        this.vExlMsgType = jceInputStream.read(cache_vExlMsgType, 9, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
