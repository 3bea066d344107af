/*
 * Two counts for one time point, limit-ups and boards opened, encoded as optional int tags 0 and
 * 1. Both are always written, and readFrom falls back to the current value when a tag is absent.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 开板当日
 */
public final class FOpenBoardCurrent extends JceStruct {
    /**
     * 当日涨停数
     */
    public int iZTNum = 0;
    /**
     * 当日开板数
     */
    public int iOpenZTNum = 0;

    public FOpenBoardCurrent() {
    }

    public FOpenBoardCurrent(int iZTNum, int iOpenZTNum) {
        this.iZTNum = iZTNum;
        this.iOpenZTNum = iOpenZTNum;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        _is_.saveResetPrecision();

        // When the tag is missing the field keeps whatever it held, which is 0 on a freshly built
        // object.
        this.iZTNum = _is_.read(this.iZTNum, 0, false);

        this.iOpenZTNum = _is_.read(this.iOpenZTNum, 1, false);
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        _os_.savePrecision(_jce_double_precision_);
        // Ints are written even when 0, so a reader receives explicit zeros rather than absent
        // tags.
        _os_.write(this.iZTNum, 0);

        _os_.write(this.iOpenZTNum, 1);
        _os_.resumePrecision();
    }
}
