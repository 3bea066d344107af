/*
 * Carries an order id at tag 0, read with true, and an optional user name at tag 1 as a two-field
 * tagged request.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CancelOrderReq extends JceStruct {

	public String sOrderId = "";

	public String sUserName = "";

	public CancelOrderReq() {
	}
	public CancelOrderReq(String sOrderId, String sUserName) {
		this.sOrderId = sOrderId;
		this.sUserName = sUserName;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		this.sOrderId = _is.readString(0, true);
		this.sUserName = _is.readString(1, false);
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		// sOrderId is always written, matching its read with true, while a null sUserName just
		// drops tag 1.
		_os.write(this.sOrderId, 0);
		if (null != this.sUserName) {
			_os.write(this.sUserName, 1);
		}
		_os.resumePrecision();
	}

}
