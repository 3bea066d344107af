/*
 * Describes trading times in two forms: a flat HTradeTime array under tag 1 and a map from short
 * keys to HTradeTime arrays under tag 2. Both are optional on read, skipped on write when null,
 * and decoded against static templates.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HTradePeriodTime extends JceStruct {

    public HTradeTime[] vPeriod = null;

    public Map<Short, HTradeTime[]> mPeriod = null;

    public HTradePeriodTime() {
    }

    public HTradePeriodTime(HTradeTime[] vPeriod, Map<Short, HTradeTime[]> mPeriod) {
        this.vPeriod = vPeriod;
        this.mPeriod = mPeriod;
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        vPeriod = (HTradeTime[]) jceInputStream.read(cache_vPeriod, 1, false);

        // As with the flat array, the map read is unchecked, and its result is cast to the raw Map
        // type.
        mPeriod = (Map) jceInputStream.read(cache_mPeriod, 2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (vPeriod != null) {
            jceOutputStream.write(vPeriod, 1);
        }
        if (mPeriod != null) {
            jceOutputStream.write(mPeriod, 2);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public static HTradeTime cache_vPeriod[];

    public static Map<Short, HTradeTime[]> cache_mPeriod;

    static {
        cache_vPeriod = new HTradeTime[1];
        cache_vPeriod[0] = new HTradeTime();
        // The map template holds one sample entry whose value is itself a one-element array, which
        // gives read the key type, the array type and the element type together.
        cache_mPeriod = new HashMap<Short, HTradeTime[]>();
        Short key = (short) 0;
        HTradeTime[] value = new HTradeTime[1];
        value[0] = new HTradeTime();
        cache_mPeriod.put(key, value);
    }
}
