/*
 * Carries a user order query as thirteen tagged fields: a user id, integer scope, label and status
 * values, two pairs of long start/end values, keyword, sort attribute and direction strings, and
 * an offset and size. readFrom and writeTo visit tags 0 to 12 in the same order, and each is
 * bracketed by a save and resume of the stream precision.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AdvancedQueryUserOrderReq extends JceStruct {

	public String sUid = "";

	/**
	 * iScope and iLabel start at 1 rather than 0, so an instance built with the no-argument
	 * constructor sends 1 for both unless they are set.
	 */
	public int iScope = 1;

	public int iLabel = 1;

	public int iStatus = 0;

	public long iStartCT = 0;

	public long iEndCT = 0;

	public long iStartOT = 0;

	public long iEndOT = 0;

	public String sKeyword = "";

	public String sSortAttr = "";

	public String sDirection = "";

	public int iOffset = 0;

	public int iSize = 0;

	public AdvancedQueryUserOrderReq() {
	}
	public AdvancedQueryUserOrderReq(String sUid, int iScope, int iLabel, int iStatus, long iStartCT, long iEndCT, long iStartOT, long iEndOT, String sKeyword, String sSortAttr, String sDirection, int iOffset, int iSize) {
		this.sUid = sUid;
		this.iScope = iScope;
		this.iLabel = iLabel;
		this.iStatus = iStatus;
		this.iStartCT = iStartCT;
		this.iEndCT = iEndCT;
		this.iStartOT = iStartOT;
		this.iEndOT = iEndOT;
		this.sKeyword = sKeyword;
		this.sSortAttr = sSortAttr;
		this.sDirection = sDirection;
		this.iOffset = iOffset;
		this.iSize = iSize;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		// Tags 0 and 1 are read with true as the last argument and the rest with false. writeTo
		// correspondingly writes sUid and iScope without a null check.
		this.sUid = _is.readString(0, true);
		this.iScope = _is.read(this.iScope, 1, true);
		this.iLabel = _is.read(this.iLabel, 2, false);
		this.iStatus = _is.read(this.iStatus, 3, false);
		this.iStartCT = _is.read(this.iStartCT, 4, false);
		this.iEndCT = _is.read(this.iEndCT, 5, false);
		this.iStartOT = _is.read(this.iStartOT, 6, false);
		this.iEndOT = _is.read(this.iEndOT, 7, false);
		this.sKeyword = _is.readString(8, false);
		this.sSortAttr = _is.readString(9, false);
		this.sDirection = _is.readString(10, false);
		this.iOffset = _is.read(this.iOffset, 11, false);
		this.iSize = _is.read(this.iSize, 12, false);
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		_os.write(this.sUid, 0);
		_os.write(this.iScope, 1);
		_os.write(this.iLabel, 2);
		_os.write(this.iStatus, 3);
		_os.write(this.iStartCT, 4);
		_os.write(this.iEndCT, 5);
		_os.write(this.iStartOT, 6);
		_os.write(this.iEndOT, 7);
		// Only the three strings after tag 7 are guarded, and the numbers are always written. A
		// default request therefore sends all 13 tags, with the strings as empty text.
		if (null != this.sKeyword) {
			_os.write(this.sKeyword, 8);
		}
		if (null != this.sSortAttr) {
			_os.write(this.sSortAttr, 9);
		}
		if (null != this.sDirection) {
			_os.write(this.sDirection, 10);
		}
		_os.write(this.iOffset, 11);
		_os.write(this.iSize, 12);
		_os.resumePrecision();
	}

}
