/*
 * Wraps one map from String keys to FBlockStockUnZT values for JCE transport under tag 0. writeTo
 * skips the map when it is null, and readFrom decodes it using the static cache_stockMap as a type
 * sample.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FStockUnZTMap extends JceStruct {
    public static Map<String, FBlockStockUnZT> cache_stockMap = new HashMap<>();
    public Map<String, FBlockStockUnZT> stockMap = null;

    static {
        // The single placeholder entry only gives the reader the key and value types to build; the
        // map is static, so every instance shares it.
        cache_stockMap.put("", new FBlockStockUnZT());
    }

    public FStockUnZTMap() {
    }

    public FStockUnZTMap(Map<String, FBlockStockUnZT> stockMap) {
        this.stockMap = stockMap;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stockMap != null) {
            _os.write(this.stockMap, 0);
        }

        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stockMap = (Map)_is.read(cache_stockMap, 0, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
