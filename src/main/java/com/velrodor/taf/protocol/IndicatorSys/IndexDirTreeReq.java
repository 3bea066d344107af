/*
 * Request for the directory-tree nodes under a parent id, carrying the common IndexHeaderInfo
 * header. The header is encoded at tag 0 and pid at tag 1, and readFrom and writeTo follow the
 * same order.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取树形目录结构
 */
public final class IndexDirTreeReq extends JceStruct {

    /**
     * 消息头
     */
    public IndexHeaderInfo stHeader = null;
    /**
     * 父节点id
     */
    public int pid = 0;

    public IndexDirTreeReq() {
    }

    public IndexDirTreeReq(IndexHeaderInfo stHeader, int pid) {
        this.stHeader = stHeader;
        this.pid = pid;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The header is decoded with the static cache_stHeader as its type template, and the
        // result is cast back to IndexHeaderInfo.
        this.stHeader = (IndexHeaderInfo) _is.read(cache_stHeader, 0, false);
        this.pid = _is.read(pid, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null header leaves tag 0 out of the request. pid is written every time, even when 0.
        if (null != this.stHeader) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.pid, 1);
        _os.resumePrecision();
    }

    public static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
}
