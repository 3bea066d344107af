/*
 * Value for a stock list that holds one required StockInfoSM array at tag 0, encoded and decoded
 * with the same tag.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股列表的value
 */
public final class CodeListValue extends JceStruct {
	/**
	 * Single-element template passed to read so the stream can decode tag 0 as a StockInfoSM
	 * array.
	 */
	public static StockInfoSM[] cache_codeList = new StockInfoSM[]{new StockInfoSM()};
	public StockInfoSM[] codeList = null;

	public CodeListValue() {
	}

	public CodeListValue(StockInfoSM[] codeList) {
		this.codeList = codeList;
	}

	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		// The array is required, unlike the optional lists in BannerList and ChipList.
		this.codeList = (StockInfoSM[]) jceInputStream.read((JceStruct[]) cache_codeList, 0, true);
		_jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(_jce_double_precision_);
		// codeList is written without a null check, which differs from the optional array fields
		// in other structs here.
		jceOutputStream.write(this.codeList, 0);
		jceOutputStream.resumePrecision();
	}

	public void display(StringBuilder sb, int level) {
	}
}
