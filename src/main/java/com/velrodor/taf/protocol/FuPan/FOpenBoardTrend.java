/*
 * Open-board trend line: an int time array plus an array of FOpenBoardCurrent points, both
 * optional. writeTo skips a null array and readFrom reads each tag as optional, so an object built
 * with the no-argument constructor can be written and read back without error.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 开板走势线
 */
public final class FOpenBoardTrend extends JceStruct {
    /**
     * 走势时间
     */
    public int[] vecTime = null;
    /**
     * 涨停和开板数
     */
    public FOpenBoardCurrent[] vecData = null;

    public FOpenBoardTrend() {
    }

    public FOpenBoardTrend(int[] vecTime, FOpenBoardCurrent[] vecData) {
        this.vecTime = vecTime;
        this.vecData = vecData;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        _is_.saveResetPrecision();

        // Optional read: a stream without tag 0 does not fail here.
        this.vecTime = _is_.read(cache_vecTime, 0, false);

        this.vecData = (FOpenBoardCurrent[])_is_.read(cache_vecData, 1, false);
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        _os_.savePrecision(_jce_double_precision_);
        // A null array is left out rather than written as empty, so readers see the tag as absent.
        if (null != this.vecTime) {
            _os_.write(this.vecTime, 0);
        }

        if (null != this.vecData) {
            _os_.write(this.vecData, 1);
        }

        _os_.resumePrecision();
    }

    /**
     * Static prototypes shared by all instances; each one-element array's entry supplies the
     * element type to the decoder.
     */
    public static int[] cache_vecTime = new int[1];
    public static FOpenBoardCurrent[] cache_vecData = new FOpenBoardCurrent[1];
    static {
        cache_vecTime[0] = 0;
        cache_vecData[0] = new FOpenBoardCurrent();
    }
}
