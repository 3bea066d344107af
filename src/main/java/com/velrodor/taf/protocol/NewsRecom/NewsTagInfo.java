/*
 * A tag record of two ints and a title string, written to a tag-numbered stream as tags 0 to 2 and
 * read back from those same tags.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsTagInfo extends JceStruct
{
	/** 标签id */
	public int type = 0;
	/** 标签对应id */
	public int value = 0;
	/** 标签名字 */
	public String tittle = "";
	public NewsTagInfo()
	{
	}
	public void writeTo(JceOutputStream _os)
	{
_os.savePrecision(_jce_double_precision_);
		_os.write(type, 0);
		_os.write(value, 1);
		// A null title is skipped, so tag 2 is left out of the output.
		if (null != tittle) {
			_os.write(tittle, 2);
		}
_os.resumePrecision();
	}
	public void readFrom(JceInputStream _is)
	{
_is.saveResetPrecision();
		// Unlike every other field read in these structs, type passes true as the third argument.
		type = _is.read(type, 0, true);
		value = _is.read(value, 1, false);
		tittle = _is.readString(2, false);
_jce_double_precision_ = _is.readResumePrecision();
	}
	public NewsTagInfo(int type, int value, String tittle)
	{
		this.type = type;
		this.value = value;
		this.tittle = tittle;
	}
	public void display(StringBuilder sb, int level)
	{
	}
}
