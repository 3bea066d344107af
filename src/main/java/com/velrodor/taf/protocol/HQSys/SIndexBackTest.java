/*
 * Wrapper carrying an array of SIndexBackTestData records under tag 1. writeTo leaves the tag out
 * for a null array, and readFrom reads it back as optional using cache_vData.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SIndexBackTest extends JceStruct {

	/**
	 * 向量
	 */
	public SIndexBackTestData[] vData = null;

	public SIndexBackTest() {
	}

	public SIndexBackTest(SIndexBackTestData[] vData) {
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
	 * Template array whose single SIndexBackTestData element tells the reader how to decode each
	 * entry; all instances share it.
	 */
	public static SIndexBackTestData[] cache_vData = new SIndexBackTestData[1];

	static {
		cache_vData[0] = new SIndexBackTestData();
	}
}
