/*
 * Carries a user name, an order id and an int flag as tagged fields 0 to 2. The two strings are
 * read with true and the flag with false.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CloseOrderReq extends JceStruct {

	public String sUserName = "";

	public String sOrderId = "";

	public int iFlag = 0;

	public CloseOrderReq() {
	}
	public CloseOrderReq(String sUserName, String sOrderId, int iFlag) {
		this.sUserName = sUserName;
		this.sOrderId = sOrderId;
		this.iFlag = iFlag;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		this.sUserName = _is.readString(0, true);
		this.sOrderId = _is.readString(1, true);
		this.iFlag = _is.read(this.iFlag, 2, false);
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		// Unlike the other requests here, every field is written unconditionally, including iFlag
		// at its default 0.
		_os.write(this.sUserName, 0);
		_os.write(this.sOrderId, 1);
		_os.write(this.iFlag, 2);
		_os.resumePrecision();
	}

}
