/*
 * Carries one process's figures (a pid, four vm int fields, a thread count, a float CPU rate and a
 * run path) to and from the JCE tagged stream. readFrom and writeTo use the same tags, 0 through
 * 7, so an object written by one can be rebuilt by the other. Both wrap their work in the stream's
 * precision calls and keep the precision in the inherited _jce_double_precision_ field.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ProcessMonitorInfo extends JceStruct {
    public float fProgressCPURate = 0.0f;
    public long nPid = 0;
    public String sRunPath = "";
    public int threadNum = 0;
    public int vmHWM = 0;
    public int vmPeak = 0;
    public int vmRSS = 0;
    public int vmSize = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read below passes the field's current value and false for required, so a missing
        // tag should leave the initializer or constructor value in place.
        _is.saveResetPrecision();
        this.nPid = _is.read(this.nPid, 0, false);
        this.vmPeak = _is.read(this.vmPeak, 1, false);
        this.vmSize = _is.read(this.vmSize, 2, false);
        this.vmHWM = _is.read(this.vmHWM, 3, false);
        this.vmRSS = _is.read(this.vmRSS, 4, false);
        this.threadNum = _is.read(this.threadNum, 5, false);
        this.fProgressCPURate = _is.read(this.fProgressCPURate, 6, false);
        this.sRunPath = _is.readString(7, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.nPid, 0);
        _os.write(this.vmPeak, 1);
        _os.write(this.vmSize, 2);
        _os.write(this.vmHWM, 3);
        _os.write(this.vmRSS, 4);
        _os.write(this.threadNum, 5);
        _os.write(this.fProgressCPURate, 6);
        // A null path is left out of the stream entirely, while every numeric field is always
        // written.
        if (this.sRunPath != null) {
            _os.write(this.sRunPath, 7);
        }
        _os.resumePrecision();
    }

    public ProcessMonitorInfo(long nPid, int vmPeak, int vmSize, int vmHWM, int vmRSS, int threadNum, float fProgressCPURate, String sRunPath) {
        this.nPid = nPid;
        this.vmPeak = vmPeak;
        this.vmSize = vmSize;
        this.vmHWM = vmHWM;
        this.vmRSS = vmRSS;
        this.threadNum = threadNum;
        this.fProgressCPURate = fProgressCPURate;
        this.sRunPath = sRunPath;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public ProcessMonitorInfo() {
    }
}
