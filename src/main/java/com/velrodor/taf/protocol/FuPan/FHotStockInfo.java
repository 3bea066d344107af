/*
 * Pairs a nested StockInfo at tag 0 with a double at tag 1. The StockInfo is written only when
 * non-null, while the double is always written. Reading decodes tag 0 against the static
 * cache_stock template that is built once at class load.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 市场热点股
 */
public final class FHotStockInfo extends JceStruct {
    public static StockInfo cache_stock;

    public StockInfo stock = null;        /** 股票 */

    public double dHot = 0d;        /** 热度 */

    public FHotStockInfo() {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();

        this.stock = (StockInfo) _is.read(cache_stock, 0, false);

        this.dHot = _is.read(this.dHot, 1, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // When stock is null, the output holds only tag 1.
        if (this.stock != null) {
        	_os.write(this.stock, 0);
        }

        _os.write(this.dHot, 1);

        _os.resumePrecision();
    }

	@Override
	public void display(StringBuilder sb, int level) {
	}

    /**
     * The stock reference is kept as given, so later changes by the caller show through this
     * instance.
     */
    public FHotStockInfo(StockInfo stock, double dHot) {
        this.stock = stock;
        this.dHot = dHot;
    }

    static {
        cache_stock = new StockInfo();
    }
}
