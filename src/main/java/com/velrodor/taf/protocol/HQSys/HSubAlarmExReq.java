/*
 * Carries client info, a uid, a market, a code, a map from Integer keys to HSubAlarmValue and an
 * expiry value as JCE tags 0 to 5. readFrom passes true for tags 1 to 4, marking them required,
 * while tags 0 and 5 are optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HSubAlarmExReq extends JceStruct {
    public static HClientInfo cache_stClient = new HClientInfo();
    /**
     * Key and value templates for decoding the tag 4 map. The static block puts in one entry, 0
     * mapped to a blank HSubAlarmValue, so the stream can see both types.
     */
    public static Map<Integer, HSubAlarmValue> cache_mParam = new HashMap();
    public static int cache_eExpire = 0;
    public HClientInfo stClient = null;
    public String sUid = "";
    public short shtMarket = 0;
    public String sCode = "";
    public Map<Integer, HSubAlarmValue> mParam = null;
    /**
     * The instance default is 100 while cache_eExpire is 0. readFrom passes eExpire itself as the
     * default, so a fresh instance decoded from a stream without tag 5 keeps 100.
     */
    public int eExpire = 100;

    static {
        cache_mParam.put(0, new HSubAlarmValue());
        cache_eExpire = 0;
    }

    public HSubAlarmExReq() {
    }

    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.stClient = (HClientInfo) stream.read(cache_stClient, 0, false);
        this.sUid = stream.readString(1, true);
        this.shtMarket = stream.read(this.shtMarket, 2, true);
        this.sCode = stream.readString(3, true);
        this.mParam = (Map) stream.read(cache_mParam, 4, true);
        this.eExpire = stream.read(this.eExpire, 5, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        // Only stClient is null-checked. sUid, sCode and mParam are written without a guard and
        // are expected to be set, matching their required status on read.
        if (this.stClient != null) {
            stream.write(this.stClient, 0);
        }
        stream.write(this.sUid, 1);
        stream.write(this.shtMarket, 2);
        stream.write(this.sCode, 3);
        stream.write(this.mParam, 4);
        stream.write(this.eExpire, 5);
        stream.resumePrecision();
    }

    public HSubAlarmExReq(HClientInfo stClient, String sUid, short shtMarket, String sCode, Map<Integer, HSubAlarmValue> mParam, int eExpire) {
        this.stClient = stClient;
        this.sUid = sUid;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.mParam = mParam;
        this.eExpire = eExpire;
    }

    public void display(StringBuilder sb, int i) {
    }
}
