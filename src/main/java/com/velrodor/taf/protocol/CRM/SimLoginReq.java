/*
 * Carries a login request as a JCE struct with five tagged fields. readFrom fills the fields from
 * tags 0 to 4, and writeTo emits them under the same tags, so the two methods must keep their tag
 * numbers in step. Both methods wrap their work in a save and restore of the stream's double
 * precision, storing the value read in _jce_double_precision_ for the next write.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SimLoginReq extends JceStruct {
	public String sAccessToken = "";
	public ClientInfo stClient = null;
	public int stClientType = 0;
	public int iRegChannel = 0;
	public String sEnPassWord = "";

	public SimLoginReq() {
	}

	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		this.sAccessToken = _is.readString(0, false);
		// cache_stClient is passed to read as the template for the struct type at tag 1; readFrom
		// never stores it directly.
		this.stClient = ((ClientInfo) _is.read(cache_stClient, 1, false));
		this.stClientType = _is.read(this.stClientType, 2, false);
		this.iRegChannel = _is.read(this.iRegChannel, 3, false);
		this.sEnPassWord = _is.readString(4, false);
		_jce_double_precision_ = _is.readResumePrecision();
	}

	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		// A null access token, null stClient or null sEnPassWord is left out of the output rather
		// than written, while the two ints at tags 2 and 3 are written every time.
		if (this.sAccessToken != null) {
			_os.write(this.sAccessToken, 0);
		}
		if (this.stClient != null) {
			_os.write(this.stClient, 1);
		}
		_os.write(this.stClientType, 2);
		_os.write(this.iRegChannel, 3);
		if (this.sEnPassWord != null) {
			_os.write(this.sEnPassWord, 4);
		}
		_os.resumePrecision();
	}

	public void display(StringBuilder _os, int _level) {
	}

	public SimLoginReq(String sAccessToken, ClientInfo stClient, int stClientType, int iRegChannel, String sEnPassWord) {
		this.sAccessToken = sAccessToken;
		this.stClient = stClient;
		this.stClientType = stClientType;
		this.iRegChannel = iRegChannel;
		this.sEnPassWord = sEnPassWord;
	}

	public static ClientInfo cache_stClient = new ClientInfo();

	public static int cache_stClientType = 0;
}
