/*
 * Carries a focus-add result: an int status at tag 0 and a message at tag 1, written by writeTo
 * and read back by readFrom at the same tags, neither required on read.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserAddFocusRsp extends JceStruct
{
	public int iRet = 0;
	public String message = "";

	public UserAddFocusRsp()
	{
	}

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
		_os.write(iRet, 0);
		// A null message writes nothing at tag 1, while iRet is always written.
		if (message != null) {
			_os.write(message, 1);
		}
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();

		iRet = _is.read(iRet, 0, false);
		message = _is.readString(1, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level)
    {

    }

	public UserAddFocusRsp(int iRet, String message) {

		this.iRet = iRet;
		this.message = message;

	}

}
