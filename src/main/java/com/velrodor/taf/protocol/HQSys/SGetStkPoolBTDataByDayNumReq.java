/*
 * Request struct pairing an optional ClientInfo (tag 0) with a type code (tag 1), a formula id
 * (tag 2) and an int array of day counts (tag 3). writeTo skips the two reference fields when null
 * and always writes the two ints. readFrom reads the tags in the same ascending order, with the
 * static caches serving as type templates.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetStkPoolBTDataByDayNumReq extends JceStruct {

	public ClientInfo stClientInfo = null;
	public int eType = 0;
	public int iFormulaId = 0;
	public int[] vDayNum = null;

	public SGetStkPoolBTDataByDayNumReq() {
	}

	public SGetStkPoolBTDataByDayNumReq(ClientInfo stClientInfo, int eType, int iFormulaId, int[] vDayNum) {
		this.stClientInfo = stClientInfo;
		this.eType = eType;
		this.iFormulaId = iFormulaId;
		this.vDayNum = vDayNum;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		this.stClientInfo = (ClientInfo) jceInputStream.read(cache_stClientInfo, 0, false);
		// Tag 1 is the only field here read with the required flag set, and writeTo emits it
		// unconditionally, so any writer of this struct must keep supplying it.
		this.eType = jceInputStream.read(this.eType, 1, true);
		this.iFormulaId = jceInputStream.read(this.iFormulaId, 2, false);
		this.vDayNum = jceInputStream.read(cache_vDayNum, 3, false);
		this._jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(this._jce_double_precision_);
		if (this.stClientInfo != null) {
			jceOutputStream.write(this.stClientInfo, 0);
		}
		jceOutputStream.write(this.eType, 1);
		jceOutputStream.write(this.iFormulaId, 2);
		if (this.vDayNum != null) {
			jceOutputStream.write(this.vDayNum, 3);
		}
		jceOutputStream.resumePrecision();
	}


	public static ClientInfo cache_stClientInfo = new ClientInfo();
	public static int cache_eType = 0;
	/**
	 * One-element array used only to tell the reader that tag 3 is an int array.
	 */
	public static int[] cache_vDayNum = new int[1];

	static {
		int dayNum = 0;
		cache_vDayNum[0] = dayNum;
	}
}
