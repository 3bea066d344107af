/*
 * Carries memory, swap and CPU-rate figures for a host and maps them to JCE tags 0 to 5. All six
 * fields are primitives, so writeTo writes every tag and readFrom reads them back in the same
 * order, passing each field's current value as the first argument to read. As in the other
 * structs, both methods wrap the work in the stream's precision save and restore calls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 系统情况
 **/
public final class SystemMonitorInfo extends JceStruct {
    /**
     * 总的内存大小
     **/
    public int memTotal = 0;

    /**
     * 剩余内存大小
     **/
    public int memFree = 0;

    /**
     * 可用内存大小 = free + cached
     **/
    public int memAvailable = 0;

    /**
     * 交换分区大小
     **/
    public int swapTotal = 0;

    /**
     * 剩余交换分区大小
     **/
    public int swapFree = 0;

    /**
     * cpu 的使用率
     **/
    public float fCPURate = 0.0f;

    public SystemMonitorInfo() {
    }

    public SystemMonitorInfo(int memTotal, int memFree, int memAvailable, int swapTotal, int swapFree, float fCPURate) {
        this.memTotal = memTotal;
        this.memFree = memFree;
        this.memAvailable = memAvailable;
        this.swapTotal = swapTotal;
        this.swapFree = swapFree;
        this.fCPURate = fCPURate;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.memTotal = _is.read(this.memTotal, 0, false);
        this.memFree = _is.read(this.memFree, 1, false);
        this.memAvailable = _is.read(this.memAvailable, 2, false);
        this.swapTotal = _is.read(this.swapTotal, 3, false);
        this.swapFree = _is.read(this.swapFree, 4, false);
        // fCPURate is the only float, at tag 5; changing its type means changing this read and the
        // matching write together.
        this.fCPURate = _is.read(this.fCPURate, 5, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Written in ascending tag order, matching the reads above one for one.
        _os.write(this.memTotal, 0);
        _os.write(this.memFree, 1);
        _os.write(this.memAvailable, 2);
        _os.write(this.swapTotal, 3);
        _os.write(this.swapFree, 4);
        _os.write(this.fCPURate, 5);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
