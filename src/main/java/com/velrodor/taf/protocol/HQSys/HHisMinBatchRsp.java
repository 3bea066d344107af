/*
 * Response with two optional integer-keyed maps: mClose of Double at tag 1 and mMinData of
 * HRTMinData arrays at tag 2. writeTo skips each one that is null, and no tag 0 is used.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HHisMinBatchRsp extends JceStruct
{
	public static Map<Integer, Double> cache_mClose = new HashMap();
	public static Map<Integer, HRTMinData[]> cache_mMinData = new HashMap();
	/**
	 * The two static blocks seed the templates in textual order. 0.0d autoboxes to a Double so
	 * read sees Double values, and the one-element HRTMinData array gives the array element type.
	 */
	static
	{
		cache_mClose.put(0, 0.0d);
	}
	static
	{
		cache_mMinData.put(0, new HRTMinData[]
		{new HRTMinData()});
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	public Map<Integer,Double>  mClose = null;
	public Map<Integer,HRTMinData[]>  mMinData = null;

	public HHisMinBatchRsp()
	{
	}

	public HHisMinBatchRsp(Map<Integer,Double>  mClose, Map<Integer,HRTMinData[]>  mMinData)
	{
		this.mClose = mClose;
		this.mMinData = mMinData;
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.saveResetPrecision();
		
		this.mClose = (Map<Integer,Double>)_is.read(cache_mClose, 1, false);
		this.mMinData = (Map<Integer,HRTMinData[]>)_is.read(cache_mMinData, 2, false);
		
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.savePrecision(_jce_double_precision_);
		
		if (null != this.mClose)
		{
			_os.write(this.mClose, 1);
		}
		
		if (null != this.mMinData)
		{
			_os.write(this.mMinData, 2);
		}
		
		_os.resumePrecision();
	}
}
