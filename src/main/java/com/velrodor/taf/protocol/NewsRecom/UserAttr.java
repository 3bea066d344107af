/*
 * Wraps one int, type, as a JCE struct: writeTo writes it at tag 0 and readFrom reads it back from
 * tag 0 as optional, both inside the precision save and resume calls.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserAttr extends JceStruct
{
	public int type = 0;

	public UserAttr()
	{
	}

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
		_os.write(type, 0);
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();

		type = _is.read(type, 0, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level)
    {

    }

	public UserAttr(int type) {

		this.type = type;

	}

}
