/*
 * Response wrapper holding a map from integer keys to SIndexNew records under tag 1. The map is
 * written only when non-null and read back as optional. readFrom casts the stream result unchecked
 * to the map type and relies on cache_mData as the key and value template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetRtMinIndexRsp extends JceStruct {

	public Map<Integer, SIndexNew> mData = null;

	public SGetRtMinIndexRsp() {
	}

	public SGetRtMinIndexRsp(Map<Integer, SIndexNew> mData) {
		this.mData = mData;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		this.mData = (Map<Integer, SIndexNew>) jceInputStream.read(cache_mData, 1, false);
		this._jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(this._jce_double_precision_);
		if (this.mData != null) {
			jceOutputStream.write(this.mData, 1);
		}
		jceOutputStream.resumePrecision();
	}


	/**
	 * Template map with a single Integer-to-SIndexNew entry, used only by readFrom to describe the
	 * types of tag 1.
	 */
	public static Map<Integer, SIndexNew> cache_mData = new HashMap<>();

	static {
		Integer key = 0;
		cache_mData.put(key, new SIndexNew());
	}
}
