/*
 * Groups the two parts of one Hong Kong rights-and-interest entry: a dividend and share record on
 * tag 0 and a spin-off or merger record on tag 1. Each part is optional, decoded through its own
 * static sample instance and skipped on write when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 港股通权息信息
 */
public final class HGGTQXInfo extends JceStruct {

    /**
     * 分红送股
     */
    public HGGTDividendShare stShare = null;

    /**
     * 合并拆分
     */
    public HGGTSpinOffMerger stSpinOffMerge = null;

    public HGGTQXInfo() {
    }

    public HGGTQXInfo(HGGTDividendShare stShare, HGGTSpinOffMerger stSpinOffMerge) {
        this.stShare = stShare;
        this.stSpinOffMerge = stSpinOffMerge;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Both nested reads pass shared static samples and cast the results back to their concrete
        // types.
        this.stShare = (HGGTDividendShare) _is.read(cache_stShare, 0, false);
        this.stSpinOffMerge = (HGGTSpinOffMerger) _is.read(cache_stSpinOffMerge, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Null parts are left out independently, so an entry may carry only the dividend part,
        // only the merger part, or neither.
        if (stShare != null) {
            _os.write(stShare, 0);
        }
        if (stSpinOffMerge != null) {
            _os.write(stSpinOffMerge, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /** 缓存 HGGTDividendShare */
    public static HGGTDividendShare cache_stShare = new HGGTDividendShare();

    /** 缓存 HGGTSpinOffMerger */
    public static HGGTSpinOffMerger cache_stSpinOffMerge = new HGGTSpinOffMerger();
}
