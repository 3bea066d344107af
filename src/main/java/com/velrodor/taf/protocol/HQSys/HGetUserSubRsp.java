/*
 * Response carrying an optional array of HSubInfoEx at tag 1. It is decoded against the
 * cache_vData template and skipped on write when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetUserSubRsp extends JceStruct
{
	/**
	 * A one-element array whose element is filled in by the static block, so read can see both the
	 * array type and its element type.
	 */
	public static HSubInfoEx[] cache_vData = new HSubInfoEx[1];
	static
	{
		cache_vData[0] = new HSubInfoEx();
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	public HSubInfoEx[]  vData = null;

	public HGetUserSubRsp()
	{
	}

	public HGetUserSubRsp(HSubInfoEx[]  vData)
	{
		this.vData = vData;
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.saveResetPrecision();
		
		this.vData = (HSubInfoEx[])_is.read(cache_vData, 1, false);
		
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.savePrecision(_jce_double_precision_);
		
		if (null != this.vData)
		{
			_os.write(this.vData, 1);
		}
		
		_os.resumePrecision();
	}
}
