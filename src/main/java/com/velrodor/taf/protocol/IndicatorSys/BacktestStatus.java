/*
 * Encodes a backtest status record as three ints at tags 1, 2 and 3, read and written in the same
 * order. None of the fields is a reference, so writeTo emits all three on every call and needs no
 * null checks.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 回测状态
 */
public final class BacktestStatus extends JceStruct {
    public int id = 0;
    public int iIndexId = 0;
    public int status = 0;

    public BacktestStatus() {
    }

    public BacktestStatus(int id, int iIndexId, int status) {
        this.id = id;
        this.iIndexId = iIndexId;
        this.status = status;
    }

    /**
     * These tags must stay aligned with writeTo. If tags 2 and 3 were swapped on only one side,
     * the status value would be decoded into iIndexId.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        id = jceInputStream.read(id, 1, false);
        iIndexId = jceInputStream.read(iIndexId, 2, false);
        status = jceInputStream.read(status, 3, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(id, 1);
        jceOutputStream.write(iIndexId, 2);
        jceOutputStream.write(status, 3);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
