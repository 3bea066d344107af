/*
 * Identifies one security, by market number at tag 1 and code at tag 2, for a historical intraday
 * download. Both tags are required on read and both are written without null checks, so sCode must
 * be non-null before writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 下载历史日内数据 股票代码信息
 * 
 */
public final class HStockInfo extends JceStruct {
	public short 	shtMarket = 0;
	public String 	sCode = "";

	public HStockInfo() {
	}

	public HStockInfo(short shtMarket, String sCode) {
		this.shtMarket = shtMarket;
		this.sCode = sCode;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		
		// Required reads: a message missing either tag is rejected instead of being filled with a
		// default.
		this.shtMarket = _is.read(shtMarket, 1, true);
		this.sCode = _is.readString(2, true);

		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		
		_os.savePrecision(_jce_double_precision_);
		
		_os.write(this.shtMarket, 1);
		_os.write(this.sCode, 2);
		
		_os.resumePrecision();
	}

	@Override
	public void display(java.lang.StringBuilder _os, int _level) {
	}
}
