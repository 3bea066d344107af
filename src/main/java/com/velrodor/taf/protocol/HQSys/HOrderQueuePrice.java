/*
 * Per-price summary of a queue: price, summed volume, a count of larger orders, the total order
 * count and a status. All are scalars on tags 0 to 4, with no nested structs.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderQueuePrice extends JceStruct {

    // 委托价格
    public double dPrice = 0.0;
    // 委托汇总量
    public long lSumVol = 0L;
    // 订单较大笔数
    public long lBigVol = 0L;
    // 订单总笔数
    public long lTotalOrder = 0L;
    // 委托单状态
    // __JCE_OPTIONAL
    public int eStatus = 0;

    public HOrderQueuePrice() {
    }

    public HOrderQueuePrice(double dPrice, long lSumVol, long lBigVol, long lTotalOrder, int eStatus) {
        this.dPrice = dPrice;
        this.lSumVol = lSumVol;
        this.lBigVol = lBigVol;
        this.lTotalOrder = lTotalOrder;
        this.eStatus = eStatus;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Every tag is read as optional with the current value as fallback, so a partial message
        // fills only the fields it carries.
        this.dPrice = _is.read(dPrice, 0, false);
        this.lSumVol = _is.read(lSumVol, 1, false);
        this.lBigVol = _is.read(lBigVol, 2, false);
        this.lTotalOrder = _is.read(lTotalOrder, 3, false);
        this.eStatus = _is.read(eStatus, 4, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The saved precision wraps the write of dPrice on tag 0. All five fields are written even
        // when zero.
        _os.savePrecision(_jce_double_precision_);
        _os.write(dPrice, 0);
        _os.write(lSumVol, 1);
        _os.write(lBigVol, 2);
        _os.write(lTotalOrder, 3);
        _os.write(eStatus, 4);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

    public static int cache_eStatus = 0;
}
