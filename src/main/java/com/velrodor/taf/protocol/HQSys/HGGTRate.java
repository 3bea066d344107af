/*
 * Pairs two HGGTMarketRate structs, shRate at tag 0 and szRate at tag 1, for JCE transport. Either
 * may be null, and a null one is left out of the encoding.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGGTRate extends JceStruct
{
	/**
	 * Shared empty instances, passed to read as templates for decoding; every HGGTRate uses the
	 * same two.
	 */
	public static HGGTMarketRate cache_shRate = new HGGTMarketRate();
	public static HGGTMarketRate cache_szRate = new HGGTMarketRate();

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	public HGGTMarketRate  shRate = null;
	public HGGTMarketRate  szRate = null;

	public HGGTRate()
	{
	}

	public HGGTRate(HGGTMarketRate  shRate, HGGTMarketRate  szRate)
	{
		this.shRate = shRate;
		this.szRate = szRate;
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// The precision state saved here is restored after the reads and kept in
		// _jce_double_precision_, which writeTo hands back to the output stream.
		_is.saveResetPrecision();
		
		this.shRate = (HGGTMarketRate)_is.read(cache_shRate, 0, false);
		this.szRate = (HGGTMarketRate)_is.read(cache_szRate, 1, false);
		
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.savePrecision(_jce_double_precision_);
		
		if (null != this.shRate)
		{
			_os.write(this.shRate, 0);
		}
		
		if (null != this.szRate)
		{
			_os.write(this.szRate, 1);
		}
		
		_os.resumePrecision();
	}
}
