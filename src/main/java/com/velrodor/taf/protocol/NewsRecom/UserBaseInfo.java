/*
 * Describes a user or device as a JCE struct of five strings at tags 0–4 plus a string map at tag
 * 5. writeTo and readFrom use matching tag numbers. guid and xua are the only fields written
 * without a null check and the only ones read as required; the rest are skipped on write when null
 * and optional on read.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UserBaseInfo extends JceStruct
{
	public String guid = "";
	public String xua = "";
	public String imei = "";
	public String mac = "";
	public String upId = "";
	public Map<String, String> exData = null;

	public UserBaseInfo()
	{
	}

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
		_os.write(guid, 0);
		_os.write(xua, 1);
		if (imei != null) {
			_os.write(imei, 2);
		}
		if (mac != null) {
			_os.write(mac, 3);
		}
		if (upId != null) {
			_os.write(upId, 4);
		}
		if (exData != null) {
			_os.write(exData, 5);
		}
        _os.resumePrecision();
    }

	/**
	 * Static one-entry sample map handed to read as the template for tag 5; it is shared by every
	 * instance.
	 */
	public static Map<String, String> cache_exData;
	static {
		cache_exData = new HashMap<String, String>();
		cache_exData.put("", "");
	}
    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();

		guid = _is.readString(0, true);
		xua = _is.readString(1, true);
		imei = _is.readString(2, false);
		mac = _is.readString(3, false);
		upId = _is.readString(4, false);
		exData = (Map<String, String>) _is.read(cache_exData, 5, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level)
    {

    }

	public UserBaseInfo(String guid, String xua, String imei, String mac, String upId, Map<String, String> exData) {

		this.guid = guid;
		this.xua = xua;
		this.imei = imei;
		this.mac = mac;
		this.upId = upId;
		this.exData = exData;

	}

}
