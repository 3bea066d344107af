/*
 * Pairs a user ID, GUID and unique ID as three optional string tags (0 to 2). writeTo skips any
 * field that is null, and readFrom reads them back in the same tag order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UniqueStr extends JceStruct {
	public String sUserID = "";
	public String sGUID = "";
	public String sUniqueID = "";

	public UniqueStr() {
	}

	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		this.sUserID = _is.readString(0, false);
		this.sGUID = _is.readString(1, false);
		this.sUniqueID = _is.readString(2, false);
		_jce_double_precision_ = _is.readResumePrecision();
	}

	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		// A null field is left out of the output; an empty string is still written.
		if (this.sUserID != null) {
			_os.write(this.sUserID, 0);
		}
		if (this.sGUID != null) {
			_os.write(this.sGUID, 1);
		}
		if (this.sUniqueID != null) {
			_os.write(this.sUniqueID, 2);
		}
		_os.resumePrecision();
	}

	public void display(StringBuilder _os, int _level) {
	}

	public UniqueStr(String sUserID, String sGUID, String sUniqueID) {
		this.sUserID = sUserID;
		this.sGUID = sGUID;
		this.sUniqueID = sUniqueID;
	}
}
