/*
 * Response holding an optional map from integer keys to HGGTRate under tag 0. readFrom decodes it
 * against cache_mapRate, and writeTo omits it when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HGGTRateRsp extends JceStruct
{
	/**
	 * Its one entry, key 0 mapped to an empty HGGTRate, is a template that gives read the key and
	 * value types; all instances share it.
	 */
	public static Map<Integer, HGGTRate> cache_mapRate = new HashMap();
	static
	{
		cache_mapRate.put(0, new HGGTRate());
	}

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	public Map<Integer,HGGTRate>  mapRate = null;

	public HGGTRateRsp()
	{
	}

	public HGGTRateRsp(Map<Integer,HGGTRate>  mapRate)
	{
		this.mapRate = mapRate;
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.saveResetPrecision();
		
		this.mapRate = (Map<Integer,HGGTRate>)_is.read(cache_mapRate, 0, false);
		
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.savePrecision(_jce_double_precision_);
		
		if (null != this.mapRate)
		{
			_os.write(this.mapRate, 0);
		}
		
		_os.resumePrecision();
	}
}
