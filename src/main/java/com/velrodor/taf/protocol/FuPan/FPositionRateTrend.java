/*
 * Position-rate trend line: an int time array and an array of FPositionRateCurrent points. Both
 * are read as required and written without null checks, which makes both arrays mandatory in
 * either direction.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 仓位率走势线
 */
public final class FPositionRateTrend extends JceStruct {
    /**
     * 走势时间
     */
    public int[] vecTime = null;
    /**
     * 仓位信息
     */
    public FPositionRateCurrent[] vecData = null;

    public FPositionRateTrend() {
    }

    public FPositionRateTrend(int[] vecTime, FPositionRateCurrent[] vecData) {
        this.vecTime = vecTime;
        this.vecData = vecData;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        _is_.saveResetPrecision();

        // Required reads: a stream missing either tag is rejected rather than leaving the field
        // null.
        this.vecTime = _is_.read(cache_vecTime, 0, true);

        this.vecData = (FPositionRateCurrent[])_is_.read(cache_vecData, 1, true);
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        _os_.savePrecision(_jce_double_precision_);
        // Unguarded writes, so both arrays must be set before calling writeTo.
        _os_.write(this.vecTime, 0);

        _os_.write(this.vecData, 1);
        _os_.resumePrecision();
    }

    /**
     * Shared prototype arrays whose filled slots give the decoder the element type of each array.
     */
    public static int[] cache_vecTime = new int[1];
    public static FPositionRateCurrent[] cache_vecData = new FPositionRateCurrent[1];
    static {
        cache_vecTime[0] = 0;
        cache_vecData[0] = new FPositionRateCurrent();
    }
}
