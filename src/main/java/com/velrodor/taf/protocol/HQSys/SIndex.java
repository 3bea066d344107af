/*
 * Wrapper carrying an array of SIndexData under tag 1. The array is omitted from the stream when
 * null and decoded as optional, with the one-element cache_vData naming the element type for the
 * reader.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SIndex extends JceStruct {

	public SIndexData[] vData = null;

	public SIndex() {
	}

	public SIndex(SIndexData[] vData) {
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
	 * Shared static template built once in the static initialiser and never passed to writeTo.
	 */
	public static SIndexData[] cache_vData = new SIndexData[1];

	static {
		cache_vData[0] = new SIndexData();
	}
}
