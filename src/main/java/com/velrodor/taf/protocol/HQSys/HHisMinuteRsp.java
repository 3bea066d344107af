/*
 * Response holding a double dClose at tag 1, an optional HRTMinData array at tag 2 and an int
 * iDate at tag 3. Only the array can be null, so writeTo guards just that one.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHisMinuteRsp extends JceStruct
{
	/**
	 * Template whose single element gives read the element type of the array.
	 */
	public static HRTMinData[] cache_vMinuteData = new HRTMinData[1];
	static
	{
		cache_vMinuteData[0] = new HRTMinData();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	public double  dClose = 0.0d;
	/**
	 * 分钟数据
	 */
	public HRTMinData[]  vMinuteData = null;
	/**
	 * 分钟数据的日期
	 */
	public int  iDate = 0;

	public HHisMinuteRsp()
	{
	}

	public HHisMinuteRsp(double  dClose, HRTMinData[]  vMinuteData, int  iDate)
	{
		this.dClose = dClose;
		this.vMinuteData = vMinuteData;
		this.iDate = iDate;
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.saveResetPrecision();
		
		// All three reads are optional, and the primitives fall back to their current values, so a
		// missing dClose stays 0.0 on a fresh instance.
		this.dClose = _is.read(this.dClose, 1, false);
		this.vMinuteData = (HRTMinData[])_is.read(cache_vMinuteData, 2, false);
		this.iDate = _is.read(this.iDate, 3, false);
		
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.savePrecision(_jce_double_precision_);
		_os.write(this.dClose, 1);
		
		if (null != this.vMinuteData)
		{
			_os.write(this.vMinuteData, 2);
		}
		
		_os.write(this.iDate, 3);
		_os.resumePrecision();
	}
}
