/*
 * Holds a paging request: a time value, a page size and a filter map from string keys to string
 * arrays, each under its own JCE tag. writeTo always emits tags 1 and 2, but emits tag 3 only when
 * the map is non-null. readFrom reads the same three tags back, and all of them are optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetL2DynamicReq extends JceStruct {

	public int iTime = 0;
	public int iPageSize = 0;
	public Map<String, String[]> mapFilterType = null;

	public SGetL2DynamicReq() {
	}

	public SGetL2DynamicReq(int iTime, int iPageSize, Map<String, String[]> mapFilterType) {
		this.iTime = iTime;
		this.iPageSize = iPageSize;
		this.mapFilterType = mapFilterType;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		// The field's current value is passed as the fallback for a missing tag, so a fresh
		// instance keeps zero.
		this.iTime = jceInputStream.read(this.iTime, 1, false);
		this.iPageSize = jceInputStream.read(this.iPageSize, 2, false);
		this.mapFilterType = (Map<String, String[]>) jceInputStream.read(cache_mapFilterType, 3, false);
		// The precision returned when the read bracket closes is stored here, so that writeTo can
		// hand it back to the output stream before writing.
		this._jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(this._jce_double_precision_);
		jceOutputStream.write(this.iTime, 1);
		jceOutputStream.write(this.iPageSize, 2);
		if (this.mapFilterType != null) {
			jceOutputStream.write(this.mapFilterType, 3);
		}
		jceOutputStream.resumePrecision();
	}


	/**
	 * Sample map with one entry, passed to the stream only as a type template for tag 3 and shared
	 * by all instances.
	 */
	public static Map<String, String[]> cache_mapFilterType = new HashMap<>();

	static {
		String[] filterTypes = new String[1];
		filterTypes[0] = "";
		cache_mapFilterType.put("", filterTypes);
	}
}
