/*
 * Response message holding an array of block records together with the data date and the block
 * update time, under tags 0 to 2. readFrom and writeTo use matching tags; a null vecData is left
 * out of the output, while iDate and lBlkUpdteTime are always written.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkCurrentRsp extends JceStruct {

    /**
     * One-element array whose single instance, filled in by the static block before any read,
     * serves as the prototype for decoding tag 0 as an FBlockZTData array.
     */
    public static FBlockZTData[] cache_vecData = new FBlockZTData[1];
    static {
        cache_vecData[0] = new FBlockZTData();
    }
    // 当日板块数据, 为空代表数据无更新
    public FBlockZTData[] vecData = null;

    // 数据日期
    public int iDate = 0;

    // 数据板块更新时间
    public long lBlkUpdteTime = 0l;

    public FBlkCurrentRsp() {
    }

    public FBlkCurrentRsp(FBlockZTData[] vecData, int iDate, long lBlkUpdteTime) {
        this.vecData = vecData;
        this.iDate = iDate;
        this.lBlkUpdteTime = lBlkUpdteTime;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        vecData = (FBlockZTData[]) _is.read(cache_vecData, 0, false);
        iDate = _is.read(iDate, 1, false);
        lBlkUpdteTime = _is.read(lBlkUpdteTime, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != vecData) {
            _os.write(vecData, 0);
        }
        _os.write(iDate, 1);
        _os.write(lBlkUpdteTime, 2);
        _os.resumePrecision();
    }
}
