/*
 * Decodes a ranking reply whose only field, an array of rank entries, sits at JCE tag 1. Tag 0 is
 * used by neither read nor write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 排名返回
 *
 */
@SuppressWarnings("all")
public final class HZHRankRsp extends JceStruct {
    // 排行数据
    public HZHRankData vRank[] = null;

    public HZHRankRsp() {
    }

    public HZHRankRsp(HZHRankData[] vRank) {
        this.vRank = vRank;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public static HZHRankData[] cache_vRank;

    static {
        // The single-element template gives the stream the element type for the tag-1 array; the
        // decoded length comes from the stream.
        cache_vRank = new HZHRankData[1];
        cache_vRank[0] = new HZHRankData();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vRank = (HZHRankData[]) _is.read(cache_vRank, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null array is not written, so the reader finds no tag 1.
        if (this.vRank != null) {
            _os.write(this.vRank, 1);
        }
        _os.resumePrecision();
    }

}
