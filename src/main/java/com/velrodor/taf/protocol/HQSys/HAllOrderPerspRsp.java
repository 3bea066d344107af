/*
 * Converts a price-to-volume map, keyed by Float with Long values, between an object and a tagged
 * JCE stream. readFrom fills mapPrice2Vol from tag 0, and writeTo emits tag 0 only when the map is
 * non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HAllOrderPerspRsp extends JceStruct {
    /**
     * One-entry map of 0.0f to 0L passed to the reader as a template for the key and value types.
     * It is static and shared by every instance, so changing it changes what every readFrom call
     * receives.
     */
    public static Map<Float, Long> cache_mapPrice2Vol = new HashMap();
    public Map<Float, Long> mapPrice2Vol = null;

    static {
        Float price = Float.valueOf(0.0f);
        Long volume = Long.valueOf(0L);
        cache_mapPrice2Vol.put(price, volume);
    }

    public HAllOrderPerspRsp() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The template goes in and a map comes back; the raw cast relies on the stream honouring
        // the template's Float/Long types.
        this.mapPrice2Vol = (Map) jceInputStream.read(cache_mapPrice2Vol, 0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.mapPrice2Vol != null) {
            jceOutputStream.write(this.mapPrice2Vol, 0);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public HAllOrderPerspRsp(Map<Float, Long> mapPrice2Vol) {
        this.mapPrice2Vol = mapPrice2Vol;
    }
}
