/*
 * Holds a request to change the bound mobile number using a password check. The struct carries a
 * token, client info and sEnPassWord, plus the new mobile number with its code and code ID, under
 * tags 0 to 5. readFrom reads every tag as optional in that order. writeTo emits the same tags,
 * skipping each null field, so the two methods must change together.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UpdateMobileByPassReq extends JceStruct {
	public String sToken = "";
	public Client stClientInfo = null;
	public String sEnPassWord = "";
	public String sNewMobile = "";
	public String sNewCode = "";
	public String sNewCodeID = "";

	public UpdateMobileByPassReq() {
	}

	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		this.sToken = _is.readString(0, false);
		// cache_stClientInfo supplies the Client type for tag 1 and is shared by every instance of
		// this class.
		this.stClientInfo = ((Client) _is.read(cache_stClientInfo, 1, false));
		this.sEnPassWord = _is.readString(2, false);
		this.sNewMobile = _is.readString(3, false);
		this.sNewCode = _is.readString(4, false);
		this.sNewCodeID = _is.readString(5, false);
		_jce_double_precision_ = _is.readResumePrecision();
	}

	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		// Six independent null checks follow, so any subset of fields can be sent; for example,
		// setting only sToken and sNewMobile writes just tags 0 and 3.
		if (this.sToken != null) {
			_os.write(this.sToken, 0);
		}
		if (this.stClientInfo != null) {
			_os.write(this.stClientInfo, 1);
		}
		if (this.sEnPassWord != null) {
			_os.write(this.sEnPassWord, 2);
		}
		if (this.sNewMobile != null) {
			_os.write(this.sNewMobile, 3);
		}
		if (this.sNewCode != null) {
			_os.write(this.sNewCode, 4);
		}
		if (this.sNewCodeID != null) {
			_os.write(this.sNewCodeID, 5);
		}
		_os.resumePrecision();
	}

	public void display(StringBuilder _os, int _level) {
	}

	/**
	 * Stores the arguments as given, with no copy or check, so null arguments lead writeTo to skip
	 * those tags.
	 */
	public UpdateMobileByPassReq(String sToken, Client stClientInfo, String sEnPassWord, String sNewMobile, String sNewCode, String sNewCodeID) {
		this.sToken = sToken;
		this.stClientInfo = stClientInfo;
		this.sEnPassWord = sEnPassWord;
		this.sNewMobile = sNewMobile;
		this.sNewCode = sNewCode;
		this.sNewCodeID = sNewCodeID;
	}

	public static Client cache_stClientInfo = new Client();
}
