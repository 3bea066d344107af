/*
 * Holds a backtest response as an int code at tag 1 and a message at tag 2. readFrom and writeTo
 * use matching tags and never touch tag 0. Each method wraps its field work in the precision save
 * and resume calls.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 回测响应
 */
public final class AddBacktestRsp extends JceStruct {
    public int code = 0;
    public String msg = "";

    public AddBacktestRsp() {
    }

    public AddBacktestRsp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        code = jceInputStream.read(code, 1, false);
        msg = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // code is written on every call, while msg is skipped when null, so a reader may find tag
        // 2 absent.
        jceOutputStream.write(code, 1);
        if (msg != null) {
            jceOutputStream.write(msg, 2);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
