package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockAHListReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_eColumn = 0;
    public static int cache_eSort = 0;
    public int eColumn = 0;
    public int eSort = 0;
    public HeaderInfo stHeader = null;
    public short shtStartxh = 0;
    /**
     * Defaults to 100, so a request built with the no-arg constructor sends 100 at tag 2, and 100
     * is the fallback passed to the tag-2 read.
     */
    public short shtWantNum = 100;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        // Both values are shorts in the fields and are written as shorts, so nothing above 32767
        // can be carried.
        jceOutputStream.write(this.shtStartxh, 1);
        jceOutputStream.write(this.shtWantNum, 2);
        jceOutputStream.write(this.eColumn, 3);
        jceOutputStream.write(this.eSort, 4);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public HStockAHListReq(HeaderInfo stHeader, short shtStartxh, short shtWantNum, int eColumn, int eSort) {
        this.stHeader = stHeader;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.eColumn = eColumn;
        this.eSort = eSort;
    }

    public HStockAHListReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.shtStartxh = jceInputStream.read(this.shtStartxh, 1, false);
        this.shtWantNum = jceInputStream.read(this.shtWantNum, 2, false);
        this.eColumn = jceInputStream.read(this.eColumn, 3, false);
        this.eSort = jceInputStream.read(this.eSort, 4, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
