/*
 * Response mapping integer keys to HStockMFlowDataRsp values at tag 0. readFrom decodes the map
 * through the shared cache_mapData sample, and writeTo writes it only when mapData is non-null,
 * leaving tag 0 out otherwise.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HStockBatchMFlowDataRsp extends JceStruct {
    public static Map<Integer, HStockMFlowDataRsp> cache_mapData;
    public Map<Integer, HStockMFlowDataRsp> mapData;

    static {
        // The static sample holds one entry, key 0 with a default HStockMFlowDataRsp. It is built
        // once at class load and shared by every instance.
        cache_mapData = new HashMap();
        cache_mapData.put(Integer.valueOf(0), new HStockMFlowDataRsp());
    }

    public HStockBatchMFlowDataRsp() {
        this.mapData = null;
    }

    /**
     * The map is stored by reference, not copied, so later changes to it by the caller show up in
     * what writeTo encodes.
     */
    public HStockBatchMFlowDataRsp(Map<Integer, HStockMFlowDataRsp> mapData) {
        this.mapData = null;
        this.mapData = mapData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.mapData = (Map) _is.read(cache_mapData, 0, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.mapData != null) {
            _os.write(this.mapData, 0);
        }
        _os.resumePrecision();
    }
}
