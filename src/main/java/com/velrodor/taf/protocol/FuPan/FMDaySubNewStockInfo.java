/*
 * Per-stock record with a StockInfo, two flags, an int and three doubles, serialized under tags 0
 * to 6. The tags follow the constructor's parameter order, not the field declaration order. So
 * stock is tag 0, bUnOpenNewStock is 1, bIsST is 2, nMaxConBoard is 3, and dNowPrice, dIncrease
 * and dTurnOver are 4 to 6. Only stock can be omitted on write, when it is null; every primitive
 * is always written.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMDaySubNewStockInfo extends JceStruct {
    public boolean bIsST;
    public boolean bUnOpenNewStock;
    /**
     * Static StockInfo prototype shared across instances. It is passed to the tag 0 read, whose
     * result is cast back to StockInfo.
     */
    public static StockInfo cache_stock = new StockInfo();
    public double dIncrease;
    public double dNowPrice;
    public double dTurnOver;
    public int nMaxConBoard;
    public StockInfo stock;

    public FMDaySubNewStockInfo() {
        this.stock = null;
        this.bUnOpenNewStock = false;
        this.bIsST = false;
        this.nMaxConBoard = 0;
        this.dNowPrice = 0.0d;
        this.dIncrease = 0.0d;
        this.dTurnOver = 0.0d;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public FMDaySubNewStockInfo(StockInfo stock, boolean bUnOpenNewStock, boolean bIsST, int nMaxConBoard, double dNowPrice, double dIncrease, double dTurnOver) {
        this.stock = stock;
        this.bUnOpenNewStock = bUnOpenNewStock;
        this.bIsST = bIsST;
        this.nMaxConBoard = nMaxConBoard;
        this.dNowPrice = dNowPrice;
        this.dIncrease = dIncrease;
        this.dTurnOver = dTurnOver;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The reads must stay in the same tag order as writeTo. A new field needs tag 7 on both
        // sides, because reusing a number would read one field's value into another.
        this.stock = (StockInfo) _is.read(cache_stock, 0, false);
        this.bUnOpenNewStock = _is.read(this.bUnOpenNewStock, 1, false);
        this.bIsST = _is.read(this.bIsST, 2, false);
        this.nMaxConBoard = _is.read(this.nMaxConBoard, 3, false);
        this.dNowPrice = _is.read(this.dNowPrice, 4, false);
        this.dIncrease = _is.read(this.dIncrease, 5, false);
        this.dTurnOver = _is.read(this.dTurnOver, 6, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stock != null) {
            _os.write(this.stock, 0);
        }
        _os.write(this.bUnOpenNewStock, 1);
        _os.write(this.bIsST, 2);
        _os.write(this.nMaxConBoard, 3);
        _os.write(this.dNowPrice, 4);
        _os.write(this.dIncrease, 5);
        _os.write(this.dTurnOver, 6);
        _os.resumePrecision();
    }
}
