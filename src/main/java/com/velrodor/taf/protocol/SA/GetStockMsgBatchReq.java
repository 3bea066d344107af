/*
 * A batch request naming an array of StockInfo entries, with three identity strings, numeric
 * fields lLastMsgId, iSize, cDirect, startTime and endTime, and two message-type filters, one a
 * map and one an int array. writeTo emits tags 0 to 10 in order, and readFrom reads the same tags,
 * so any tag change has to be made in both. The static initializer builds the cache objects once,
 * all instances share them, and readFrom passes them in when it reads the array, map and int-array
 * fields.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetStockMsgBatchReq extends JceStruct {
    /**
     * Each of these three shared samples holds exactly one element of its declared type. Changing
     * one changes what every instance's readFrom hands to the stream for tags 6, 7 and 8.
     */
    public static StockInfo[] cache_stGPInfo;
    public static Map<Integer, int[]> cache_mIncMsgType;
    public static int[] cache_vIncMsgType;
    public int cDirect;
    public long endTime;
    public long iSize;
    public long lLastMsgId;
    public Map<Integer, int[]> mIncMsgType;
    public String sGuid;
    public String sUid;
    public String sXua;
    public StockInfo[] stGPInfo;
    public long startTime;
    public int[] vIncMsgType;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The precision is saved before the first write, and resumePrecision must stay after the
        // last one at tag 10.
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // Strings, the stock array and both filters are written only when non-null, so a null one
        // leaves its tag absent. The primitives at tags 3, 4, 5, 9 and 10 are always written.
        if (this.sUid != null) {
            jceOutputStream.write(this.sUid, 0);
        }
        if (this.sGuid != null) {
            jceOutputStream.write(this.sGuid, 1);
        }
        if (this.sXua != null) {
            jceOutputStream.write(this.sXua, 2);
        }
        // With the no-argument constructor, this writes -1 at tag 3, 100 at tag 4 and 0 at tag 5.
        // It then skips tags 6 to 8 because those fields are null, and writes 0 at tags 9 and 10.
        jceOutputStream.write(this.lLastMsgId, 3);
        jceOutputStream.write(this.iSize, 4);
        jceOutputStream.write(this.cDirect, 5);
        if (this.stGPInfo != null) {
            jceOutputStream.write(this.stGPInfo, 6);
        }
        if (this.mIncMsgType != null) {
            jceOutputStream.write(this.mIncMsgType, 7);
        }
        if (this.vIncMsgType != null) {
            jceOutputStream.write(this.vIncMsgType, 8);
        }
        jceOutputStream.write(this.startTime, 9);
        jceOutputStream.write(this.endTime, 10);
        jceOutputStream.resumePrecision();
    }

    static {
        // The map sample holds a single entry, key 0 mapped to {0}, and the int-array sample holds
        // a single 0.
        Integer zero = Integer.valueOf(0);
        StockInfo[] stockInfos = new StockInfo[1];
        cache_stGPInfo = stockInfos;
        stockInfos[0] = new StockInfo();
        cache_mIncMsgType = new HashMap();
        cache_mIncMsgType.put(zero, new int[]{zero.intValue()});
        cache_vIncMsgType = new int[1];
        cache_vIncMsgType[0] = zero.intValue();
    }

    public GetStockMsgBatchReq() {
        this.sUid = "";
        this.sGuid = "";
        this.sXua = "";
        // The defaults are lLastMsgId -1, iSize 100, cDirect 0, zero times, and null for the stock
        // array and both filters.
        this.lLastMsgId = -1;
        this.iSize = 100;
        this.cDirect = 0;
        this.stGPInfo = null;
        this.mIncMsgType = null;
        this.vIncMsgType = null;
        this.startTime = 0;
        this.endTime = 0;
    }

    /**
     * Every field is reset to its default and then overwritten by its argument. A null array, map
     * or string argument therefore stays null, and writeTo omits that tag.
     */
    public GetStockMsgBatchReq(String sUid, String sGuid, String sXua, long lLastMsgId, long iSize, int cDirect, StockInfo[] stGPInfo, Map<Integer, int[]> mIncMsgType, int[] vIncMsgType, long startTime, long endTime) {
        this.sUid = "";
        this.sGuid = "";
        this.sXua = "";
        this.lLastMsgId = -1;
        this.iSize = 100;
        this.cDirect = 0;
        this.stGPInfo = null;
        this.mIncMsgType = null;
        this.vIncMsgType = null;
        this.startTime = 0;
        this.endTime = 0;
        this.sUid = sUid;
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.lLastMsgId = lLastMsgId;
        this.iSize = iSize;
        this.cDirect = cDirect;
        this.stGPInfo = stGPInfo;
        this.mIncMsgType = mIncMsgType;
        this.vIncMsgType = vIncMsgType;
        this.startTime = startTime;
        this.endTime = endTime;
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
        // The three container reads take the shared samples for tags 6, 7 and 8 and cast the
        // returned object to the field's type.
        this.stGPInfo = (StockInfo[]) jceInputStream.read(cache_stGPInfo, 6, false);
        this.mIncMsgType = (Map) jceInputStream.read(cache_mIncMsgType, 7, false);
        this.vIncMsgType = jceInputStream.read(cache_vIncMsgType, 8, false);
        this.startTime = jceInputStream.read(this.startTime, 9, false);
        this.endTime = jceInputStream.read(this.endTime, 10, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
