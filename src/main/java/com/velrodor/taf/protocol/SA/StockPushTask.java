/*
 * Describes a paged push job for one stock: a StockInfo at tag 0, a page number and page size at
 * tags 1 and 2, and a command string at tag 3. readFrom and writeTo walk the tags in the same
 * ascending order. The two longs are always written, while the object and string fields are left
 * out when null.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockPushTask extends JceStruct {
    public StockInfo stStockInfo = null;
    public long iPageNo = 0L;
    /**
     * A new instance asks for 1000 entries per page starting at page 0, and writeTo sends these
     * values as they are if they are never changed.
     */
    public long iPageSize = 1000L;
    public String sCmd = "";

    public StockPushTask() {
    }

    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        stStockInfo = (StockInfo) jceinputstream.read(cache_stStockInfo, 0, false);
        iPageNo = jceinputstream.read(iPageNo, 1, false);
        iPageSize = jceinputstream.read(iPageSize, 2, false);
        sCmd = jceinputstream.readString(3, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if (null != stStockInfo) {
            jceoutputstream.write(stStockInfo, 0);
        }
        jceoutputstream.write(iPageNo, 1);
        jceoutputstream.write(iPageSize, 2);
        if (null != sCmd) {
            jceoutputstream.write(sCmd, 3);
        }
        jceoutputstream.resumePrecision();
    }

    public StockPushTask(StockInfo stStockInfo, long iPageNo, long iPageSize, String sCmd) {
        this.stStockInfo = stStockInfo;
        this.iPageNo = iPageNo;
        this.iPageSize = iPageSize;
        this.sCmd = sCmd;
    }

    static {
        cache_stStockInfo = new StockInfo();
    }

    public static StockInfo cache_stStockInfo;
}
