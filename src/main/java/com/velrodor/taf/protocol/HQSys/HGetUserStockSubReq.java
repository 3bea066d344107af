/*
 * Request with an optional HClientInfo at tag 0, a required user id string at tag 1 and a required
 * HStockInfo at tag 2. readFrom rejects input that lacks either required tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetUserStockSubReq extends JceStruct
{
	public static HClientInfo cache_stClient = new HClientInfo();
	public static HStockInfo cache_stStock = new HStockInfo();

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	public HClientInfo  stClient = null;
	public String  sUid = "";
	public HStockInfo  stStock = null;

	public HGetUserStockSubReq()
	{
	}

	public HGetUserStockSubReq(HClientInfo  stClient, String  sUid, HStockInfo  stStock)
	{
		this.stClient = stClient;
		this.sUid = sUid;
		this.stStock = stStock;
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.saveResetPrecision();
		
		this.stClient = (HClientInfo)_is.read(cache_stClient, 0, false);
		this.sUid = _is.readString(1, true);
		this.stStock = (HStockInfo)_is.read(cache_stStock, 2, true);
		
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.savePrecision(_jce_double_precision_);
		
		if (null != this.stClient)
		{
			_os.write(this.stClient, 0);
		}
		
		// Unlike stClient, sUid and stStock get no null check, matching their required reads, so
		// both should be set before writeTo.
		_os.write(this.sUid, 1);
		_os.write(this.stStock, 2);
		_os.resumePrecision();
	}
}
