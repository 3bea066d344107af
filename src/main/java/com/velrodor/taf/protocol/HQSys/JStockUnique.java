/*
 * Struct identifying a stock by a short market code under tag 1 and a code string under tag 2.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票唯一信息
 */
public final class JStockUnique extends JceStruct {
	/**
	 * 股票市场
	 */
	public short shtSetcode = 0;
	/**
	 * 股票代码
	 */
	public String sCode = "";

	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		// This struct has no prototype fields. The short is read against its current value, and
		// the string goes through readString.
		this.shtSetcode = _is.read(this.shtSetcode, 1, false);
		this.sCode = _is.readString(2, false);

		this._jce_double_precision_ = _is.readResumePrecision();
	}

	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(this._jce_double_precision_);
		_os.write(this.shtSetcode, 1);
		// sCode starts as an empty string but is skipped when null, so setting it to null drops
		// tag 2 from the output.
		if (null != this.sCode) {
			_os.write(this.sCode, 2);
		}

		_os.resumePrecision();
	}

	public void display(StringBuilder _os, int _level) {
	}

	public JStockUnique() {
	}

	public JStockUnique(short shtSetcode, String sCode) {
		this.shtSetcode = shtSetcode;
		this.sCode = sCode;
	}

}
