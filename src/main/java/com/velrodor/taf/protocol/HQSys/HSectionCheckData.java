/*
 * Describes a check value for one section of data: lBeginDate and lEndDate bounds and an MD5
 * string, as JCE tags 0, 1 and 2. Both longs are always written, and the string is written only
 * when it is not null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 段校验数据
 *
 */
public final class HSectionCheckData extends JceStruct {
    /**
     * 起始偏移
     */
    public long lBeginDate = 0L;


    /**
     * 结束偏移
     */
    public long lEndDate = 0L;


    /**
     * md5
     */
    public String sMD5 = "";


    public HSectionCheckData() {

    }

    public HSectionCheckData(long lBeginDate, long lEndDate, String sMD5) {
        this.lBeginDate = lBeginDate;
        this.lEndDate = lEndDate;
        this.sMD5 = sMD5;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Absent optional tags keep the current values, so a fresh instance that reads input
        // without tags 0 and 1 leaves both bounds at 0.
        this.lBeginDate = _is.read(this.lBeginDate, 0, false);
        this.lEndDate = _is.read(this.lEndDate, 1, false);
        this.sMD5 = _is.readString(2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.lBeginDate, 0);
        _os.write(this.lEndDate, 1);
        // A null sMD5 writes no tag 2; a reader then sees the checksum as absent.
        if (this.sMD5 != null) {
            _os.write(this.sMD5, 2);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
