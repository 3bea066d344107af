/*
 * Holds a profile update (nickname, sex and remark) together with a token and client info under
 * tags 0 to 4. readFrom and writeTo use the same numbering. Every tag is optional, and every null
 * field is skipped on write.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UpdateExInfoReq extends JceStruct {
	public String sToken = "";
	public Client stClientInfo = null;
	public String sNickName = "";
	public String sSex = "";
	public String sRemark = "";

	public UpdateExInfoReq() {
	}

	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		this.sToken = _is.readString(0, false);
		// Tag 1 is decoded as a Client, using the shared cache_stClientInfo only as the type
		// template.
		this.stClientInfo = ((Client) _is.read(cache_stClientInfo, 1, false));
		this.sNickName = _is.readString(2, false);
		this.sSex = _is.readString(3, false);
		this.sRemark = _is.readString(4, false);
		_jce_double_precision_ = _is.readResumePrecision();
	}

	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		// The five null checks are independent, so a caller can send only the fields it sets, for
		// example just sNickName at tag 2.
		if (this.sToken != null) {
			_os.write(this.sToken, 0);
		}
		if (this.stClientInfo != null) {
			_os.write(this.stClientInfo, 1);
		}
		if (this.sNickName != null) {
			_os.write(this.sNickName, 2);
		}
		if (this.sSex != null) {
			_os.write(this.sSex, 3);
		}
		if (this.sRemark != null) {
			_os.write(this.sRemark, 4);
		}
		_os.resumePrecision();
	}

	public void display(StringBuilder _os, int _level) {
	}

	public UpdateExInfoReq(String sToken, Client stClientInfo, String sNickName, String sSex, String sRemark) {
		this.sToken = sToken;
		this.stClientInfo = stClientInfo;
		this.sNickName = sNickName;
		this.sSex = sSex;
		this.sRemark = sRemark;
	}

	public static Client cache_stClientInfo = new Client();
}
