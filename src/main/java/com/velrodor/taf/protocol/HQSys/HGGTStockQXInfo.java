/*
 * Pairs an HStockUnique at tag 0 with an HGGTQXInfo at tag 1, both optional, and writeTo checks
 * each for null before writing. This type is also the element type of the arrays in the HGGTQXRsp
 * map.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGGTStockQXInfo extends JceStruct
{
	public static HStockUnique cache_stock = new HStockUnique();
	public static HGGTQXInfo cache_qxData = new HGGTQXInfo();

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	public HStockUnique  stock = null;
	public HGGTQXInfo  qxData = null;

	public HGGTStockQXInfo()
	{
	}

	public HGGTStockQXInfo(HStockUnique  stock, HGGTQXInfo  qxData)
	{
		this.stock = stock;
		this.qxData = qxData;
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.saveResetPrecision();
		
		// The static cache instances are passed as templates for the struct type, and whatever
		// read returns is cast and assigned.
		this.stock = (HStockUnique)_is.read(cache_stock, 0, false);
		this.qxData = (HGGTQXInfo)_is.read(cache_qxData, 1, false);
		
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.savePrecision(_jce_double_precision_);
		
		if (null != this.stock)
		{
			_os.write(this.stock, 0);
		}
		
		if (null != this.qxData)
		{
			_os.write(this.qxData, 1);
		}
		
		_os.resumePrecision();
	}
}
