/*
 * Pairs a badge type code with a description and serializes them as JCE tag 0, a short, and tag 1,
 * a string.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 角标信息
 **/
public final class TagInfo extends JceStruct {
    /**
     * 角标类型
     **/
    public short shtType = 0;

    /**
     * 描述
     **/
    public String sDesc = "";

    public TagInfo() {
    }

    public TagInfo(short shtType, String sDesc) {
        this.shtType = shtType;
        this.sDesc = sDesc;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Precision is reset here and the stream's value is kept in _jce_double_precision_ for
        // writeTo to restore.
        _is.saveResetPrecision();
        this.shtType = _is.read(this.shtType, 0, false);
        this.sDesc = _is.readString(1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.shtType, 0);
        // A null sDesc is left out, so only tag 0 is written; the short type is always written.
        if (this.sDesc != null) {
            _os.write(this.sDesc, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
