/*
 * Monitoring request that pairs the common header at tag 0 with a permission key string at tag 1.
 * Both are optional on read, and writeTo omits either one when it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求系统量监控信息
 */
public final class HSysMonitorReq extends JceStruct {

    static public HeaderInfo cache_stHeader;

    /**
     * 公共请求包头
     */
    public HeaderInfo stHeader = null;

    /**
     * 权限key串
     */
    public String sPermissionKey = "";

    static {
        // This prototype header is passed to the reader so it knows which struct to decode at tag
        // 0.
        cache_stHeader = new HeaderInfo();
    }

    public HSysMonitorReq() {
    }

    public HSysMonitorReq(HeaderInfo stHeader, String sPermissionKey) {
        this.stHeader = stHeader;
        this.sPermissionKey = sPermissionKey;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    public void readFrom(JceInputStream _is_) {
        _is_.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is_.read(cache_stHeader, 0, false);
        this.sPermissionKey = _is_.readString(1, false);
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        _os_.savePrecision(_jce_double_precision_);
        if (null != this.stHeader) {
            _os_.write(this.stHeader, 0);
        }
        // Skipping a null key leaves tag 1 absent from the output instead of writing any string
        // for it.
        if (null != this.sPermissionKey) {
            _os_.write(this.sPermissionKey, 1);
        }
        _os_.resumePrecision();
    }

}
