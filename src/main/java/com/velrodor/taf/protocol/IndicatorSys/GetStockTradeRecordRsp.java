/*
 * Holds the result of a stock-pick trade-history query: a trade count, a success rate, a total
 * return rate and an array of per-trade details. readFrom and writeTo use the same tags 1 to 4 in
 * the same order, so a field that is added or renumbered must change in both methods. The static
 * one-element detail array is handed to the reader as a sample of the element type.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *选股历史交易记录
 */
public final class GetStockTradeRecordRsp extends JceStruct {
    public int iTradeNum = 0;                 //交易次数
    public float fSuccessRate = 0;            //交易成功率
    public float fReturnRate = 0;             //交易总收益率
    public StockTradeRecordDetail vDetail[] = null;          //详细交易记录的列表

    public GetStockTradeRecordRsp() {
    }
    public void readFrom(JceInputStream _is) {
        // The value returned by readResumePrecision is kept in _jce_double_precision_ and handed
        // back to savePrecision in writeTo, so a precision setting read with the struct goes out
        // again on write.
        _is.saveResetPrecision();
        this.iTradeNum = _is.read(this.iTradeNum, 1, false);
        this.fSuccessRate = _is.read(this.fSuccessRate, 2, false);
        this.fReturnRate = _is.read(this.fReturnRate, 3, false);
        this.vDetail = (StockTradeRecordDetail[]) _is.read(cache_vDetail, 4, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.iTradeNum, 1);
        _os.write(this.fSuccessRate, 2);
        _os.write(this.fReturnRate, 3);
        // A null detail array is left out rather than written empty, so tag 4 is absent on the
        // wire. Tag 4 is read as optional.
        if (this.vDetail != null) {
            _os.write(this.vDetail, 4);
        }
        _os.resumePrecision();
    }
    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public GetStockTradeRecordRsp(int iTradeNum, float fSuccessRate, float fReturnRate, StockTradeRecordDetail vDetail[]) {
        this.iTradeNum = iTradeNum;
        this.fSuccessRate = fSuccessRate;
        this.fReturnRate = fReturnRate;
        this.vDetail = vDetail;
    }

    public static StockTradeRecordDetail cache_vDetail[];

    static {
        cache_vDetail = new StockTradeRecordDetail[1];
        cache_vDetail[0] = new StockTradeRecordDetail();
    }

}
