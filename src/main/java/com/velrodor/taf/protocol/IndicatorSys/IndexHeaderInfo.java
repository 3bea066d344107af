/*
 * Message header that wraps an IndexClientInfo. It is used as the stHeader field of
 * IndexDirTreeReq and IndexHeartReq. Only stClient is encoded, at tag 1.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 消息头
 */
public final class IndexHeaderInfo extends JceStruct {

    /**
     * 客户端信息
     */
    public IndexClientInfo stClient = null;

    public IndexHeaderInfo() {
    }

    public IndexHeaderInfo(IndexClientInfo stClient) {
        this.stClient = stClient;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The client info is decoded with the static cache_stClient as its template, and the
        // result is cast back to IndexClientInfo.
        this.stClient = (IndexClientInfo) _is.read(cache_stClient, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // With a null stClient no field is written, so the header is encoded with an empty body.
        if (null != this.stClient) {
            _os.write(this.stClient, 1);
        }
        _os.resumePrecision();
    }

    public static IndexClientInfo cache_stClient = new IndexClientInfo();
}
