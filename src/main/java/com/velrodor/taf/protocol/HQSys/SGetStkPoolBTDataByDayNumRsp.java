/*
 * Response wrapper carrying an array of SStkPoolBTData under tag 1. The array is emitted only when
 * non-null and decoded as optional, with cache_vData giving the element type.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetStkPoolBTDataByDayNumRsp extends JceStruct {

	public SStkPoolBTData[] vData = null;

	public SGetStkPoolBTDataByDayNumRsp() {
	}

	public SGetStkPoolBTDataByDayNumRsp(SStkPoolBTData[] vData) {
		this.vData = vData;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		this.vData = jceInputStream.read(cache_vData, 1, false);
		this._jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(this._jce_double_precision_);
		if (this.vData != null) {
			jceOutputStream.write(this.vData, 1);
		}
		jceOutputStream.resumePrecision();
	}


	/**
	 * Shared one-element template built once in the static block; the reader looks only at its
	 * element's type, and writeTo never touches it.
	 */
	public static SStkPoolBTData[] cache_vData = new SStkPoolBTData[1];

	static {
		cache_vData[0] = new SStkPoolBTData();
	}
}
