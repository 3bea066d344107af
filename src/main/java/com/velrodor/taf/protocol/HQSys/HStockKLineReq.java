/*
 * Request for daily, intraday or minute-line data. It holds an optional header, a code, a line
 * type, a date, a wanted count and an array of check records at tags 0 to 5. All reads are
 * optional. The header, code and check array are written only when non-null, and the three numbers
 * are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 日线或日内或分时请求
 * 
 */
public final class HStockKLineReq extends JceStruct {

	public static HeaderInfo cache_stHeader = new HeaderInfo();
	public static int cache_eLineType = 0;
	/**
	 * A one-element template giving the element type of the check array at tag 5.
	 */
	public static HCheckData[] cache_vecCheck = new HCheckData[1];
	
	static {
		cache_vecCheck[0] = new HCheckData();
	}

	public HeaderInfo stHeader = null;

	public String sCode = "";
	public int eLineType = 0;
	public long lDate = 0;
	/**
	 * Defaults to 100. readFrom passes the current value as the default, so a decoded request that
	 * lacks tag 4 also asks for 100.
	 */
	public int iWantNum = 100;
	public HCheckData[] vecCheck = null;

	public HStockKLineReq() {
	}

	public HStockKLineReq(HeaderInfo stHeader, String sCode, int eLineType,
			long lDate, int iWantNum, HCheckData[] vecCheck) {
		this.stHeader = stHeader;
		this.sCode = sCode;
		this.eLineType = eLineType;
		this.lDate = lDate;
		this.iWantNum = iWantNum;
		this.vecCheck = vecCheck;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		
		this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
		this.sCode = _is.readString(1, false);
		this.eLineType = _is.read(eLineType, 2, false);
		// lDate is a long read at tag 3, with its current value as the default.
		this.lDate = _is.read(lDate, 3, false);
		this.iWantNum = _is.read(iWantNum, 4, false);
		this.vecCheck = (HCheckData[]) _is.read(cache_vecCheck, 5, false);

		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		
		if (null != this.stHeader) {
			_os.write(this.stHeader, 0);
		}
		if (null != this.sCode) {
			_os.write(this.sCode, 1);
		}
		_os.write(this.eLineType, 2);
		_os.write(this.lDate, 3);
		_os.write(this.iWantNum, 4);
		if (null != this.vecCheck) {
			_os.write(this.vecCheck, 5);
		}
		_os.resumePrecision();
	}

	@Override
	public void display(java.lang.StringBuilder _os, int _level) {
	}
}
