/*
 * Pairs an int array of times (tag 0) with an array of FIndexCurrent records (tag 1) and
 * serializes them like the other JCE structs here. The two arrays are read and written
 * independently, and nothing checks that their lengths match.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FIndexTrend extends JceStruct {
    /**
     * Static one-element prototypes, filled in the static block and shared by every instance.
     * readFrom passes them so the stream knows each array's element type.
     */
    public static int[] cache_vecTime = new int[1];
    public static FIndexCurrent[] cache_vecData;
    public FIndexCurrent[] vecData;
    public int[] vecTime;

    public FIndexTrend() {
        this.vecTime = null;
        this.vecData = null;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public FIndexTrend(int[] vecTime, FIndexCurrent[] vecData) {
        this.vecTime = vecTime;
        this.vecData = vecData;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vecTime = _is.read(cache_vecTime, 0, false);
        this.vecData = _is.read(cache_vecData, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // A null array is left out of the stream rather than written, so that tag is absent when
        // the stream is read back.
        if (this.vecTime != null) {
            _os.write(this.vecTime, 0);
        }
        if (this.vecData != null) {
            _os.write(this.vecData, 1);
        }
        _os.resumePrecision();
    }

    static {
        cache_vecTime[0] = 0;
        cache_vecData = new FIndexCurrent[1];
        cache_vecData[0] = new FIndexCurrent();
    }
}
