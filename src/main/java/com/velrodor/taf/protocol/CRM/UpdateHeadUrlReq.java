/*
 * Carries an avatar upload with a token, client info, raw image bytes at tag 2 and an image type
 * string at tag 3. readFrom and writeTo share this tag layout. Every tag is optional, and null
 * fields are skipped on write.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UpdateHeadUrlReq extends JceStruct {
	public String sToken = "";
	public Client stClientInfo = null;
	public byte[] stContent = null;
	public String sImageType = "";

	public UpdateHeadUrlReq() {
	}

	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		this.sToken = _is.readString(0, false);
		this.stClientInfo = ((Client) _is.read(cache_stClientInfo, 1, false));
		// cache_stContent tells read to decode tag 2 as a byte array; the array returned is what
		// gets stored in stContent.
		this.stContent = _is.read(cache_stContent, 2, false);
		this.sImageType = _is.readString(3, false);
		_jce_double_precision_ = _is.readResumePrecision();
	}

	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		if (this.sToken != null) {
			_os.write(this.sToken, 0);
		}
		if (this.stClientInfo != null) {
			_os.write(this.stClientInfo, 1);
		}
		if (this.stContent != null) {
			// A null stContent is skipped, while an empty array is not null and is written.
			_os.write(this.stContent, 2);
		}
		if (this.sImageType != null) {
			_os.write(this.sImageType, 3);
		}
		_os.resumePrecision();
	}

	public void display(StringBuilder _os, int _level) {
	}

	public UpdateHeadUrlReq(String sToken, Client stClientInfo, byte[] stContent, String sImageType) {
		this.sToken = sToken;
		this.stClientInfo = stClientInfo;
		this.stContent = stContent;
		this.sImageType = sImageType;
	}

	public static Client cache_stClientInfo = new Client();
	/**
	 * The static block below fills this one-byte template once at class load, before any readFrom
	 * can use it.
	 */
	public static byte[] cache_stContent;

	static {
		cache_stContent = new byte[1];
		cache_stContent[0] = 0;
	}
}
