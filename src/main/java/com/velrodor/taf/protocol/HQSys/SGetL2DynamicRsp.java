/*
 * Response wrapper carrying one array of SL2DynamicData under tag 1. writeTo skips the tag when
 * the array is null, and readFrom reads it back as optional, using cache_vData as the element-type
 * template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetL2DynamicRsp extends JceStruct {

	public SL2DynamicData[] vData = null;

	public SGetL2DynamicRsp() {
	}

	public SGetL2DynamicRsp(SL2DynamicData[] vData) {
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
	 * Shared template array whose single default element only shows the reader which struct type
	 * to decode for each entry.
	 */
	public static SL2DynamicData[] cache_vData = new SL2DynamicData[1];

	static {
		cache_vData[0] = new SL2DynamicData();
	}
}
