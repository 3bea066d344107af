/*
 * Holds a date, a flag and an array of Temperature rows, stored as Jce tags 0, 1 and 2. Unlike the
 * radar types, its tags start at 0.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TempList extends JceStruct {
    public int iDate = 0;
    public int iFlag = 0;
    public Temperature[] vtTemperature = null;
    public static Temperature[] cache_vtTemperature = new Temperature[1];

    public TempList() {
    }

    public TempList(int iDate, int iFlag, Temperature[] vtTemperature) {
        this.iDate = iDate;
        this.iFlag = iFlag;
        this.vtTemperature = vtTemperature;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iDate, 0);
        _os.write(this.iFlag, 1);
        // Tag 2 is skipped for a null array, while the date and flag tags are always written.
        if (this.vtTemperature != null) {
            _os.write(this.vtTemperature, 2);
        }
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iDate = _is.read(this.iDate, 0, false);
        this.iFlag = _is.read(this.iFlag, 1, false);
        // cache_vtTemperature carries one blank Temperature, built in the static block, to name
        // the element type. The array that read returns replaces vtTemperature.
        this.vtTemperature = (Temperature[]) _is.read(cache_vtTemperature, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_vtTemperature[0] = new Temperature();
    }
}
