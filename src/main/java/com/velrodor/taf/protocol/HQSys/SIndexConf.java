/*
 * Record of a category string, a code string and a string-to-string field map under tags 1 to 3.
 * Every field is a reference, so writeTo checks each one for null and leaves it out of the stream.
 * readFrom reads all three back as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SIndexConf extends JceStruct {

	/**
	 * 指数分类
	 */
	public String sCategory = "";
	public String sCode = "";

	/**
	 * 字段映射
	 */
	public Map<String, String> mField = null;

	public SIndexConf() {
	}

	public SIndexConf(String sCategory, String sCode, Map<String, String> mField) {
		this.sCategory = sCategory;
		this.sCode = sCode;
		this.mField = mField;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		this.sCategory = jceInputStream.readString(1, false);
		this.sCode = jceInputStream.readString(2, false);
		// The generic read returns the map untyped, so it is cast unchecked, with cache_mField
		// supplying the String key and value types.
		this.mField = (Map<String, String>) jceInputStream.read(cache_mField, 3, false);
		this._jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(this._jce_double_precision_);
		if (this.sCategory != null) {
			jceOutputStream.write(this.sCategory, 1);
		}
		if (this.sCode != null) {
			jceOutputStream.write(this.sCode, 2);
		}
		if (this.mField != null) {
			jceOutputStream.write(this.mField, 3);
		}
		jceOutputStream.resumePrecision();
	}


	public static Map<String, String> cache_mField = new HashMap<>();

	static {
		String key = "";
		String value = "";
		cache_mField.put(key, value);
	}
}
