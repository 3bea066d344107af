/*
 * Holds one watch-list stock entry: a stock code under tag 0 and a market number under tag 1.
 * readFrom requires the code and reads the market as optional. writeTo writes both
 * unconditionally, so a market of 0 is still sent.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 自选股结构
 */
public final class SelfStockInfo extends JceStruct{
    /**
     * 股票代码
     */
    public String stock_code = "";

    /**
     * 股票市场
     */
    public int market = 0;

    public SelfStockInfo()
    {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();

        // stock_code is the only required field; it is read first, matching the tag order in
        // writeTo.
        this.stock_code = _is.readString(0, true);

        this.market = (int) _is.read(this.market, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();

    }
    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.stock_code, 0);

        _os.write(this.market, 1);

        _os.resumePrecision();
    }

    public SelfStockInfo(String stock_code, int market)
    {
        this.stock_code = stock_code;
        this.market = market;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

}
