/*
 * Holds a request to unbind a third-party account, keyed by platform and union ID, with optional
 * user name, open ID, token and client info. readFrom treats tags 0 and 1 as required and tags 2
 * to 5 as optional. writeTo mirrors that split, writing tags 0 and 1 with no null check.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UnbindUserReq extends JceStruct {
	public String sThirdPlat = "";
	public String sUnionId = "";
	public String sUserName = "";
	public String sOpenId = "";
	public String sToken = "";
	public Client stClientInfo = null;

	public UnbindUserReq() {
	}

	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		// The true flag marks sThirdPlat and sUnionId as required, so input without tag 0 or 1
		// does not decode as a valid struct.
		this.sThirdPlat = _is.readString(0, true);
		this.sUnionId = _is.readString(1, true);
		this.sUserName = _is.readString(2, false);
		this.sOpenId = _is.readString(3, false);
		this.sToken = _is.readString(4, false);
		// stClientInfo comes last, at tag 5, unlike the other CRM requests, where client info sits
		// at tag 1.
		this.stClientInfo = ((Client) _is.read(cache_stClientInfo, 5, false));
		_jce_double_precision_ = _is.readResumePrecision();
	}

	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		// Callers must set sThirdPlat and sUnionId before writeTo, because these two are written
		// with no null guard.
		_os.write(this.sThirdPlat, 0);
		_os.write(this.sUnionId, 1);
		if (this.sUserName != null) {
			_os.write(this.sUserName, 2);
		}
		if (this.sOpenId != null) {
			_os.write(this.sOpenId, 3);
		}
		if (this.sToken != null) {
			_os.write(this.sToken, 4);
		}
		if (this.stClientInfo != null) {
			_os.write(this.stClientInfo, 5);
		}
		_os.resumePrecision();
	}

	public void display(StringBuilder _os, int _level) {
	}

	public UnbindUserReq(String sThirdPlat, String sUnionId, String sUserName, String sOpenId, String sToken,
			Client stClientInfo) {
		this.sThirdPlat = sThirdPlat;
		this.sUnionId = sUnionId;
		this.sUserName = sUserName;
		this.sOpenId = sOpenId;
		this.sToken = sToken;
		this.stClientInfo = stClientInfo;
	}

	public static Client cache_stClientInfo = new Client();
}
