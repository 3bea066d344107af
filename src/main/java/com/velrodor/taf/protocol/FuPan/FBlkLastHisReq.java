/*
 * Request message with a header, a list of stock identifiers, a day count and a date, under tags 0
 * to 3. writeTo omits stHeader and vecStock when they are null and always writes iDayNum and
 * iDate, and readFrom decodes the same tags in the same order.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkLastHisReq extends JceStruct {

    public static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * Prototype array for tag 1; its single FStockUnique, created in the static block, gives the
     * reader the element type, and readFrom casts the decoded result back to FStockUnique[].
     */
    public static FStockUnique[] cache_vecStock = new FStockUnique[1];
    static {
        cache_vecStock[0] = new FStockUnique();
    }
    // 通信头
    public HeaderInfo stHeader = null;

    // 股票列表
    public FStockUnique[] vecStock = null;

    // 日K数量, 默认 5 , 代表昨天以及之前四天的日k
    public int iDayNum = 5;

    // 请求日期, 结合日K数量, 代表取这一天以及之前的日K, 默认 0 代表今天
    public int iDate = 0;

    public FBlkLastHisReq() {
    }

    public FBlkLastHisReq(HeaderInfo stHeader, FStockUnique[] vecStock, int iDayNum, int iDate) {
        this.stHeader = stHeader;
        this.vecStock = vecStock;
        this.iDayNum = iDayNum;
        this.iDate = iDate;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // Reads follow the tag numbers 0, 1, 2, 3, matching the order and tags used in writeTo.
        vecStock = (FStockUnique[]) _is.read(cache_vecStock, 1, false);
        iDayNum = _is.read(iDayNum, 2, false);
        iDate = _is.read(iDate, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != stHeader) {
            _os.write(stHeader, 0);
        }
        if (null != vecStock) {
            _os.write(vecStock, 1);
        }
        _os.write(iDayNum, 2);
        _os.write(iDate, 3);
        _os.resumePrecision();
    }
}
