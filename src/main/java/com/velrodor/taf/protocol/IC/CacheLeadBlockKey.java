/*
 * Wraps the leading-block type used as a cache key and serializes it as a single JCE field at tag
 * 1, with no tag 0.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 增量同步缓存使用的Key
 **/
public final class CacheLeadBlockKey extends JceStruct {
    /**
     * 领涨板块类型(0:行业   1:地域 2:概念)
     **/
    public int iBlockType = 0;

    public CacheLeadBlockKey() {
    }

    public CacheLeadBlockKey(int iBlockType) {
        this.iBlockType = iBlockType;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Passes true for the flag that the optional fields in the other structs set to false;
        // writeTo always writes tag 1, so a key that has been written reads back.
        this.iBlockType = _is.read(this.iBlockType, 1, true);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.iBlockType, 1);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
