/*
 * A request carrying three identity strings, a StockInfo stLastStockInfo, numeric fields iSize,
 * iStockSize and cDirect, and two exclusion filters, a map and an int array. Its tags start at 1
 * and run to 9, and readFrom reads exactly the tags writeTo writes, in the same order. Samples
 * built once in the static initializer are passed to the reads of the StockInfo, map and int-array
 * fields.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetUserMsgByStockExReq extends JceStruct {
    /**
     * These are shared samples, each created in the static block and holding one element or value
     * of its type. Any change to them alters what every instance passes to the stream.
     */
    public static StockInfo cache_stLastStockInfo;
    public static Map<Integer, int[]> cache_excludeMsgType;
    public static int[] cache_vExlMsgType;
    public int cDirect;
    public Map<Integer, int[]> excludeMsgType;
    public long iSize;
    public long iStockSize;
    public String sGuid;
    public String sUid;
    public String sXua;
    public StockInfo stLastStockInfo;
    public int[] vExlMsgType;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // Tag 0 is never used. sUid is at tag 1, and readFrom also begins there.
        if (this.sUid != null) {
            jceOutputStream.write(this.sUid, 1);
        }
        if (this.sGuid != null) {
            jceOutputStream.write(this.sGuid, 2);
        }
        if (this.sXua != null) {
            jceOutputStream.write(this.sXua, 3);
        }
        if (this.stLastStockInfo != null) {
            jceOutputStream.write(this.stLastStockInfo, 4);
        }
        // iSize, iStockSize and cDirect are always written. With the defaults these are 3, 10 and
        // 0 at tags 5, 6 and 7.
        jceOutputStream.write(this.iSize, 5);
        jceOutputStream.write(this.iStockSize, 6);
        jceOutputStream.write(this.cDirect, 7);
        if (this.excludeMsgType != null) {
            jceOutputStream.write(this.excludeMsgType, 8);
        }
        if (this.vExlMsgType != null) {
            jceOutputStream.write(this.vExlMsgType, 9);
        }
        jceOutputStream.resumePrecision();
    }

    static {
        // The exclusion-map sample maps key 0 to {0}, and the int-array sample holds one 0.
        Integer zero = Integer.valueOf(0);
        cache_stLastStockInfo = new StockInfo();
        cache_excludeMsgType = new HashMap();
        cache_excludeMsgType.put(zero, new int[]{zero.intValue()});
        cache_vExlMsgType = new int[1];
        cache_vExlMsgType[0] = zero.intValue();
    }

    public GetUserMsgByStockExReq() {
        this.sUid = "";
        this.sGuid = "";
        this.sXua = "";
        this.stLastStockInfo = null;
        // The defaults are iSize 3, iStockSize 10 and cDirect 0, with stLastStockInfo and both
        // filters null, so tags 4, 8 and 9 are left out until set.
        this.iSize = 3;
        this.iStockSize = 10;
        this.cDirect = 0;
        this.excludeMsgType = null;
        this.vExlMsgType = null;
    }

    /**
     * Every field is reset to its default and then set from its argument, so null arguments stay
     * null and writeTo skips their tags.
     */
    public GetUserMsgByStockExReq(String sUid, String sGuid, String sXua, StockInfo stLastStockInfo, long iSize, long iStockSize, int cDirect, Map<Integer, int[]> excludeMsgType, int[] vExlMsgType) {
        this.sUid = "";
        this.sGuid = "";
        this.sXua = "";
        this.stLastStockInfo = null;
        this.iSize = 3;
        this.iStockSize = 10;
        this.cDirect = 0;
        this.excludeMsgType = null;
        this.vExlMsgType = null;
        this.sUid = sUid;
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.stLastStockInfo = stLastStockInfo;
        this.iSize = iSize;
        this.iStockSize = iStockSize;
        this.cDirect = cDirect;
        this.excludeMsgType = excludeMsgType;
        this.vExlMsgType = vExlMsgType;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sUid = jceInputStream.readString(1, false);
        this.sGuid = jceInputStream.readString(2, false);
        this.sXua = jceInputStream.readString(3, false);
        // The StockInfo and map reads cast the returned object to the field's type. The int-array
        // read returns int[] as is.
        this.stLastStockInfo = (StockInfo) jceInputStream.read(cache_stLastStockInfo, 4, false);
        this.iSize = jceInputStream.read(this.iSize, 5, false);
        this.iStockSize = jceInputStream.read(this.iStockSize, 6, false);
        this.cDirect = jceInputStream.read(this.cDirect, 7, false);
        this.excludeMsgType = (Map) jceInputStream.read(cache_excludeMsgType, 8, false);
        this.vExlMsgType = jceInputStream.read(cache_vExlMsgType, 9, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
