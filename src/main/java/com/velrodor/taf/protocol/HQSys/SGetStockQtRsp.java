/*
 * Response wrapper mapping string keys to SQtRec records from the IC protocol package, carried
 * under tag 1. writeTo skips a null map. readFrom decodes the map as optional and casts it
 * unchecked to the map type, using cache_mData as the template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetStockQtRsp extends JceStruct {

	/**
	 * The value type is written fully qualified because SQtRec lives in another protocol package
	 * and is not imported here.
	 */
	public Map<String, com.velrodor.taf.protocol.IC.SQtRec> mData = null;

	public SGetStockQtRsp() {
	}

	public SGetStockQtRsp(Map<String, com.velrodor.taf.protocol.IC.SQtRec> mData) {
		this.mData = mData;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		this.mData = (Map<String, com.velrodor.taf.protocol.IC.SQtRec>) jceInputStream.read(cache_mData, 1, false);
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


	public static Map<String, com.velrodor.taf.protocol.IC.SQtRec> cache_mData = new HashMap<>();

	static {
		String key = "";
		cache_mData.put(key, new com.velrodor.taf.protocol.IC.SQtRec());
	}
}
