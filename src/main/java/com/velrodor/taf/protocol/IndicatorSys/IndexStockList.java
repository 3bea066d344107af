/*
 * List of securities for one business type, element type and date. The three ints use tags 1 to 3
 * and vStock uses tag 5, and tag 4 is not used. readFrom and writeTo must both keep vStock at tag
 * 5.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 指标股票列表
 */
public final class IndexStockList extends JceStruct {

    /**
     * 业务类型
     */
    public int eBusType = 0;
    /**
     * 元素类型
     */
    public int iType = 0;
    /**
     * 元素日期
     */
    public int iDate = 0;
    /**
     * 数据块
     */
    public IndexStockInfo[] vStock = null;

    public IndexStockList() {
    }

    public IndexStockList(int eBusType, int iType, int iDate, IndexStockInfo[] vStock) {
        this.eBusType = eBusType;
        this.iType = iType;
        this.iDate = iDate;
        this.vStock = vStock;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.eBusType = _is.read(eBusType, 1, false);
        this.iType = _is.read(iType, 2, false);
        this.iDate = _is.read(iDate, 3, false);
        // Decodes the stock array with cache_vStock, whose single default IndexStockInfo gives the
        // element type. The result is cast back to IndexStockInfo[].
        this.vStock = (IndexStockInfo[]) _is.read(cache_vStock, 5, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.eBusType, 1);
        _os.write(this.iType, 2);
        _os.write(this.iDate, 3);
        // A null vStock leaves tag 5 out. An empty array is still written.
        if (null != this.vStock) {
            _os.write(this.vStock, 5);
        }
        _os.resumePrecision();
    }

    public static int cache_eBusType;
    /**
     * A static prototype array whose only element is created in the static block below before any
     * decode.
     */
    public static IndexStockInfo[] cache_vStock = new IndexStockInfo[1];

    static {
        cache_vStock[0] = new IndexStockInfo();
    }
}
