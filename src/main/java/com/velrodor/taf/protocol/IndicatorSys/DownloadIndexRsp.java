/*
 * Returns downloaded index details as one IndexDetail array at tag 1. The array is left out on
 * write when null. On read it is decoded through a one-element static sample, and the result is
 * cast to IndexDetail[].
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 下载指标响应
 */
public final class DownloadIndexRsp extends JceStruct {
    public IndexDetail[] vIndexDetail = null;

    public DownloadIndexRsp() {
    }

    public DownloadIndexRsp(IndexDetail[] vIndexDetail) {
        this.vIndexDetail = vIndexDetail;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        vIndexDetail = (IndexDetail[]) jceInputStream.read(cache_vIndexDetail, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (vIndexDetail != null) {
            jceOutputStream.write(vIndexDetail, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static one-element sample shared by every instance and passed to read for tag 1.
     */
    public static IndexDetail[] cache_vIndexDetail = new IndexDetail[]{new IndexDetail()};
}
