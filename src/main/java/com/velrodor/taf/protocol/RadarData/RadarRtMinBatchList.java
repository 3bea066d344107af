/*
 * Batches per-stock RadarRtMinList series under Jce tag 1. This is the outer of three nested
 * levels: batch, per-stock list, then RadarRtMin sample.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RadarRtMinBatchList extends JceStruct {
    public RadarRtMinList[] vStock = null;
    public static RadarRtMinList[] cache_vStock = new RadarRtMinList[1];

    public RadarRtMinBatchList() {
    }

    public RadarRtMinBatchList(RadarRtMinList[] vStock) {
        this.vStock = vStock;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // Tag 1 is left out when vStock is null.
        if (this.vStock != null) {
            _os.write(this.vStock, 1);
        }
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Reads through the one-element template array filled by the static block. The returned
        // array, not the template, becomes vStock.
        this.vStock = (RadarRtMinList[]) _is.read(cache_vStock, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_vStock[0] = new RadarRtMinList();
    }
}
