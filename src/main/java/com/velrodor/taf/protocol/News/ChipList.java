/*
 * News list for one column: a required column id at tag 0, an optional NewsListInfo array at tag 1
 * and an optional long update time at tag 2, in the same layout as BannerList with a different
 * element type.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 资讯列表
 */
public final class ChipList extends JceStruct {
	/**
	 * Template array built at class load; it is passed to read for tag 1 and never assigned by
	 * readFrom.
	 */
	public static NewsListInfo[] cache_vList = new NewsListInfo[]{new NewsListInfo()};
	public int columId = 0;
	public NewsListInfo[] vList = null;
	public long lastUpdateTime = 0L;

	public ChipList() {
	}

	public ChipList(int columId, NewsListInfo[] vList, long lastUpdateTime) {
		this.columId = columId;
		this.vList = vList;
		this.lastUpdateTime = lastUpdateTime;
	}

	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		this.columId = jceInputStream.read(this.columId, 0, true);
		// Both the list and the update time are read as optional, so only the column id has to be
		// present.
		this.vList = (NewsListInfo[]) jceInputStream.read(cache_vList, 1, false);
		this.lastUpdateTime = jceInputStream.read(this.lastUpdateTime, 2, false);
		_jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(_jce_double_precision_);
		jceOutputStream.write(this.columId, 0);
		// A null vList is left out of the output, which the optional read of tag 1 accepts; tag 2
		// is always written.
		if (this.vList != null) {
			jceOutputStream.write(this.vList, 1);
		}
		jceOutputStream.write(this.lastUpdateTime, 2);
		jceOutputStream.resumePrecision();
	}

	public void display(StringBuilder sb, int level) {
	}
}
