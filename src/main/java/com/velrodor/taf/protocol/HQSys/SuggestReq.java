/*
 * Request for a suggestion lookup carried as JCE tags 0 to 7. It holds a header, an input string,
 * a max count, a market list, an all-markets flag, an int return type, an Integer map and a
 * request-type list. Reads rebuild the header, the arrays and the map from shared static
 * prototypes, and writes skip every reference field that is null. The no-arg constructor sets
 * iMaxNum to 7 and bAllMarket to true. A fresh object reading input without tags 2 or 4 keeps
 * those values as fallbacks.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SuggestReq extends JceStruct {

    public static HeaderInfo cache_stHeader;
    public static int[] cache_vMarkets;
    public static int cache_eRetType;
    public static Map<Integer, Integer> cache_mAdd;
    public static int[] cache_vecReqType;
    public HeaderInfo stHeader;
    public String sInput;
    public int iMaxNum;
    public int[] vMarkets;
    public boolean bAllMarket;
    public int eRetType;
    public Map<Integer, Integer> mAdd;
    public int[] vecReqType;

    static {
        cache_stHeader = new HeaderInfo();
        cache_vMarkets = new int[]{0};
        cache_eRetType = 0;
        cache_mAdd = new HashMap();
        Integer zero = Integer.valueOf(0);
        cache_mAdd.put(zero, zero);
        cache_vecReqType = new int[]{0};
    }

    public SuggestReq() {
        this.stHeader = null;
        this.sInput = "";
        this.iMaxNum = 7;
        this.vMarkets = null;
        this.bAllMarket = true;
        this.eRetType = 0;
        this.mAdd = null;
        this.vecReqType = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.sInput = jceInputStream.readString(1, false);
        this.iMaxNum = jceInputStream.read(this.iMaxNum, 2, false);
        this.vMarkets = (int[]) jceInputStream.read(cache_vMarkets, 3, false);
        this.bAllMarket = jceInputStream.read(this.bAllMarket, 4, false);
        this.eRetType = jceInputStream.read(this.eRetType, 5, false);
        this.mAdd = (Map) jceInputStream.read(cache_mAdd, 6, false);
        this.vecReqType = (int[]) jceInputStream.read(cache_vecReqType, 7, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        if (this.sInput != null) {
            jceOutputStream.write(this.sInput, 1);
        }
        // iMaxNum, bAllMarket and eRetType are primitives and are always written, even when they
        // equal their defaults.
        jceOutputStream.write(this.iMaxNum, 2);
        if (this.vMarkets != null) {
            jceOutputStream.write(this.vMarkets, 3);
        }
        jceOutputStream.write(this.bAllMarket, 4);
        jceOutputStream.write(this.eRetType, 5);
        if (this.mAdd != null) {
            jceOutputStream.write(this.mAdd, 6);
        }
        if (this.vecReqType != null) {
            jceOutputStream.write(this.vecReqType, 7);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    /**
     * Array and map arguments are stored by reference, so later changes made by the caller show up
     * in what writeTo sends.
     */
    public SuggestReq(HeaderInfo stHeader, String sInput, int iMaxNum, int[] vMarkets, boolean bAllMarket, int eRetType, Map<Integer, Integer> mAdd, int[] vecReqType) {
        this.stHeader = stHeader;
        this.sInput = sInput;
        this.iMaxNum = iMaxNum;
        this.vMarkets = vMarkets;
        this.bAllMarket = bAllMarket;
        this.eRetType = eRetType;
        this.mAdd = mAdd;
        this.vecReqType = vecReqType;
    }
}
