/*
 * Carries an error code and message as a two-field tagged structure, read from and written to the
 * stream under tags 0 and 1.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

@SuppressWarnings({ "unused", "StatementWithEmptyBody" })
public final class errorInfo extends JceStruct {

	public int errCode = 0;

	public String errMsg = "";

	public errorInfo() {
	}

	public errorInfo(int errCode, String errMsg) {
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		this.errCode = _is.read(this.errCode, 0, false);
		this.errMsg = _is.readString(1, false);
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		_os.write(this.errCode, 0);
		// errMsg is optional on both sides: it is read with false and written only when non-null.
		// The default empty string is still sent, while null omits tag 1.
		if (null != this.errMsg) {
			_os.write(this.errMsg, 1);
		}
		_os.resumePrecision();
	}

}
