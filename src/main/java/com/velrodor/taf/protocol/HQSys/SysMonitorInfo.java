/*
 * Bundles one monitoring snapshot, two millisecond timestamps plus five nested structs for system,
 * process, CPU load, disk and server figures, and serializes them as JCE tags 0 to 6. writeTo
 * always writes the two long timestamps and writes each nested struct only when it is non-null.
 * readFrom reads every tag back with the flag false, casting each nested result to its type. The
 * static cache_ instances, created once when the class loads, are the prototypes readFrom hands to
 * the stream for tags 2 to 6.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 系统监控数据
 **/
public final class SysMonitorInfo extends JceStruct {
    /**
     * 打印时间
     **/
    public long nMSTime = 0L;

    /**
     * 服务启动时间
     **/
    public long nStartMSTime = 0L;

    /**
     * 系统的负载情况
     **/
    public SystemMonitorInfo sysInfo = null;

    /**
     * 进程的负载情况
     **/
    public ProcessMonitorInfo processInfo = null;

    /**
     * CPU的平均负载情况
     **/
    public CPULoadAvaInfo cpuLoadAvg = null;

    /**
     * 指定目录的磁盘情况
     **/
    public DiskInfo diskInfo = null;

    /**
     * 服务监控
     **/
    public ServerMonitorInfo serverInfo = null;

    public SysMonitorInfo() {
    }

    /**
     * Keeps the given references without copying the nested structs, so later changes to them
     * appear when this object is written.
     */
    public SysMonitorInfo(long nMSTime, long nStartMSTime, SystemMonitorInfo sysInfo, ProcessMonitorInfo processInfo, CPULoadAvaInfo cpuLoadAvg, DiskInfo diskInfo, ServerMonitorInfo serverInfo) {
        this.nMSTime = nMSTime;
        this.nStartMSTime = nStartMSTime;
        this.sysInfo = sysInfo;
        this.processInfo = processInfo;
        this.cpuLoadAvg = cpuLoadAvg;
        this.diskInfo = diskInfo;
        this.serverInfo = serverInfo;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Precision is reset for the duration of the reads, and the stream's resulting value is
        // kept for writeTo.
        _is.saveResetPrecision();
        this.nMSTime = _is.read(this.nMSTime, 0, false);
        this.nStartMSTime = _is.read(this.nStartMSTime, 1, false);
        // Each nested struct is read by passing its static prototype and casting the result; the
        // cast ties each tag to one type, so tags 2 to 6 must keep matching the writes in writeTo.
        this.sysInfo = (SystemMonitorInfo) _is.read(cache_sysInfo, 2, false);
        this.processInfo = (ProcessMonitorInfo) _is.read(cache_processInfo, 3, false);
        this.cpuLoadAvg = (CPULoadAvaInfo) _is.read(cache_cpuLoadAvg, 4, false);
        this.diskInfo = (DiskInfo) _is.read(cache_diskInfo, 5, false);
        this.serverInfo = (ServerMonitorInfo) _is.read(cache_serverInfo, 6, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.nMSTime, 0);
        _os.write(this.nStartMSTime, 1);
        // A null nested struct is skipped, so its tag does not appear in the output.
        if (this.sysInfo != null) {
            _os.write(this.sysInfo, 2);
        }
        if (this.processInfo != null) {
            _os.write(this.processInfo, 3);
        }
        if (this.cpuLoadAvg != null) {
            _os.write(this.cpuLoadAvg, 4);
        }
        if (this.diskInfo != null) {
            _os.write(this.diskInfo, 5);
        }
        if (this.serverInfo != null) {
            _os.write(this.serverInfo, 6);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public static SystemMonitorInfo cache_sysInfo;

    public static ProcessMonitorInfo cache_processInfo;

    public static CPULoadAvaInfo cache_cpuLoadAvg;

    public static DiskInfo cache_diskInfo;

    public static ServerMonitorInfo cache_serverInfo;

    static {
        // One prototype per nested field, created when the class loads and shared by all
        // instances.
        cache_sysInfo = new SystemMonitorInfo();
        cache_processInfo = new ProcessMonitorInfo();
        cache_cpuLoadAvg = new CPULoadAvaInfo();
        cache_diskInfo = new DiskInfo();
        cache_serverInfo = new ServerMonitorInfo();
    }

}
