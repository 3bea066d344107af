/*
 * Carries a request for the detail history of one security. The optional header is tag 0, the code
 * and eType are required tags 1 and 2, and the start index, wanted count, date and eMfType are
 * optional tags 3 to 6. Both field initializers and the no-argument constructor give 100 rows
 * wanted and date -1. writeTo emits every tag except a null header, in the same order readFrom
 * consumes them.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 大单追踪数据历史明细详情请求
 */
public final class HStockDDZReq extends JceStruct
{
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_eType = 0;
    public static int cache_eMfType = 0;

    /**
     *表头信息
     */
    public HeaderInfo stHeader = null;

    /**
     * 用户查询标的代码
     */
    public String sCode = "";

    /**
     * 标的eType类型
     */
    public int eType = 0;

    /**
     * 起始序号
     */
    public short shtStartxh = 0;

    /**
     * 需要返回数据的最大条数
     */
    public short shtWantNum = 100;

    /**
     * 加载时带入历史日期可以查询历史日期盘面
     */
    public long lDate = -1L;

    /**
     * eMfType类型
     */
    public int eMfType = 0;

    /**
     * These assignments run after the field initializers and repeat them, so a default such as the
     * wanted count of 100 has to be changed in both places to stay consistent.
     */
    public HStockDDZReq()
    {
        stHeader = null;
        sCode = "";
        eType = 0;
        shtStartxh = 0;
        shtWantNum = 100;
        lDate = -1;
        eMfType = 0;
    }

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // Tags 1 and 2 are read with the required flag set; the later tags pass false and hand in
        // the current field value, such as -1 for lDate, as the fallback.
        sCode = _is.readString(1, true);
        eType = _is.read(eType, 2, true);
        shtStartxh = _is.read(shtStartxh, 3, false);
        shtWantNum = _is.read(shtWantNum, 4, false);
        lDate = _is.read(lDate, 5, false);
        eMfType = _is.read(eMfType, 6, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        if (null != stHeader) {
            _os.write(stHeader, 0);
        }
        _os.write(sCode, 1);
        _os.write(eType, 2);
        // shtStartxh and shtWantNum are short, so a start index or wanted count above 32767 cannot
        // be carried.
        _os.write(shtStartxh, 3);
        _os.write(shtWantNum, 4);
        _os.write(lDate, 5);
        _os.write(eMfType, 6);
        _os.resumePrecision();
    }

    public HStockDDZReq(HeaderInfo stHeader, String sCode, int eType, short shtStartxh, short shtWantNum, long lDate, int eMfType)
    {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.eType = eType;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.lDate = lDate;
        this.eMfType = eMfType;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
