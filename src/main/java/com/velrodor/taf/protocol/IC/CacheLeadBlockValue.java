/*
 * Wraps one SLeadBlkInfo as a cache value and serializes it as JCE tag 1, read with the flag set
 * to true.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 增量同步缓存使用的Value
 **/
public final class CacheLeadBlockValue extends JceStruct {
    /**
     * 领涨板块信息
     **/
    public SLeadBlkInfo sLeadBlkInfo = null;

    public CacheLeadBlockValue() {
    }

    public CacheLeadBlockValue(SLeadBlkInfo sLeadBlkInfo) {
        this.sLeadBlkInfo = sLeadBlkInfo;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The static prototype cache_sLeadBlkInfo is handed to read for tag 1, and the result is
        // cast back to SLeadBlkInfo.
        this.sLeadBlkInfo = (SLeadBlkInfo) _is.read(cache_sLeadBlkInfo, 1, true);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Precondition: sLeadBlkInfo should be set before writeTo, because it is written without
        // the null check the nested fields in SysMonitorInfo get.
        _os.write(this.sLeadBlkInfo, 1);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public static SLeadBlkInfo cache_sLeadBlkInfo;

    static {
        cache_sLeadBlkInfo = new SLeadBlkInfo();
    }

}
