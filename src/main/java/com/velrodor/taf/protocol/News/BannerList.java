/*
 * Holds one column's banner list: a required int column id at tag 0, an optional NewsBannerInfo
 * array at tag 1 and an optional long update time at tag 2.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * banner列表
 */
public final class BannerList extends JceStruct {
	/**
	 * Single-element template array handed to the stream when decoding tag 1; readFrom assigns the
	 * array that read returns to vList and never assigns this field.
	 */
	public static NewsBannerInfo[] cache_vList = null;
	public int columId = 0;
	public NewsBannerInfo[] vList = null;
	public long lastUpdateTime = 0L;

	public BannerList() {
	}

	static {
		cache_vList = new NewsBannerInfo[]{new NewsBannerInfo()};
	}

	public BannerList(int columId, NewsBannerInfo[] vList, long lastUpdateTime) {
		this.columId = columId;
		this.vList = vList;
		this.lastUpdateTime = lastUpdateTime;
	}

	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		this.columId = jceInputStream.read(this.columId, 0, true);
		// Tags 1 and 2 are read as optional, and the current field value is what gets passed for
		// tag 2.
		this.vList = (NewsBannerInfo[]) jceInputStream.read(cache_vList, 1, false);
		this.lastUpdateTime = jceInputStream.read(this.lastUpdateTime, 2, false);
		_jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(_jce_double_precision_);
		jceOutputStream.write(this.columId, 0);
		// A null vList leaves tag 1 out of the output, which readFrom accepts because it reads tag
		// 1 as optional; tags 0 and 2 are always written.
		if (this.vList != null) {
			jceOutputStream.write(this.vList, 1);
		}
		jceOutputStream.write(this.lastUpdateTime, 2);
		jceOutputStream.resumePrecision();
	}

	public void display(StringBuilder sb, int level) {
	}
}
