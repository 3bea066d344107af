/*
 * Carries a return code and message as two tagged fields. Both are read with true and both are
 * written without a null check, so writeTo never leaves either tag out.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CancelOrderRsp extends JceStruct {

	public static int cache_retCode;

	public int retCode = 0;

	public String retMsg = "";

	public CancelOrderRsp() {
	}
	public CancelOrderRsp(int retCode, String retMsg) {
		this.retCode = retCode;
		this.retMsg = retMsg;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		this.retCode = _is.read(this.retCode, 0, true);
		this.retMsg = _is.readString(1, true);
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		_os.write(this.retCode, 0);
		_os.write(this.retMsg, 1);
		_os.resumePrecision();
	}

}
