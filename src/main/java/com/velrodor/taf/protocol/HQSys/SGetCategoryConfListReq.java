/*
 * Request carrying optional client info under tag 0 and a required category type under tag 1,
 * encoded in the JCE tagged format.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 获取分组数据的请求包
 */
public final class SGetCategoryConfListReq extends JceStruct {


    /**
     用户相关信息
     */

    public ClientInfo stClientInfo = null;

    /**
     分组的类型
     */

    public int eType = 0;


    public SGetCategoryConfListReq() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Tag 0 is left out when stClientInfo is null. eType is written on every call, since
        // readFrom requires it.
        if (this.stClientInfo != null) {
            _os.write(this.stClientInfo, 0);
        }

        _os.write(this.eType, 1);
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The static cache_stClientInfo is only a template for decoding the nested ClientInfo. Tag
        // 1 is then read with the required flag set.
        this.stClientInfo = (ClientInfo) _is.read(cache_stClientInfo, 0, false);
        this.eType = _is.read(this.eType, 1, true);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public SGetCategoryConfListReq(ClientInfo stClientInfo, int eType) {
        this.stClientInfo = stClientInfo;
        this.eType = eType;
    }

    public static ClientInfo cache_stClientInfo = new ClientInfo();
    public static int cache_eType = 0;
}
