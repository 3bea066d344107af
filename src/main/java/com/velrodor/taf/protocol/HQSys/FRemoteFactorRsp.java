/*
 * Encodes a factor reply: an int type at tag 0, an int array at tag 1, a long at tag 2, a boolean
 * at tag 3 and another long at tag 4. All tags are optional on read, and the array is the only
 * field skipped on write when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FRemoteFactorRsp extends JceStruct{

    public int iType = 0;

    /**
     * Single-element template array that tells the reader to decode tag 1 as an int array.
     */
    public static int cache_vecDate[];
    static {
        cache_vecDate = new int[1];
        cache_vecDate[0] = 0;
    }
    public int[] vecDate = null;

    public long lRefreshTime = 0;

    /**
     * Defaults to true, and because readFrom passes the current value as the default, a reply
     * without tag 3 decodes with bReLoad still true on a new object.
     */
    public boolean bReLoad = true;

    public long lLoadTime = 0;

    public FRemoteFactorRsp() {
    }

    @Override
    public void display(StringBuilder tmpSb, int level) {
        
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        iType = jceInputStream.read(iType, 0, false);
        vecDate = jceInputStream.read(cache_vecDate, 1, false);
        lRefreshTime = jceInputStream.read(lRefreshTime, 2, false);
        bReLoad = jceInputStream.read(bReLoad, 3, false);
        lLoadTime = jceInputStream.read(lLoadTime, 4, false);

        _jce_double_precision_ = jceInputStream.readResumePrecision();     
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(iType, 0);
        if (vecDate != null) {
            jceOutputStream.write(vecDate, 1);
        }
        jceOutputStream.write(lRefreshTime, 2);
        jceOutputStream.write(bReLoad, 3);
        jceOutputStream.write(lLoadTime, 4);
        jceOutputStream.resumePrecision();        
    }

    public FRemoteFactorRsp(int iType, int[] vecDate, long lRefreshTime, boolean bReLoad, long lLoadTime) {
        this.iType = iType;
        this.vecDate = vecDate;
        this.lRefreshTime = lRefreshTime;
        this.bReLoad = bReLoad;
        this.lLoadTime = lLoadTime;
    }
}
