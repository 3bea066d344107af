/*
 * Request message with a header, a block code, paging values and a stock count, under tags 0 to 4.
 * The tag order is the same in readFrom and writeTo; a null stHeader or sCode is left out, while
 * iWantNum, iPos and iStockNum are always written.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkTimeHisReq extends JceStruct {

    /**
     * Prototype passed when reading tag 0 so the header can be decoded and cast to HeaderInfo.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    // 通信头
    public HeaderInfo stHeader = null;

    // 板块(细节板块)
    public String sCode = "";

    // 单页数量, 默认 10
    public int iWantNum = 10;

    // 开始位置
    public int iPos = 0;

    // 返回个股数量, -1 代表本板块个股数量
    public int iStockNum = -1;

    public FBlkTimeHisReq() {
    }

    public FBlkTimeHisReq(HeaderInfo stHeader, String sCode, int iWantNum, int iPos, int iStockNum) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.iWantNum = iWantNum;
        this.iPos = iPos;
        this.iStockNum = iStockNum;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        sCode = _is.readString(1, false);
        iWantNum = _is.read(iWantNum, 2, false);
        iPos = _is.read(iPos, 3, false);
        // Tag 4 is the last field in both methods; iStockNum is a signed int, so its default of -1
        // goes through writeTo and readFrom like any other value.
        iStockNum = _is.read(iStockNum, 4, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != stHeader) {
            _os.write(stHeader, 0);
        }
        if (null != sCode) {
            _os.write(sCode, 1);
        }
        _os.write(iWantNum, 2);
        _os.write(iPos, 3);
        _os.write(iStockNum, 4);
        _os.resumePrecision();
    }
}
