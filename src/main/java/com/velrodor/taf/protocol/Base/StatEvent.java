package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Pairs a required int type at tag 0 with an optional array of StatValue records at tag 1. It is
 * the innermost value type in StatEventList's nested map.
 */
public final class StatEvent extends JceStruct {

    public int eType = 0;
    public StatValue vtValues[] = null;

    public StatEvent() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        // eType is the only required tag. A StatEvent whose vtValues is null is written as tag 0
        // alone.
        this.eType = stream.read(this.eType, 0, true);
        this.vtValues = (StatValue[]) stream.read(cache_vtValues, 1, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        stream.write(this.eType, 0);
        if (this.vtValues != null) {
            stream.write(this.vtValues, 1);
        }
        stream.resumePrecision();
    }

    public StatEvent(int eType, StatValue[] vtValues) {
        this.eType = eType;
        this.vtValues = vtValues;
    }

    static public int cache_eType;
    static public StatValue cache_vtValues[];
    static {
        // One default StatValue gives the tag 1 array read its element type.
        cache_vtValues = new StatValue[1];
        cache_vtValues[0] = new StatValue();
    }
}
