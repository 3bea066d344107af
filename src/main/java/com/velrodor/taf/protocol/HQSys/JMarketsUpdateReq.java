/*
 * Request struct for fetching market updates from a given version, carrying a header, the version
 * and a size under tags 0 to 2.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 市场更新增量信息请求包
 */
public final class JMarketsUpdateReq extends JceStruct {
	/**
	 * 请求包头
	 */
	public HeaderInfo stHeader = null;
	/**
	 * 版本号
	 */
	public long lVersion = 0L;
	/**
	 * 数据条数，默认500条
	 */
	public int iSize = 500;

	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
		// Each read is given the field's current value and false for required. On a new object
		// those values are 0 for the version and 500 for the size.
		this.lVersion = _is.read(this.lVersion, 1, false);
		this.iSize = _is.read(this.iSize, 2, false);

		this._jce_double_precision_ = _is.readResumePrecision();
	}

	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(this._jce_double_precision_);
		// The header is written only when set, while lVersion and iSize are always written. A
		// default request therefore still sends version 0 and size 500.
		if (null != this.stHeader) {
			_os.write(this.stHeader, 0);
		}
		_os.write(this.lVersion, 1);
		_os.write(this.iSize, 2);

		_os.resumePrecision();
	}

	public void display(StringBuilder _os, int _level) {
	}

	public JMarketsUpdateReq() {
	}

	public JMarketsUpdateReq(HeaderInfo stHeader, long lVersion, int iSize) {
		this.stHeader = stHeader;
		this.lVersion = lVersion;
		this.iSize = iSize;
	}

	public static HeaderInfo cache_stHeader;
	static {
		cache_stHeader = new HeaderInfo();
	}
}
