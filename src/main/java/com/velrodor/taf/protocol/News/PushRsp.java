/*
 * Reply to a push, made of a return code under tag 0 and an error description under tag 1.
 * readFrom reads both tags with the required flag. writeTo writes both with no null check,
 * matching the required reads.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 推送应答消息
 */
public final class PushRsp extends JceStruct{
    /**
     * 应答码
     */
    public int ret = 0;

    /**
     * 返回值描述
     */
    public String errMsg = "";

    public PushRsp()
    {
    }
	
	@Override
    public void readFrom(JceInputStream _is)
    {
        // Saves and resets precision before decoding; readResumePrecision below returns the value
        // kept for writeTo.
        _is.saveResetPrecision();

        this.ret = (int) _is.read(this.ret, 0, true);

        this.errMsg = _is.readString(1, true);
        _jce_double_precision_ = _is.readResumePrecision();

    }
	@Override
    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.ret, 0);

        _os.write(this.errMsg, 1);

        _os.resumePrecision();
    }

    public PushRsp(int ret, String errMsg)
    {
        this.ret = ret;
        this.errMsg = errMsg;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
      
    }

}
