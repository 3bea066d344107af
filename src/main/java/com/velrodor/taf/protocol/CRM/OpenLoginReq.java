/*
 * Describes a third-party login request: an OpenInfo, an ExInfo, a ClientInfo and two int fields
 * under tags 0 to 4. readFrom reads the nested structs through static cache_ instances shared by
 * every OpenLoginReq and casts each result. Only tag 0 is read with the flag true. writeTo always
 * writes tag 0 and both ints, and skips the ExInfo and ClientInfo when they are null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 第三方授权登陆接口请求
 * 
 */
public final class OpenLoginReq extends JceStruct {

    /**
     * 第三方授权获得的调用信息
     */
    public OpenInfo stOpenInfo = null;

    /**
     * 客户端类型
     */
    public int stClientType = 0;

    /**
     * 扩展信息
     */
    public ExInfo stExInfo = null;

    /**
     * 客户端信息
     */
    public ClientInfo stClient = null;

    /**
     * 注册渠道
     */
    public int iRegChannel = 0;

    public OpenLoginReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();

        // stOpenInfo is the only field read with the flag true. On an instance from the
        // no-argument constructor it stays null until readFrom assigns it.
        this.stOpenInfo = (OpenInfo) _is.read(cache_stOpenInfo, 0, true);
        this.stClientType = _is.read(this.stClientType, 1, false);
        this.stExInfo = (ExInfo) _is.read(cache_stExInfo, 2, false);
        this.stClient = (ClientInfo) _is.read(cache_stClient, 3, false);
        this.iRegChannel = _is.read(this.iRegChannel, 4, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        _os.write(this.stOpenInfo, 0);
        _os.write(this.stClientType, 1);
        if (null != this.stExInfo) {
            _os.write(this.stExInfo, 2);
        }
        if (null != this.stClient) {
            _os.write(this.stClient, 3);
        }
        _os.write(this.iRegChannel, 4);
        _os.resumePrecision();
    }

    public OpenLoginReq(OpenInfo stOpenInfo, int stClientType, ExInfo stExInfo, ClientInfo stClient, int iRegChannel) {
        this.stOpenInfo = stOpenInfo;
        this.stClientType = stClientType;
        this.stExInfo = stExInfo;
        this.stClient = stClient;
        this.iRegChannel = iRegChannel;
    }
    /**
     * These static objects are passed to read on every readFrom of any OpenLoginReq, so all
     * instances share them. They are public and mutable.
     */
    public static OpenInfo cache_stOpenInfo = new OpenInfo();
    public static int cache_stClientType = 0;
    public static ExInfo cache_stExInfo = new ExInfo();
    public static ClientInfo cache_stClient = new ClientInfo();

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
