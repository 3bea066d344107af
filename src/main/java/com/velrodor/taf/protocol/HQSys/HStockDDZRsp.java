/*
 * Holds the reply carrying detail rows: an optional HDDZData array under tag 1, with no tag 0. The
 * static one-element array gives the reader the element type, and writeTo omits the array when it
 * is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 大单追踪数据历史明细详情返回
 */
public final class HStockDDZRsp extends JceStruct
{
    public static HDDZData[] cache_vDDZData = new HDDZData[1];
    static {
        cache_vDDZData[0] = new HDDZData();
    }

    /**
     * 大单数据
     */
    public HDDZData vDDZData[] = null;

    public HStockDDZRsp()
    {
        vDDZData = null;
    }

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        vDDZData = (HDDZData[]) _is.read(cache_vDDZData, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        if (null != vDDZData) {
            _os.write(vDDZData, 1);
        }
        _os.resumePrecision();
    }

    /**
     * The array reference is stored as given, so later changes the caller makes to its elements
     * show through this reply.
     */
    public HStockDDZRsp(HDDZData[] vDDZData)
    {
        this.vDDZData = vDDZData;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
