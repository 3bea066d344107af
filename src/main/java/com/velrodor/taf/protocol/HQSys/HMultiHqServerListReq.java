/*
 * Wraps a single HeaderInfo at tag 0 as the whole content of a server-list request.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取行情多地址服务请求结构
 */
public final class HMultiHqServerListReq extends JceStruct {
    /**
     * 头结构
     */
    public HeaderInfo stHeader = null;

    public HMultiHqServerListReq() {
    }

    public HMultiHqServerListReq(HeaderInfo stHeader) {
        this.stHeader = stHeader;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision();
        // This read passes true as its third argument, where every other field read in these files
        // passes false. writeTo writes the header without a null check.
        stHeader = (HeaderInfo) ois.read(cache_stHeader, 0, true);
        this._jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(this._jce_double_precision_);
        oos.write(stHeader, 0);
        oos.resumePrecision();
    }

    /**
     * The static HeaderInfo is the decode template shared by all instances.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();
}
