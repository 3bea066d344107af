/*
 * Requests a pool of index data for a data type and algorithm over a date range, with paging given
 * by a start row and a wanted row count. Ten fields sit on contiguous tags 0 to 9. The header is
 * the only one that can be null, and it is then left out, while the nine ints are always written.
 * readFrom and writeTo list the tags in the same order.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegPoolReq extends JceStruct {
    public static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
    public static int cache_eBusType = 0;
    public static int cache_mode = 0;
    public static int cache_ePushFlag = 0;
    public static int cache_eDataType = 0;
    /**
     * 请求头信息
     */
    public IndexHeaderInfo stHeader = null;
    /**
     * 类型
     */
    public int eBusType = 0;
    /**
     * 算法ID
     */
    public int iType = 0;
    /**
     * 查询开始日期
     */
    public int iStartDate = 0;
    /**
     * 数据结束日期
     */
    public int iEndDate = 0;
    /**
     * 0增量 1全量
     */
    public int mode = 1;
    public int ePushFlag = 0;
    /**
     * 查询开始行数
     */
    public int iStartPos = 0;
    /**
     * 查询行数
     */
    public int iWantNum = -1;
    /**
     * 数据类型
     */
    public int eDataType = 0;

    public RegPoolReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (IndexHeaderInfo) _is.read(cache_stHeader, 0, false);
        this.eBusType = _is.read(this.eBusType, 1, false);
        this.iType = _is.read(this.iType, 2, false);
        this.iStartDate = _is.read(this.iStartDate, 3, false);
        this.iEndDate = _is.read(this.iEndDate, 4, false);
        this.mode = _is.read(this.mode, 5, false);
        this.ePushFlag = _is.read(this.ePushFlag, 6, false);
        this.iStartPos = _is.read(this.iStartPos, 7, false);
        // iWantNum starts at -1 in a fresh object and stays -1 when tag 8 is missing from the
        // stream, since its current value is the fallback.
        this.iWantNum = _is.read(this.iWantNum, 8, false);
        this.eDataType = _is.read(this.eDataType, 9, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.eBusType, 1);
        _os.write(this.iType, 2);
        _os.write(this.iStartDate, 3);
        _os.write(this.iEndDate, 4);
        _os.write(this.mode, 5);
        _os.write(this.ePushFlag, 6);
        // These are the paging fields: iStartPos goes on tag 7 and iWantNum on tag 8.
        _os.write(this.iStartPos, 7);
        _os.write(this.iWantNum, 8);
        _os.write(this.eDataType, 9);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    /**
     * All nine ints are positional and share one type. Swapping two of them, such as iStartDate
     * and iEndDate or iStartPos and iWantNum, compiles without error but sends each value on the
     * other's tag.
     */
    public RegPoolReq(IndexHeaderInfo stHeader, int eBusType, int iType, int iStartDate, int iEndDate, int mode, int ePushFlag, int iStartPos, int iWantNum, int eDataType) {
        this.stHeader = stHeader;
        this.eBusType = eBusType;
        this.iType = iType;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.mode = mode;
        this.ePushFlag = ePushFlag;
        this.iStartPos = iStartPos;
        this.iWantNum = iWantNum;
        this.eDataType = eDataType;
    }
}
