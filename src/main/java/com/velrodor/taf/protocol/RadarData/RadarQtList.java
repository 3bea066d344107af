/*
 * Wraps an array of RadarQt records under Jce tag 1. The array is read back through a one-element
 * template array whose single blank RadarQt is built in the static block.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RadarQtList extends JceStruct {
    public RadarQt[] vRadarQt = null;
    public static RadarQt[] cache_vRadarQt = new RadarQt[1];

    public RadarQtList() {
    }

    public RadarQtList(RadarQt[] vRadarQt) {
        this.vRadarQt = vRadarQt;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // A null array writes nothing for tag 1.
        if (this.vRadarQt != null) {
            _os.write(this.vRadarQt, 1);
        }
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // cache_vRadarQt only names the element type, and the array that read returns replaces
        // vRadarQt.
        this.vRadarQt = (RadarQt[]) _is.read(cache_vRadarQt, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_vRadarQt[0] = new RadarQt();
    }
}
