/*
 * Request with an optional HeaderInfo at tag 0, a required code string at tag 1, and iDate, iNum,
 * bAuction and bContainLast at tags 2, 3, 4 and 6. Only stHeader is null-checked on write; the
 * rest are always emitted.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHisMinBatchReq extends JceStruct
{
	public static HeaderInfo cache_stHeader = new HeaderInfo();

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	public HeaderInfo  stHeader = null;
	public String  sCode = "";
	public int  iDate = 0;
	public int  iNum = 0;
	public boolean  bAuction = false;
	public boolean  bContainLast = false;

	public HHisMinBatchReq()
	{
	}

	public HHisMinBatchReq(HeaderInfo  stHeader, String  sCode, int  iDate, int  iNum, boolean  bAuction, boolean  bContainLast)
	{
		this.stHeader = stHeader;
		this.sCode = sCode;
		this.iDate = iDate;
		this.iNum = iNum;
		this.bAuction = bAuction;
		this.bContainLast = bContainLast;
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.saveResetPrecision();
		
		this.stHeader = (HeaderInfo)_is.read(cache_stHeader, 0, false);
		this.sCode = _is.readString(1, true);
		// Optional primitives take their current value as the fallback, so a missing tag leaves 0
		// or false on a fresh instance.
		this.iDate = _is.read(this.iDate, 2, false);
		this.iNum = _is.read(this.iNum, 3, false);
		this.bAuction = _is.read(this.bAuction, 4, false);
		// Tag 5 is skipped: bContainLast uses tag 6 both here and in writeTo, and the two must
		// stay equal for the value to round-trip.
		this.bContainLast = _is.read(this.bContainLast, 6, false);
		
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.savePrecision(_jce_double_precision_);
		
		if (null != this.stHeader)
		{
			_os.write(this.stHeader, 0);
		}
		
		_os.write(this.sCode, 1);
		_os.write(this.iDate, 2);
		_os.write(this.iNum, 3);
		_os.write(this.bAuction, 4);
		_os.write(this.bContainLast, 6);
		_os.resumePrecision();
	}
}
