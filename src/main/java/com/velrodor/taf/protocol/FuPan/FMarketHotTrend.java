/*
 * Time array at tag 0 and FMarketHotCurrent array at tag 1, the same layout as FIndexTrend. Here,
 * though, both tags are read as required and written without null checks.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketHotTrend extends JceStruct {
    /**
     * Static one-element prototypes, set up in the static block and shared by all instances, that
     * give the element types for the array reads.
     */
    public static int[] cache_vecTime = new int[1];
    public static FMarketHotCurrent[] cache_vecData;
    public FMarketHotCurrent[] vecData;
    public int[] vecTime;

    public FMarketHotTrend() {
        this.vecTime = null;
        this.vecData = null;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public FMarketHotTrend(int[] vecTime, FMarketHotCurrent[] vecData) {
        this.vecTime = vecTime;
        this.vecData = vecData;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Both reads pass true as the required flag, where the other structs here pass false.
        this.vecTime = _is.read(cache_vecTime, 0, true);
        this.vecData = _is.read(cache_vecData, 1, true);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // Unlike FIndexTrend, there is no null guard, so both arrays are expected to be set before
        // writing. The default constructor leaves both null.
        _os.write(this.vecTime, 0);
        _os.write(this.vecData, 1);
        _os.resumePrecision();
    }

    static {
        cache_vecTime[0] = 0;
        cache_vecData = new FMarketHotCurrent[1];
        cache_vecData[0] = new FMarketHotCurrent();
    }
}
