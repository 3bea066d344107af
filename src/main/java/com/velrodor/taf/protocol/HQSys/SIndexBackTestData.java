/*
 * Record keyed by a short market number and a code string, plus a string-to-string field map,
 * under tags 1 to 3. The short is always written, while the code and the map are written only when
 * non-null. readFrom reads all three as optional and casts the map unchecked.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SIndexBackTestData extends JceStruct {

	public short shtMarket = 0;
	public String sCode = "";

	/**
	 * 字段映射表
	 */
	public Map<String, String> mField = null;

	public SIndexBackTestData() {
	}

	public SIndexBackTestData(short shtMarket, String sCode, Map<String, String> mField) {
		this.shtMarket = shtMarket;
		this.sCode = sCode;
		this.mField = mField;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		// Passing shtMarket as the fallback keeps its current value if tag 1 is absent from the
		// stream.
		this.shtMarket = jceInputStream.read(this.shtMarket, 1, false);
		this.sCode = jceInputStream.readString(2, false);
		this.mField = (Map<String, String>) jceInputStream.read(cache_mField, 3, false);
		this._jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(this._jce_double_precision_);
		jceOutputStream.write(this.shtMarket, 1);
		if (this.sCode != null) {
			jceOutputStream.write(this.sCode, 2);
		}
		if (this.mField != null) {
			jceOutputStream.write(this.mField, 3);
		}
		jceOutputStream.resumePrecision();
	}


	/**
	 * Template map with one String-to-String entry, describing the types of tag 3 to the reader
	 * and shared by all instances.
	 */
	public static Map<String, String> cache_mField = new HashMap<>();

	static {
		String key = "";
		String value = "";
		cache_mField.put(key, value);
	}
}
