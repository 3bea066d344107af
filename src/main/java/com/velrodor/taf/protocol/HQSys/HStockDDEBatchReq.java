/*
 * Carries a request for data on a batch of securities: an optional header under tag 0 and an array
 * of stock identifiers under tag 1. readFrom and writeTo handle the same tags in the same order.
 * Each wraps its field work between saving and restoring the stream's double-precision setting,
 * and the value is kept in the inherited _jce_double_precision_.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 查询标的列表请求
 *
 */
public final class HStockDDEBatchReq extends JceStruct
{
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * A one-element prototype array whose element tells the reader what type the tag-1 array
     * holds; being static, it is shared by every instance.
     */
    public static HStockUnique[] cache_vStock = new HStockUnique[1];
    static {
        cache_vStock[0] = new HStockUnique();
    }

    /**
     *表头信息
     */
    public HeaderInfo stHeader = null;

    /**
     * 用户查询标的列表
     */
    public HStockUnique vStock[] = null;

    public HStockDDEBatchReq()
    {
        stHeader = null;
        vStock = null;
    }

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // Only the stock array is read with the required flag set; the header passes false.
        vStock = (HStockUnique[]) _is.read(cache_vStock, 1, true);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        if (null != stHeader) {
            _os.write(stHeader, 0);
        }
        _os.write(vStock, 1);
        _os.resumePrecision();
    }

    public HStockDDEBatchReq(HeaderInfo stHeader, HStockUnique vStock[])
    {
        this.stHeader = stHeader;
        this.vStock = vStock;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
