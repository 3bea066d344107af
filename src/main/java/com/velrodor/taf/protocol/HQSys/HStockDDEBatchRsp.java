/*
 * Holds the reply to the batch query: an optional array of HDDERank entries under tag 1, with
 * nothing under tag 0. Decoding and encoding use the same save-and-restore precision bracket as
 * the request side.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 查询大单数据返回
 */
public final class HStockDDEBatchRsp extends JceStruct
{
    public static HDDERank[] cache_vStockDDE = new HDDERank[1];
    static {
        cache_vStockDDE[0] = new HDDERank();
    }

    /**
     * 用户查询标的列表数据列表
     */
    public HDDERank vStockDDE[] = null;

    public HStockDDEBatchRsp()
    {
        vStockDDE = null;
    }

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        vStockDDE = (HDDERank[]) _is.read(cache_vStockDDE, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        // A null array is left out of the stream rather than written, which matches the optional
        // flag used when reading tag 1.
        if (null != vStockDDE) {
            _os.write(vStockDDE, 1);
        }
        _os.resumePrecision();
    }

    public HStockDDEBatchRsp(HDDERank[] vStockDDE)
    {
        this.vStockDDE = vStockDDE;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
