/*
 * Records a cancellation as three tagged fields read with false: a user string, a long time value
 * and an int amount, read and written in tag order 0 to 2.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CancelInfo extends JceStruct {

	public String canceluser = "";

	public long canceltime = 0;

	public int cancelAmount = 0;

	public CancelInfo() {
	}
	public CancelInfo(String canceluser, long canceltime, int cancelAmount) {
		this.canceluser = canceluser;
		this.canceltime = canceltime;
		this.cancelAmount = cancelAmount;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		this.canceluser = _is.readString(0, false);
		this.canceltime = _is.read(this.canceltime, 1, false);
		this.cancelAmount = _is.read(this.cancelAmount, 2, false);
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		// canceluser is the only field that can be left out: null skips tag 0, while both numbers
		// are always written.
		if (null != this.canceluser) {
			_os.write(this.canceluser, 0);
		}
		_os.write(this.canceltime, 1);
		_os.write(this.cancelAmount, 2);
		_os.resumePrecision();
	}

}
