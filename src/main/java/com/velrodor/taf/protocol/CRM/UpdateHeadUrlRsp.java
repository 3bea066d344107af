/*
 * Holds the reply to an avatar update: a return code at tag 0, a message at tag 1 and the
 * resulting picture URL at tag 2. readFrom and writeTo use the same tags.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UpdateHeadUrlRsp extends JceStruct {
	public int iRet = 0;
	public String sMsg = "";
	public String sHeadPicUrl = "";

	public UpdateHeadUrlRsp() {
	}

	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		// The current iRet is passed as the value to keep if tag 0 is absent, which is 0 on a
		// freshly built instance.
		this.iRet = _is.read(this.iRet, 0, false);
		this.sMsg = _is.readString(1, false);
		this.sHeadPicUrl = _is.readString(2, false);
		_jce_double_precision_ = _is.readResumePrecision();
	}

	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		// iRet is a primitive, so it is written every time; only the two strings are null-checked.
		_os.write(this.iRet, 0);
		if (this.sMsg != null) {
			_os.write(this.sMsg, 1);
		}
		if (this.sHeadPicUrl != null) {
			_os.write(this.sHeadPicUrl, 2);
		}
		_os.resumePrecision();
	}

	public void display(StringBuilder _os, int _level) {
	}

	public UpdateHeadUrlRsp(int iRet, String sMsg, String sHeadPicUrl) {
		this.iRet = iRet;
		this.sMsg = sMsg;
		this.sHeadPicUrl = sHeadPicUrl;
	}
}
