/*
 * Asks for one page of a user's orders. The user name is required under tag 0, and optional
 * filters for bus type, status, offset, page size and a list of bus types follow under tags 1 to
 * 5. The four int filters are always written, 0 included, while the stBusType array is written
 * only when it is not null.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserOrderV2Req extends JceStruct {
    public static int[] cache_stBusType;

    public String sUserName = "";
    public int iBusType = 0;
    public int iStatus = 0;
    public int iOffset = 0;
    public int iPagesize = 0;
    public int[] stBusType = null;

    public GetUserOrderV2Req() {
    }

    public GetUserOrderV2Req(String sUserName, int iBusType, int iStatus, int iOffset, int iPagesize, int[] stBusType) {
        this.sUserName = sUserName;
        this.iBusType = iBusType;
        this.iStatus = iStatus;
        this.iOffset = iOffset;
        this.iPagesize = iPagesize;
        this.stBusType = stBusType;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        jceis.saveResetPrecision();
        sUserName = jceis.readString(0, true);
        iBusType = jceis.read(iBusType, 1, false);
        iStatus = jceis.read(iStatus, 2, false);
        iOffset = jceis.read(iOffset, 3, false);
        iPagesize = jceis.read(iPagesize, 4, false);
        // cache_stBusType, a one-element array holding 0, is the sample for this int array read.
        // The single iBusType and the stBusType array are separate fields under tags 1 and 5.
        stBusType = jceis.read(cache_stBusType, 5, false);
        _jce_double_precision_ = jceis.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.savePrecision(_jce_double_precision_);
        jceos.write(sUserName, 0);
        jceos.write(iBusType, 1);
        jceos.write(iStatus, 2);
        jceos.write(iOffset, 3);
        jceos.write(iPagesize, 4);
        if (null != stBusType) {
            jceos.write(stBusType, 5);
        }
        jceos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_stBusType = new int[1];
        cache_stBusType[0] = 0;
    }
}
