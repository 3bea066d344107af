/*
 * Per-day breakdown of the highest limit move. It holds two time values and a rate of closing at
 * limit-down. It also holds three count-and-ratio pairs: boards opened, closing at limit-down, and
 * closing at limit-up. All nine fields are primitives on optional tags 0 to 8, written every time
 * and read with the current value as fallback. Counts and ratios are stored independently: a count
 * of 3 with a ratio of 0.25 is kept exactly as given, and no value here is derived from another.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 最高涨停到尾盘跌停的数量，比率等等
 */
public final class FOpenBoardDetail extends JceStruct {
    /**
     * 最高涨停出现时间
     */
    public int iZDTTime = 0;
    /**
     * 最高涨停开板时间
     */
    public int iZDTOpenTime = 0;
    /**
     * 到收盘跌停百分比
     */
    public double dLowRatio = 0.0;
    /**
     * 开板数
     */
    public long lFirstZDTVol = 0;
    /**
     * 开板占比
     */
    public double dFirstZDTRatio = 0.0;
    /**
     * 尾盘跌停总数
     */
    public long lLastZDTVol = 0;
    /**
     * 尾盘跌停占比
     */
    public double dLastZDTRatio = 0.0;
    /**
     * 尾盘涨停总数
     */
    public long lHighZDTVol = 0;
    /**
     * 尾盘涨停占比
     */
    public double dHighZDTRatio = 0.0;

    public FOpenBoardDetail() {
    }

    public FOpenBoardDetail(int iZDTTime, int iZDTOpenTime, double dLowRatio, long lFirstZDTVol, double dFirstZDTRatio, long lLastZDTVol, double dLastZDTRatio, long lHighZDTVol, double dHighZDTRatio) {
        this.iZDTTime = iZDTTime;
        this.iZDTOpenTime = iZDTOpenTime;
        this.dLowRatio = dLowRatio;
        this.lFirstZDTVol = lFirstZDTVol;
        this.dFirstZDTRatio = dFirstZDTRatio;
        this.lLastZDTVol = lLastZDTVol;
        this.dLastZDTRatio = dLastZDTRatio;
        this.lHighZDTVol = lHighZDTVol;
        this.dHighZDTRatio = dHighZDTRatio;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        // Pairs with readResumePrecision below; the restored value is kept for the next writeTo.
        _is_.saveResetPrecision();

        // Tags must match those in writeTo field by field, because the decoder finds each value by
        // tag number rather than by position.
        this.iZDTTime = _is_.read(this.iZDTTime, 0, false);

        this.iZDTOpenTime = _is_.read(this.iZDTOpenTime, 1, false);

        this.dLowRatio = _is_.read(this.dLowRatio, 2, false);

        // The counts are longs on tags 3, 5 and 7, while the ratios between them are doubles;
        // changing a field's Java type changes how its tag is encoded.
        this.lFirstZDTVol = _is_.read(this.lFirstZDTVol, 3, false);

        this.dFirstZDTRatio = _is_.read(this.dFirstZDTRatio, 4, false);

        this.lLastZDTVol = _is_.read(this.lLastZDTVol, 5, false);

        this.dLastZDTRatio = _is_.read(this.dLastZDTRatio, 6, false);

        this.lHighZDTVol = _is_.read(this.lHighZDTVol, 7, false);

        this.dHighZDTRatio = _is_.read(this.dHighZDTRatio, 8, false);
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        _os_.savePrecision(_jce_double_precision_);
        // Tags 0 to 8 are written in declaration order, and each field keeps the same number that
        // readFrom uses.
        _os_.write(this.iZDTTime, 0);

        _os_.write(this.iZDTOpenTime, 1);

        _os_.write(this.dLowRatio, 2);

        _os_.write(this.lFirstZDTVol, 3);

        _os_.write(this.dFirstZDTRatio, 4);

        _os_.write(this.lLastZDTVol, 5);

        _os_.write(this.dLastZDTRatio, 6);

        _os_.write(this.lHighZDTVol, 7);

        _os_.write(this.dHighZDTRatio, 8);
        _os_.resumePrecision();
    }
}
