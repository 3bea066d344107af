/*
 * Request struct carrying a nested ClientInfo block plus an int id, a short period, a start
 * position and a wanted count, encoded as JCE tags 0 to 4. readFrom rebuilds the nested ClientInfo
 * through a shared static prototype. writeTo omits tag 0 when stClientInfo is null, which is the
 * no-arg constructor's default.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockAdjustmentReq extends JceStruct {

    /**
     * Static prototype passed to the nested struct read for type information; it is built once in
     * the static block and shared by all instances.
     */
    public static ClientInfo cache_stClientInfo;
    public ClientInfo stClientInfo;
    public int iFormulaId;
    public short shtPeriod;
    public long uiStartPos;
    public long uiWantNum;

    public StockAdjustmentReq() {
        this.stClientInfo = null;
        this.iFormulaId = 0;
        this.shtPeriod = 0;
        this.uiStartPos = 0;
        this.uiWantNum = 0;
    }

    static {
        cache_stClientInfo = new ClientInfo();
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stClientInfo = (ClientInfo) jceInputStream.read(cache_stClientInfo, 0, false);
        this.iFormulaId = jceInputStream.read(this.iFormulaId, 1, false);
        this.shtPeriod = jceInputStream.read(this.shtPeriod, 2, false);
        this.uiStartPos = jceInputStream.read(this.uiStartPos, 3, false);
        this.uiWantNum = jceInputStream.read(this.uiWantNum, 4, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // Only tag 0 is guarded, because the other four fields are primitives and always have a
        // value to write.
        if (this.stClientInfo != null) {
            jceOutputStream.write(this.stClientInfo, 0);
        }
        jceOutputStream.write(this.iFormulaId, 1);
        jceOutputStream.write(this.shtPeriod, 2);
        jceOutputStream.write(this.uiStartPos, 3);
        jceOutputStream.write(this.uiWantNum, 4);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public StockAdjustmentReq(ClientInfo stClientInfo, int iFormulaId, short shtPeriod, long uiStartPos, long uiWantNum) {
        this.stClientInfo = stClientInfo;
        this.iFormulaId = iFormulaId;
        this.shtPeriod = shtPeriod;
        this.uiStartPos = uiStartPos;
        this.uiWantNum = uiWantNum;
    }
}
