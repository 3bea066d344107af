/*
 * Returns the server list as an array of HServerConfig at tag 0, plus the latest list MD5 at tag
 * 1. readFrom decodes the array through a one-element prototype, and writeTo leaves out either
 * field when it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 服务列表
 *
 */
public final class HServerListRsp extends JceStruct {
    /**
     * Element template for tag 0; the static block fills it with a default HServerConfig so the
     * stream knows the element type.
     */
    public static HServerConfig[] cache_vSvr = new HServerConfig[1];
    static {
        cache_vSvr[0] = new HServerConfig();
    }
    /**
     * 服务列表
     */
    public HServerConfig[] vSvr = null;


    /**
     * 最新服务列表MD5
     */
    public String sMD5 = "";


    public HServerListRsp() {

    }

    public HServerListRsp(HServerConfig[] vSvr, String sMD5) {
        this.vSvr = vSvr;
        this.sMD5 = sMD5;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The decoded elements are HServerConfig records whose own tags 0 to 7 are nested inside
        // this tag 0.
        this.vSvr = _is.read(cache_vSvr, 0, false);
        this.sMD5 = _is.readString(1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.vSvr != null) {
            _os.write(this.vSvr, 0);
        }
        if (this.sMD5 != null) {
            _os.write(this.sMD5, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
