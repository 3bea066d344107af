/*
 * Four double fields, dCOMB_X, dCOMB_Y, dSPLI_X and dSPLI_Y, carried under JCE tags 0 to 3 in that
 * order. No field can be null, so writeTo emits all four every time.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGGTSpinOffMerger extends JceStruct
{

	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	public double  dCOMB_X = 0.0d;
	public double  dCOMB_Y = 0.0d;
	public double  dSPLI_X = 0.0d;
	public double  dSPLI_Y = 0.0d;

	public HGGTSpinOffMerger()
	{
	}

	public HGGTSpinOffMerger(double  dCOMB_X, double  dCOMB_Y, double  dSPLI_X, double  dSPLI_Y)
	{
		this.dCOMB_X = dCOMB_X;
		this.dCOMB_Y = dCOMB_Y;
		this.dSPLI_X = dSPLI_X;
		this.dSPLI_Y = dSPLI_Y;
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		_is.saveResetPrecision();
		
		// Each read gets the current value as its fallback. With an absent optional tag, the field
		// keeps 0.0 on a fresh instance, or whatever was set before.
		this.dCOMB_X = _is.read(this.dCOMB_X, 0, false);
		this.dCOMB_Y = _is.read(this.dCOMB_Y, 1, false);
		this.dSPLI_X = _is.read(this.dSPLI_X, 2, false);
		this.dSPLI_Y = _is.read(this.dSPLI_Y, 3, false);
		
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.savePrecision(_jce_double_precision_);
		_os.write(this.dCOMB_X, 0);
		_os.write(this.dCOMB_Y, 1);
		_os.write(this.dSPLI_X, 2);
		_os.write(this.dSPLI_Y, 3);
		_os.resumePrecision();
	}
}
