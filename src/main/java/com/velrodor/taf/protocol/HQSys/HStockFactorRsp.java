/*
 * A response whose single field maps int keys to FactorDayList values under tag 1, encoded and
 * decoded in the Jce tagged form.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HStockFactorRsp extends JceStruct {
    public static Map<Integer, FactorDayList> cache_mapFactor;
    public Map<Integer, FactorDayList> mapFactor = null;

    static {
        // One sample entry, key 0 mapped to a new FactorDayList, gives read the key and value
        // types of the map. It is static and shared by all instances.
        cache_mapFactor = new HashMap<>();
        cache_mapFactor.put(0, new FactorDayList());
    }

    public HStockFactorRsp() {
    }

    public HStockFactorRsp(Map<Integer, FactorDayList> mapFactor) {
        this.mapFactor = mapFactor;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The raw Map cast skips the generic check, so the entry types rely on the template above.
        this.mapFactor = (Map) jceInputStream.read(cache_mapFactor, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // A null map writes nothing for tag 1, and a reader then treats the tag as absent.
        if (this.mapFactor != null) {
            jceOutputStream.write(this.mapFactor, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
