/*
 * Holds a module ID plus a start and an end time as a JceStruct under tags 0 to 2. All three are
 * read with the flag true and written on every call, since none can be null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 模块
 * 
 */
public final class ModuleInfo extends JceStruct {

    /**
     * 模块ID
     */
    public int iModuleID = 0;

    /**
     * 关注开始时间
     */
    public long iStartTime = 0;

    /**
     * 关注结束时间
     */
    public long iEndTime = 0;

    public ModuleInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();

        // Fields are read in ascending tag order, matching the order writeTo emits them.
        this.iModuleID = _is.read(this.iModuleID, 0, true);
        this.iStartTime = _is.read(this.iStartTime, 1, true);
        this.iEndTime = _is.read(this.iEndTime, 2, true);
        // The precision returned here is what writeTo later passes to savePrecision.
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        _os.write(this.iModuleID, 0);
        _os.write(this.iStartTime, 1);
        _os.write(this.iEndTime, 2);
        _os.resumePrecision();
    }

    public ModuleInfo(int iModuleID, long iStartTime, long iEndTime) {
        this.iModuleID = iModuleID;
        this.iStartTime = iStartTime;
        this.iEndTime = iEndTime;
    }
    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
