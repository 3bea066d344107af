/*
 * Response wrapper for a two-level map carried under tag 1, in which integer keys lead to maps
 * from string names to float values. writeTo omits the tag for a null map. readFrom casts the
 * decoded result unchecked to the nested map type.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetStkPoolStatisRsp extends JceStruct {

	public Map<Integer, Map<String, Float>> mData = null;

	public SGetStkPoolStatisRsp() {
	}

	public SGetStkPoolStatisRsp(Map<Integer, Map<String, Float>> mData) {
		this.mData = mData;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		this.mData = (Map<Integer, Map<String, Float>>) jceInputStream.read(cache_mData, 1, false);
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
	 * Nested template with one entry at each level, so the reader learns both the outer Integer
	 * key type and the inner String-to-Float types.
	 */
	public static Map<Integer, Map<String, Float>> cache_mData = new HashMap<>();

	static {
		Integer key = 0;
		Map<String, Float> statis = new HashMap<>();
		Float value = 0.0F;
		statis.put("", value);
		cache_mData.put(key, statis);
	}
}
