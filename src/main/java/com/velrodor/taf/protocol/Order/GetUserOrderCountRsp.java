/*
 * Returns the order count for a user as three required fields: the return code iRet, the message
 * sMsg and the count iTotal, under tags 0 to 2.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *
 * 查询用户订单数量
 */
public final class GetUserOrderCountRsp extends JceStruct {
    public static int cache_iRet;

    public int iRet = 0;
    public String sMsg = "";
    public int iTotal = 0;

    public GetUserOrderCountRsp() {
    }

    public GetUserOrderCountRsp(int iRet, String sMsg, int iTotal) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.iTotal = iTotal;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        jceis.saveResetPrecision();
        iRet = jceis.read(iRet, 0, true);
        sMsg = jceis.readString(1, true);
        // iTotal is required too, so a reader expects the count in every response, 0 included, and
        // writeTo always provides it.
        iTotal = jceis.read(iTotal, 2, true);
        _jce_double_precision_ = jceis.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.savePrecision(_jce_double_precision_);
        jceos.write(iRet, 0);
        jceos.write(sMsg, 1);
        jceos.write(iTotal, 2);
        jceos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
