/*
 * Describes a date range for one stock: an optional stock identifier at tag 1, integer start and
 * end dates at tags 2 and 3, a result count at tag 4, and long start and end times at tags 5 and
 * 6. Every tag is read with the required flag off. Every tag except a null stock is always
 * written, so the integer dates 11110101 and 22220101 and the zero count and times go out even
 * when nobody set them.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 日期区间
 */
public final class HStockDatePeriod extends JceStruct
{
    public static HStockUnique cache_stStock = new HStockUnique();

    /**
     * 股票标识
     */
    public HStockUnique stStock = null;

    /**
     * 开始日期
     */
    public int iStartDate = 11110101;

    /**
     * 结束日期
     */
    public int iEndDate = 22220101;

    /**
     * 查询结果条数
     */
    public int iNum = 0;

    /**
     * 开始时间
     */
    public long iStartDateTime = 0;

    /**
     * 结束时间
     */
    public long iEndDateTime = 0;

    public HStockDatePeriod()
    {
        stStock = null;
        // These run after the field initializers and override them, so a change to either date
        // default must be made here as well as at the declaration.
        iStartDate = 11110101;
        iEndDate = 22220101;
        iNum = 0;
        iStartDateTime = 0;
        iEndDateTime = 0;
    }

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        stStock = (HStockUnique) _is.read(cache_stStock, 1, false);
        iStartDate = _is.read(iStartDate, 2, false);
        iEndDate = _is.read(iEndDate, 3, false);
        iNum = _is.read(iNum, 4, false);
        // Tags 5 and 6 carry long values, wider than the int dates at tags 2 and 3, and are read
        // with long fallbacks.
        iStartDateTime = _is.read(iStartDateTime, 5, false);
        iEndDateTime = _is.read(iEndDateTime, 6, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        if (null != stStock) {
            _os.write(stStock, 1);
        }
        _os.write(iStartDate, 2);
        _os.write(iEndDate, 3);
        _os.write(iNum, 4);
        _os.write(iStartDateTime, 5);
        _os.write(iEndDateTime, 6);
        _os.resumePrecision();
    }

    public HStockDatePeriod(HStockUnique stStock, int iStartDate, int iEndDate, int iNum, long iStartDateTime, long iEndDateTime)
    {
        this.stStock = stStock;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.iNum = iNum;
        this.iStartDateTime = iStartDateTime;
        this.iEndDateTime = iEndDateTime;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
