/*
 * Groups an array of FHotBlockInfo entries at tag 0 and an array of FHotStockInfo entries at tag 1
 * with an int at tag 2. Each array is decoded against its own one-element static template and
 * written only when non-null, while the int is always written. A default instance therefore
 * serializes just tag 2, holding 0. FHisFactorData nests this struct at its tag 3.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 市场热点板块/个股
 */
public final class FHotSubject extends JceStruct {
    public static FHotBlockInfo[] cache_vecBlk;

    public FHotBlockInfo[] vecBlk = null;        /** 热点板块 */

    public static FHotStockInfo[] cache_vecStock;

    public FHotStockInfo[] vecStock = null;        /** 热点个股 */

    /**
     * This nDate is a separate field from the nDate of an enclosing FHisFactorData, and nothing
     * here keeps the two equal.
     */
    public int nDate = 0;        /** 交易日 */

    public FHotSubject() {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();

        this.vecBlk = (FHotBlockInfo[]) _is.read(cache_vecBlk, 0, false);

        this.vecStock = (FHotStockInfo[]) _is.read(cache_vecStock, 1, false);

        this.nDate = _is.read(this.nDate, 2, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null array is omitted from the output, while an empty one is still written.
        if (this.vecBlk != null) { 
        	_os.write(this.vecBlk, 0);
        }

        if (this.vecStock != null) {
        	_os.write(this.vecStock, 1);
        }

        _os.write(this.nDate, 2);

        _os.resumePrecision();
    }

	@Override
	public void display(StringBuilder sb, int level) {
	}

    public FHotSubject(FHotBlockInfo[] vecBlk, FHotStockInfo[] vecStock, int nDate) {
        this.vecBlk = vecBlk;
        this.vecStock = vecStock;
        this.nDate = nDate;
    }

    static {
        cache_vecBlk = new FHotBlockInfo[1];
        // Each template array gets a default element in slot 0 so that decoding tag 0 or tag 1 has
        // a concrete element of the right type.
        cache_vecBlk[0] = new FHotBlockInfo();
    }

    static {
        cache_vecStock = new FHotStockInfo[1];
        cache_vecStock[0] = new FHotStockInfo();
    }
}
