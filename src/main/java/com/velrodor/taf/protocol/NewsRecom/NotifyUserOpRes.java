/*
 * A response holding one error struct at tag 0. writeTo skips it when null, and readFrom decodes
 * it with the shared cache_err instance as the sample of its type.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NotifyUserOpRes extends JceStruct
{
	/** 错误信息 */
	public static errorInfo cache_err;
	public errorInfo err = null;
	static {
		// Built once at class load, so readFrom never passes a null sample.
		cache_err = new errorInfo();
	}
	public NotifyUserOpRes()
	{
	}
	public void writeTo(JceOutputStream _os)
	{
_os.savePrecision(_jce_double_precision_);
		if (null != err) {
			_os.write(err, 0);
		}
_os.resumePrecision();
	}
	public void readFrom(JceInputStream _is)
	{
_is.saveResetPrecision();
		err = (errorInfo) _is.read(cache_err, 0, false);
_jce_double_precision_ = _is.readResumePrecision();
	}
	public NotifyUserOpRes(errorInfo err)
	{
		this.err = err;
	}
	public void display(StringBuilder sb, int level)
	{
	}
}
