/*
 * Volume trend line made of an int time array and an array of FMarketVolCurrent points. Both are
 * read as required and written without null checks. The two arrays are read and written
 * separately, and nothing here checks that their lengths agree.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 市场量能线
 */
public final class FMarketVolTrend extends JceStruct {
    /**
     * 具体时间
     */
    public int[] vecTime = null;
    /**
     * 日量能信息
     */
    public FMarketVolCurrent[] vecData = null;

    public FMarketVolTrend() {
    }

    public FMarketVolTrend(int[] vecTime, FMarketVolCurrent[] vecData) {
        this.vecTime = vecTime;
        this.vecData = vecData;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        _is_.saveResetPrecision();

        // Required reads: a stream lacking tag 0 or tag 1 is rejected rather than leaving the
        // array null.
        this.vecTime = _is_.read(cache_vecTime, 0, true);

        this.vecData = (FMarketVolCurrent[])_is_.read(cache_vecData, 1, true);
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        _os_.savePrecision(_jce_double_precision_);
        // No null guard, so both arrays must be set before writeTo; an object built with the
        // no-argument constructor has both still null.
        _os_.write(this.vecTime, 0);

        _os_.write(this.vecData, 1);
        _os_.resumePrecision();
    }

    /**
     * Prototype arrays shared by every instance, passed to read so the decoder knows each element
     * type.
     */
    public static int[] cache_vecTime = new int[1];
    public static FMarketVolCurrent[] cache_vecData = new FMarketVolCurrent[1];
    static {
        cache_vecTime[0] = 0;
        cache_vecData[0] = new FMarketVolCurrent();
    }
}
