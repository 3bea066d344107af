/*
 * Returns trade periods as a map from short keys to HTradePeriod values, stored under tag 1 and
 * left out of the output when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HTradePeriodRsp extends JceStruct {
    public Map<Short, HTradePeriod> vMTradeInfo = null;

    public HTradePeriodRsp() {
    }

    public HTradePeriodRsp(Map<Short, HTradePeriod> vMTradeInfo) {
        this.vMTradeInfo = vMTradeInfo;
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The cast is to the raw Map type, so the compiler does not check the map's key and value
        // types. Those types come from the template and from the stream's content.
        vMTradeInfo = (Map) jceInputStream.read(cache_vMTradeInfo, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (vMTradeInfo != null) {
            jceOutputStream.write(vMTradeInfo, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public static Map<Short, HTradePeriod> cache_vMTradeInfo;

    static {
        cache_vMTradeInfo = new HashMap<Short, HTradePeriod>();
        Short key = (short) 0;
        cache_vMTradeInfo.put(key, new HTradePeriod());
    }
}
