/*
 * Groups RadarRtMin samples for one stock id together with a bClear flag. writeTo emits bClear,
 * the id and the sample array as Jce tags 1, 2 and 3, and readFrom reads them back the same way.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RadarRtMinList extends JceStruct {
    /**
     * Defaults to true and is always written under tag 1, so a list built with the no-argument
     * constructor sends true.
     */
    public boolean bClear = true;
    public long uiStockID = 0L;
    public RadarRtMin[] vData = null;
    public static RadarRtMin[] cache_vData = new RadarRtMin[1];

    public RadarRtMinList() {
    }

    public RadarRtMinList(boolean bClear, long uiStockID, RadarRtMin[] vData) {
        this.bClear = bClear;
        this.uiStockID = uiStockID;
        this.vData = vData;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.bClear, 1);
        _os.write(this.uiStockID, 2);
        // A null vData omits tag 3. On read, cache_vData supplies the element type through the one
        // blank RadarRtMin that the static block puts in it.
        if (this.vData != null) {
            _os.write(this.vData, 3);
        }
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.bClear = _is.read(this.bClear, 1, false);
        this.uiStockID = _is.read(this.uiStockID, 2, false);
        this.vData = (RadarRtMin[]) _is.read(cache_vData, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_vData[0] = new RadarRtMin();
    }
}
