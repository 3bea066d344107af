/*
 * Holds one stock entry with tags 0 to 9, where only code at tag 0 is read as required. name and
 * remark are optional strings that are left out of the output when null. market, type, status,
 * flag, timestamp, volume and amount are always written, and they are read back as optional with
 * their current values as defaults.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 自选股
 */
@SuppressWarnings("unused")
public final class StockItem extends JceStruct {
    /**
     * 股票代码
     */
    public String code = "";
    /**
     * 股票名称
     */
    public String name = "";
    /**
     * 股票市场
     */
    public int market = 0;
    /**
     * 股票类型
     */
    public int type = 0;
    /**
     * 股票状态
     */
    public int status = 0;
    /**
     * 备注
     */
    public String remark = "";
    /**
     * 股票标志
     */
    public short flag = 0;
    /**
     * 更新时间
     */
    public long timestamp = 0;
    /**
     * 股票成交量
     */
    public long volume = 0;
    /**
     * 股票成交额
     */
    public long amount = 0;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();

        // Reads follow the same ascending tag order as writeTo. A new field needs an unused tag,
        // such as 10, added to both methods.
        code = jceInputStream.readString(0, true);
        name = jceInputStream.readString(1, false);
        market = jceInputStream.read(market, 2, false);
        type = jceInputStream.read(type, 3, false);
        status = jceInputStream.read(status, 4, false);
        remark = jceInputStream.readString(5, false);
        flag = jceInputStream.read(flag, 6, false);
        timestamp = jceInputStream.read(timestamp, 7, false);
        volume = jceInputStream.read(volume, 8, false);
        amount = jceInputStream.read(amount, 9, false);

        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);

        // code is written without a null check, which matches tag 0 being required in readFrom.
        jceOutputStream.write(code, 0);
        if (name != null) {
            jceOutputStream.write(name, 1);
        }
        jceOutputStream.write(market, 2);
        jceOutputStream.write(type, 3);
        jceOutputStream.write(status, 4);
        if (remark != null) {
            jceOutputStream.write(remark, 5);
        }
        // flag is a short, while timestamp, volume and amount are longs, so the write overloads
        // encode them at those widths.
        jceOutputStream.write(flag, 6);
        jceOutputStream.write(timestamp, 7);
        jceOutputStream.write(volume, 8);
        jceOutputStream.write(amount, 9);

        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
