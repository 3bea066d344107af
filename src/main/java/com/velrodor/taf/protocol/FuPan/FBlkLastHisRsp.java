/*
 * Response message wrapping an array of FStockLastHisData records under tag 0, with readFrom and
 * writeTo as mirror images. A null vecData is skipped on write, and the precision setting is saved
 * before the field and restored after it.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkLastHisRsp extends JceStruct {

    /**
     * Static one-element prototype used to tell the stream the element type of tag 0.
     */
    public static FStockLastHisData[] cache_vecData = new FStockLastHisData[1];
    static {
        cache_vecData[0] = new FStockLastHisData();
    }
    // 个股K线数据
    public FStockLastHisData[] vecData = null;

    public FBlkLastHisRsp() {
    }

    public FBlkLastHisRsp(FStockLastHisData[] vecData) {
        this.vecData = vecData;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        vecData = (FStockLastHisData[]) _is.read(cache_vecData, 0, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != vecData) {
            _os.write(vecData, 0);
        }
        _os.resumePrecision();
    }
}
