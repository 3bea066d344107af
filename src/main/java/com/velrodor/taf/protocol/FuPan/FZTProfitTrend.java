/*
 * Holds an int array at tag 0 and an array of FZTProfitCurrent at tag 1, read and written as one
 * JCE struct. The class does not check that the two arrays have the same length, and writeTo drops
 * either array when it is null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 涨停盈利走势数据
 */
public final class FZTProfitTrend extends JceStruct {
    public static int[] cache_vecTime;
    public static FZTProfitCurrent[] cache_vecData;

    public int[] vecTime = null;
    public FZTProfitCurrent[] vecData = null;

    public FZTProfitTrend() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // No cast is needed here because the stream returns int[] directly for an int array
        // prototype.
        this.vecTime = jceInputStream.read(cache_vecTime, 0, false);
        this.vecData = (FZTProfitCurrent[]) jceInputStream.read(cache_vecData, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (null != this.vecTime) {
            jceOutputStream.write(this.vecTime, 0);
        }
        if (null != this.vecData) {
            jceOutputStream.write(this.vecData, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder builder, int level) {
    }

    public FZTProfitTrend(int[] vecTime, FZTProfitCurrent[] vecData) {
        this.vecTime = vecTime;
        this.vecData = vecData;
    }

    static {
        // These are one-element prototypes; only their element types matter to the stream, not the
        // values stored in them.
        cache_vecTime = new int[1];
        int time = 0;
        cache_vecTime[0] = time;
        cache_vecData = new FZTProfitCurrent[1];
        cache_vecData[0] = new FZTProfitCurrent();
    }
}
