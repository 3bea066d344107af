/*
 * Holds one stock-related dynamic entry (id, stock name and code, market, message, data name) as a
 * tagged struct whose six fields use tags 0 to 5. readFrom reads every tag as optional between the
 * precision save and resume calls. writeTo writes the same tags in the same order and skips any
 * string field that is null. Changing a tag in one method without the other breaks round-tripping.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 动态数据结构
 */
public final class OneDynamicData extends JceStruct{
    /**
     * 数据标示
     */
    public int id = 0;

    /**
     * 股票名称
     */
    public String stockName = "";

    /**
     * 股票代码
     */
    public String stockCode = "";

    /**
     * 市场
     */
    public int market = 0;

    /**
     * 消息体
     */
    public String message = "";

    /**
     * 数据名称
     */
    public String dataName = "";

    public OneDynamicData()
    {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Opens a precision bracket; the value returned by readResumePrecision at the end is
        // stored so writeTo can pass it back to the output stream through savePrecision.
        _is.saveResetPrecision();

        this.id = (int) _is.read(this.id, 0, false);

        this.stockName = _is.readString(1, false);

        this.stockCode = _is.readString(2, false);

        this.market = (int) _is.read(this.market, 3, false);

        this.message = _is.readString(4, false);

        this.dataName = _is.readString(5, false);
        _jce_double_precision_ = _is.readResumePrecision();

    }
    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.id, 0);

        if (null != this.stockName)
        {
            _os.write(this.stockName, 1);
        }

        if (null != this.stockCode)
        {
            _os.write(this.stockCode, 2);
        }

        // The int fields id and market are always written, even when 0, unlike the string fields.
        _os.write(this.market, 3);

        if (null != this.message)
        {
            _os.write(this.message, 4);
        }

        if (null != this.dataName)
        {
            _os.write(this.dataName, 5);
        }

        _os.resumePrecision();
    }

    public OneDynamicData(int id, String stockName, String stockCode, int market, String message, String dataName)
    {
        this.id = id;
        this.stockName = stockName;
        this.stockCode = stockCode;
        this.market = market;
        this.message = message;
        this.dataName = dataName;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

}
