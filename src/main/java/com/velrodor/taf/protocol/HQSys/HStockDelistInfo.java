/*
 * Pairs basic information for a delisted stock, an optional HStockUpInfo at tag 1, with a long
 * last-trading-day value at tag 2, using the usual precision bracket on read and write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 退市股票信息，即退市股票基本信息
 */
public final class HStockDelistInfo extends JceStruct
{
    public static HStockUpInfo cache_stInfo = new HStockUpInfo();

    /**
     * 股票基本信息
     */
    public HStockUpInfo stInfo = null;

    /**
     * 最后交易日
     */
    public long lTsDate = 0;

    public HStockDelistInfo()
    {
        stInfo = null;
        lTsDate = 0;
    }

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        // cache_stInfo is passed only as the type prototype for the nested read; it is static and
        // shared by every instance.
        stInfo = (HStockUpInfo) _is.read(cache_stInfo, 1, false);
        lTsDate = _is.read(lTsDate, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        // The nested struct is written only when set, while lTsDate is always written, even when
        // it is 0.
        if (null != stInfo) {
            _os.write(stInfo, 1);
        }
        _os.write(lTsDate, 2);
        _os.resumePrecision();
    }

    public HStockDelistInfo(HStockUpInfo stInfo, long lTsDate)
    {
        this.stInfo = stInfo;
        this.lTsDate = lTsDate;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
