/*
 * Pairs a return code with a message under tags 0 and 1, both optional on read.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 返回错误码和消息 ret :  0:成功       否则失败 msg : 错误时，填充错误信息
 */
public final class ErrInfo extends JceStruct {

    public int ret = 0;
    public String msg = "";

    public ErrInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // ret falls back to its current value, 0 on a new object, when tag 0 is absent, which the
        // class doc treats as success.
        this.ret = _is.read(this.ret, 0, false);
        this.msg = _is.readString(1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.ret, 0);
        // A null msg is not written, leaving tag 1 out of the encoded struct.
        if (null != this.msg) {
            _os.write(this.msg, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public ErrInfo(int ret, String msg) {
        this.ret = ret;
        this.msg = msg;
    }
}
