/*
 * Request with an optional HeaderInfo at tag 0, required sCode and iDate at tags 1 and 2, then
 * optional bAuction, iStartPos and bAtp at tags 3 to 5. writeTo skips only a null stHeader.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHisMinuteReq extends JceStruct
{
	public static HeaderInfo cache_stHeader = new HeaderInfo();

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	public HeaderInfo  stHeader = null;
	public String  sCode = "";
	public int  iDate = 0;
	public boolean  bAuction = false;
	/**
	 * 开始取值位置
	 */
	public int  iStartPos = 0;
	public boolean  bAtp = false;

	public HHisMinuteReq()
	{
	}

	public HHisMinuteReq(HeaderInfo  stHeader, String  sCode, int  iDate, boolean  bAuction, int  iStartPos, boolean  bAtp)
	{
		this.stHeader = stHeader;
		this.sCode = sCode;
		this.iDate = iDate;
		this.bAuction = bAuction;
		this.iStartPos = iStartPos;
		this.bAtp = bAtp;
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.saveResetPrecision();
		
		this.stHeader = (HeaderInfo)_is.read(cache_stHeader, 0, false);
		this.sCode = _is.readString(1, true);
		// Unlike in HHisMinBatchReq, iDate is required here. The current value is still passed,
		// but a missing tag 2 is rejected instead of falling back.
		this.iDate = _is.read(this.iDate, 2, true);
		this.bAuction = _is.read(this.bAuction, 3, false);
		// Absent optional tags keep the passed field value, which is 0 or false on a fresh
		// instance.
		this.iStartPos = _is.read(this.iStartPos, 4, false);
		this.bAtp = _is.read(this.bAtp, 5, false);
		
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
		_os.write(this.bAuction, 3);
		_os.write(this.iStartPos, 4);
		_os.write(this.bAtp, 5);
		_os.resumePrecision();
	}
}
