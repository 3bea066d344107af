/*
 * Holds a request to unbind a mobile number: a token, client info and a code with its ID under
 * tags 0 to 3. readFrom and writeTo share the tag numbering. Every field is optional when read,
 * and every field is skipped when written if it is null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UnbindMobileReq extends JceStruct {
	public String sToken = "";
	public Client stClientInfo = null;
	public String sCode = "";
	public String sCodeID = "";

	public UnbindMobileReq() {
	}

	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		this.sToken = _is.readString(0, false);
		// cache_stClientInfo is a shared Client template that tells read which struct type to
		// decode at tag 1.
		this.stClientInfo = ((Client) _is.read(cache_stClientInfo, 1, false));
		this.sCode = _is.readString(2, false);
		this.sCodeID = _is.readString(3, false);
		_jce_double_precision_ = _is.readResumePrecision();
	}

	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		// Each field is checked for null separately, so a half-filled request still serializes and
		// contains only its set tags.
		if (this.sToken != null) {
			_os.write(this.sToken, 0);
		}
		if (this.stClientInfo != null) {
			_os.write(this.stClientInfo, 1);
		}
		if (this.sCode != null) {
			_os.write(this.sCode, 2);
		}
		if (this.sCodeID != null) {
			_os.write(this.sCodeID, 3);
		}
		_os.resumePrecision();
	}

	public void display(StringBuilder _os, int _level) {
	}

	public UnbindMobileReq(String sToken, Client stClientInfo, String sCode, String sCodeID) {
		this.sToken = sToken;
		this.stClientInfo = stClientInfo;
		this.sCode = sCode;
		this.sCodeID = sCodeID;
	}

	public static Client cache_stClientInfo = new Client();
}
