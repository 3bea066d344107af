/*
 * Wraps a single optional array of SIndexConf under tag 1 and encodes it in the JCE tagged format,
 * writing nothing when the array is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 分组配置列表
 */
public final class SCategoryConfList extends JceStruct {


    /**
     填充信息
     */

    public SIndexConf[] vData = null;


    public SCategoryConfList() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.vData != null) {
            _os.write(this.vData, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The static one-element cache_vData is passed only as a template for the element type.
        // The cast relies on the stream building an SIndexConf array from it.
        this.vData = (SIndexConf[]) _is.read(cache_vData, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public SCategoryConfList(SIndexConf[] vData) {
        this.vData = vData;
    }

    public static SIndexConf[] cache_vData = new SIndexConf[1];

    static {
        cache_vData[0] = new SIndexConf();
    }
}
