/*
 * Wraps one array of IndexStockList under tag 1, read as optional, so several stock lists move as
 * a single struct.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexBatchStockList extends JceStruct {
    public IndexStockList vData[] = null;

    public IndexBatchStockList() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The one-element cache_vData array is the sample that gives the reader the IndexStockList
        // element type.
        this.vData = (IndexStockList[]) _is.read(cache_vData, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null array writes no field, while a zero-length array is written under tag 1, so the
        // two cases differ on the wire.
        if (this.vData != null) {
            _os.write(this.vData, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public IndexBatchStockList(IndexStockList vData[]) {
        this.vData = vData;
    }

    public static IndexStockList cache_vData[];
    static {
        cache_vData = new IndexStockList[1];
        cache_vData[0] = new IndexStockList();
    }

}
