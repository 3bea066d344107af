/*
 * Request struct for sampled codes, holding a header under tag 0 and a requested count under tag
 * 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 采样代码的请求包
 */
public final class JSampleCodeReq extends JceStruct {
	/**
	 * 请求头
	 */
	public HeaderInfo stHeader = null;
	/**
	 * 请求条数
	 */
	public long num = 0L;

	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
		this.num = _is.read(this.num, 1, false);

		this._jce_double_precision_ = _is.readResumePrecision();
	}

	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(this._jce_double_precision_);
		// The header tag is omitted when null, while num is always written, including its default
		// of 0.
		if (null != this.stHeader) {
			_os.write(this.stHeader, 0);
		}
		_os.write(this.num, 1);

		_os.resumePrecision();
	}

	public void display(StringBuilder _os, int _level) {
	}

	public JSampleCodeReq() {
	}

	public JSampleCodeReq(HeaderInfo stHeader, long num) {
		this.stHeader = stHeader;
		this.num = num;
	}

	/**
	 * Prototype header passed to read for tag 0. It is static and shared across instances, and it
	 * is not the decoded header.
	 */
	public static HeaderInfo cache_stHeader;
	static {
		cache_stHeader = new HeaderInfo();
	}
}
