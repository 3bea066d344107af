/*
 * Requests an index download with a header at tag 0 and a user string at tag 1. Like
 * AddBacktestReq, its tags start at 0, and it decodes the header through its own static
 * IndexHeaderInfo sample.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 下载指标请求
 */
public final class DownloadIndexReq extends JceStruct {
    public IndexHeaderInfo stHeader = null;
    public String sUser = "";

    public DownloadIndexReq() {
    }

    public DownloadIndexReq(IndexHeaderInfo stHeader, String sUser) {
        this.stHeader = stHeader;
        this.sUser = sUser;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        stHeader = (IndexHeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        sUser = jceInputStream.readString(1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // Skipping a null header leaves tag 0 out of the stream, and readFrom requests that tag
        // with required set to false.
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        if (sUser != null) {
            jceOutputStream.write(sUser, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
}
