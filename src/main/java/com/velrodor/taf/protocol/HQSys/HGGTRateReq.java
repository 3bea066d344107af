/*
 * Request holding an optional HeaderInfo at tag 0 and an optional int array at tag 1. Null fields
 * are skipped on write, and the tags must match between readFrom and writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGGTRateReq extends JceStruct
{
	public static HeaderInfo cache_stHeader = new HeaderInfo();
	/**
	 * Template for tag 1. This argument selects the int-array overload of read, and the static
	 * block below sets its lone element to 0.
	 */
	public static int[] cache_vecDate = new int[1];
	static
	{
		cache_vecDate[0] = 0;
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	public HeaderInfo  stHeader = null;
	public int[]  vecDate = null;

	public HGGTRateReq()
	{
	}

	public HGGTRateReq(HeaderInfo  stHeader, int[]  vecDate)
	{
		this.stHeader = stHeader;
		this.vecDate = vecDate;
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.saveResetPrecision();
		
		this.stHeader = (HeaderInfo)_is.read(cache_stHeader, 0, false);
		this.vecDate = _is.read(cache_vecDate, 1, false);
		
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
		
		if (null != this.vecDate)
		{
			_os.write(this.vecDate, 1);
		}
		
		_os.resumePrecision();
	}
}
