/*
 * An expected price range held as two floats, with the low bound at tag 0 and the high bound at
 * tag 1.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReportPrice extends JceStruct
{
	/** 预期价格，下限 */
	public float fLowExpePrice = 0.0f;
	/** 预期价格，上限 */
	public float fHighExpePrice = 0.0f;
	public ReportPrice()
	{
	}
	public void writeTo(JceOutputStream _os)
	{
_os.savePrecision(_jce_double_precision_);
		// Both floats are always written, even at 0.0f, and as given, with no ordering enforced
		// between the low and high bounds.
		_os.write(fLowExpePrice, 0);
		_os.write(fHighExpePrice, 1);
_os.resumePrecision();
	}
	public void readFrom(JceInputStream _is)
	{
_is.saveResetPrecision();
		// The current field values are passed as the first argument of each read.
		fLowExpePrice = _is.read(fLowExpePrice, 0, false);
		fHighExpePrice = _is.read(fHighExpePrice, 1, false);
_jce_double_precision_ = _is.readResumePrecision();
	}
	public ReportPrice(float fLowExpePrice, float fHighExpePrice)
	{
		this.fLowExpePrice = fLowExpePrice;
		this.fHighExpePrice = fHighExpePrice;
	}
	public void display(StringBuilder sb, int level)
	{
	}
}
