/*
 * Holds one recommended feature entry as four strings (url, name, brif, iconUrl) at tags 0–3. Each
 * is written only when non-null and read back as optional; UserFocusRsp carries an array of these
 * at its tag 7.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserFocusFeature extends JceStruct
{
	/**
	 * Fields start as empty strings, so a default-constructed instance writes all four tags; only
	 * an explicit null drops one.
	 */
	public String url = "";
	public String name = "";
	public String brif = "";
	public String iconUrl = "";

	public UserFocusFeature()
	{
	}

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
		if (url != null) {
			_os.write(url, 0);
		}
		if (name != null) {
			_os.write(name, 1);
		}
		if (brif != null) {
			_os.write(brif, 2);
		}
		if (iconUrl != null) {
			_os.write(iconUrl, 3);
		}
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();

		url = _is.readString(0, false);
		name = _is.readString(1, false);
		brif = _is.readString(2, false);
		iconUrl = _is.readString(3, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level)
    {

    }

	public UserFocusFeature(String url, String name, String brif, String iconUrl) {

		this.url = url;
		this.name = name;
		this.brif = brif;
		this.iconUrl = iconUrl;

	}

}
