/*
 * Requests rights-and-interest data for a list of dates, with an optional header on tag 0 and int
 * dates on tag 1. readFrom decodes both through static samples, and writeTo skips each field that
 * is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGGTQXReq extends JceStruct {

    public com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader = null;

    /**
     * 权息日期
     */
    public int[] vecDate = null;

    public HGGTQXReq() {
    }

    public HGGTQXReq(com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader, int[] vecDate) {
        this.stHeader = stHeader;
        this.vecDate = vecDate;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (com.velrodor.taf.protocol.HQSys.HeaderInfo) _is.read(cache_stHeader, 0, false);
        // Unlike HFinDataReq's stock list, the date array here is read as optional.
        this.vecDate = _is.read(cache_vecDate, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // The header and the date array each have their own null guard, so either can be left out.
        if (stHeader != null) {
            _os.write(stHeader, 0);
        }
        // A null vecDate sends no tag 1, while an empty array still goes through write.
        if (vecDate != null) {
            _os.write(vecDate, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /** 缓存 com.velrodor.taf.protocol.HQSys.HeaderInfo */
    public static com.velrodor.taf.protocol.HQSys.HeaderInfo cache_stHeader = new com.velrodor.taf.protocol.HQSys.HeaderInfo();

    /** 缓存 int */
    public static int[] cache_vecDate = new int[1];

    static {
        // Sets the one sample slot to 0, which a new int array already holds.
        cache_vecDate[0] = 0;
    }
}
