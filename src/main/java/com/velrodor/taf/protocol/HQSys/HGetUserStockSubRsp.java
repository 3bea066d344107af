/*
 * Response holding an optional map from integer keys to HSubAlarmValue at tag 1; this class reads
 * and writes no tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HGetUserStockSubRsp extends JceStruct
{
	/**
	 * Template entry mapping key 0 to an empty HSubAlarmValue, letting read infer the key and
	 * value types; every instance shares it.
	 */
	public static Map<Integer, HSubAlarmValue> cache_mValue = new HashMap();
	static
	{
		cache_mValue.put(0, new HSubAlarmValue());
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	public Map<Integer,HSubAlarmValue>  mValue = null;

	public HGetUserStockSubRsp()
	{
	}

	public HGetUserStockSubRsp(Map<Integer,HSubAlarmValue>  mValue)
	{
		this.mValue = mValue;
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.saveResetPrecision();
		
		// The tag here must stay 1 to match writeTo.
		this.mValue = (Map<Integer,HSubAlarmValue>)_is.read(cache_mValue, 1, false);
		
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.savePrecision(_jce_double_precision_);
		
		if (null != this.mValue)
		{
			_os.write(this.mValue, 1);
		}
		
		_os.resumePrecision();
	}
}
