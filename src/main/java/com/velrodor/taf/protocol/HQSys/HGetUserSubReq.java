/*
 * Request carrying an optional HClientInfo at tag 0 and a required user id string at tag 1. This
 * is the same leading layout as HGetUserStockSubReq, without the stock field.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetUserSubReq extends JceStruct
{
	public static HClientInfo cache_stClient = new HClientInfo();

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	public HClientInfo  stClient = null;
	public String  sUid = "";

	public HGetUserSubReq()
	{
	}

	public HGetUserSubReq(HClientInfo  stClient, String  sUid)
	{
		this.stClient = stClient;
		this.sUid = sUid;
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.saveResetPrecision();
		
		this.stClient = (HClientInfo)_is.read(cache_stClient, 0, false);
		// Required read: input lacking tag 1 is rejected rather than left at the default empty
		// string.
		this.sUid = _is.readString(1, true);
		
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
		
		// Written without a null check, to match the required read.
		_os.write(this.sUid, 1);
		_os.resumePrecision();
	}
}
