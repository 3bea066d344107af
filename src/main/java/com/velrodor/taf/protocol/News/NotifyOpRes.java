/*
 * Holds a result code and text for a notify operation as a tagged struct. readFrom fills ret from
 * tag 0 and msg from tag 1, reading both as optional, and writeTo emits the same tags, so the tag
 * numbers in both methods must stay in step.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 通知请求结果消息
 */
public final class NotifyOpRes extends JceStruct{
    /**
     * 返回码
     */
    public int ret = 0;

    /**
     * 返回消息
     */
    public String msg = "";

    public NotifyOpRes()
    {
    }

	@Override
    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();

        this.ret = (int) _is.read(this.ret, 0, false);

        this.msg = _is.readString(1, false);
        _jce_double_precision_ = _is.readResumePrecision();

    }
	@Override
    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.ret, 0);

        // A null msg is left out of the output, so a reader sees tag 1 as absent.
        if (null != this.msg)
        {
            _os.write(this.msg, 1);
        }

        _os.resumePrecision();
    }

    public NotifyOpRes(int ret, String msg)
    {
        this.ret = ret;
        this.msg = msg;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

}
