/*
 * Reply struct carrying the sampled codes as a string array under tag 1, which is written only
 * when the array is non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class JSampleCodeRsp extends JceStruct {
	/**
	 * 采样代码列表
	 */
	public String[] vCode = null;

	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		this.vCode = (String[]) _is.read(cache_vCode, 1, false);

		this._jce_double_precision_ = _is.readResumePrecision();
	}

	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(this._jce_double_precision_);
		if (null != this.vCode) {
			_os.write(this.vCode, 1);
		}

		_os.resumePrecision();
	}

	public void display(StringBuilder _os, int _level) {
	}

	public JSampleCodeRsp() {
	}

	public JSampleCodeRsp(String[] vCode) {
		this.vCode = vCode;
	}

	/**
	 * One-element prototype array passed to read as the template for tag 1. It is shared static
	 * state and never the decoded list.
	 */
	public static String[] cache_vCode;
	static {
		cache_vCode = new String[1];
		cache_vCode[0] = "";
	}
}
