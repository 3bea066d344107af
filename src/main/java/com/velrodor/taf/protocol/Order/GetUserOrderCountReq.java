/*
 * Asks how many orders one user has. The user name is required under tag 0, followed by three
 * optional filters: an int array of statuses, an iIsContainFree int and a client type int. On
 * write, the status array is dropped when null, while the two ints are always written, 0 included.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserOrderCountReq extends JceStruct {
    public static int[] cache_stStatus;
    public static int cache_iClientType;

    public String sUserName = "";
    public int[] stStatus = null;
    public int iIsContainFree = 0;
    public int iClientType = 0;

    public GetUserOrderCountReq() {
    }

    public GetUserOrderCountReq(String sUserName, int[] stStatus, int iIsContainFree, int iClientType) {
        this.sUserName = sUserName;
        this.stStatus = stStatus;
        this.iIsContainFree = iIsContainFree;
        this.iClientType = iClientType;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        jceis.saveResetPrecision();
        sUserName = jceis.readString(0, true);
        // cache_stStatus, a one-element array holding 0, is the sample for this optional int
        // array. stStatus stays null on a struct built by the no-argument constructor.
        stStatus = jceis.read(cache_stStatus, 1, false);
        iIsContainFree = jceis.read(iIsContainFree, 2, false);
        iClientType = jceis.read(iClientType, 3, false);
        _jce_double_precision_ = jceis.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        jceos.savePrecision(_jce_double_precision_);
        jceos.write(sUserName, 0);
        if (null != stStatus) {
            jceos.write(stStatus, 1);
        }
        jceos.write(iIsContainFree, 2);
        jceos.write(iClientType, 3);
        jceos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_stStatus = new int[1];
        cache_stStatus[0] = 0;
        cache_iClientType = 0;
    }
}
