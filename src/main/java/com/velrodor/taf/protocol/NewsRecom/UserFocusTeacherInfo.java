/*
 * Describes a teacher entry as five strings at tags 0–4, a focus count at tag 5, a string array at
 * tag 6 and one more string at tag 7. Every reference field is written only when non-null,
 * focusCount is always written, and every tag is read as optional. UserFocusRsp holds arrays of
 * this type at tags 3 and 5.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserFocusTeacherInfo extends JceStruct
{
	public String teaId = "";
	public String name = "";
	public String portraitUrl = "";
	public String skipUrl = "";
	public String brif = "";
	public int focusCount = 0;
	/**
	 * vLable starts null, unlike the string fields, so a default instance writes no tag 6.
	 */
	public String[] vLable = null;
	public String specialContent = "";

	public UserFocusTeacherInfo()
	{
	}

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
		if (teaId != null) {
			_os.write(teaId, 0);
		}
		if (name != null) {
			_os.write(name, 1);
		}
		if (portraitUrl != null) {
			_os.write(portraitUrl, 2);
		}
		if (skipUrl != null) {
			_os.write(skipUrl, 3);
		}
		if (brif != null) {
			_os.write(brif, 4);
		}
		_os.write(focusCount, 5);
		if (vLable != null) {
			_os.write(vLable, 6);
		}
		if (specialContent != null) {
			_os.write(specialContent, 7);
		}
        _os.resumePrecision();
    }

	/**
	 * One-element array holding a single String, passed to read as the template for the tag 6
	 * string array; being static, it is shared by every instance.
	 */
	public static String[] cache_vLable;
	static {
		cache_vLable = new String[1];
		cache_vLable[0] = "";
	}
    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();

		teaId = _is.readString(0, false);
		name = _is.readString(1, false);
		portraitUrl = _is.readString(2, false);
		skipUrl = _is.readString(3, false);
		brif = _is.readString(4, false);
		focusCount = _is.read(focusCount, 5, false);
		vLable = (String[]) _is.read(cache_vLable, 6, false);
		specialContent = _is.readString(7, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level)
    {

    }

	public UserFocusTeacherInfo(String teaId, String name, String portraitUrl, String skipUrl, String brif, int focusCount, String[] vLable, String specialContent) {

		this.teaId = teaId;
		this.name = name;
		this.portraitUrl = portraitUrl;
		this.skipUrl = skipUrl;
		this.brif = brif;
		this.focusCount = focusCount;
		this.vLable = vLable;
		this.specialContent = specialContent;

	}

}
