/*
 * Calendar list reply made of a required return code at tag 0, a required array of CalendarInfo at
 * tag 1 and an optional message string at tag 2, with matching tags on read and write.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 日历数据列表
 */
public final class CalendarListRsp extends JceStruct {
	/**
	 * Single-element template passed to read for tag 1; the decoded array is assigned to vList and
	 * this field is left alone.
	 */
	public static CalendarInfo[] cache_vList = new CalendarInfo[]{new CalendarInfo()};
	public int ret = 0;
	public CalendarInfo[] vList = null;
	public String msgInfo = "";

	public CalendarListRsp() {
	}

	public CalendarListRsp(int ret, CalendarInfo[] vList, String msgInfo) {
		this.ret = ret;
		this.vList = vList;
		this.msgInfo = msgInfo;
	}

	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		this.ret = jceInputStream.read(this.ret, 0, true);
		// Unlike BannerList and ChipList, this list is read as required, at tag 1 with true.
		this.vList = (CalendarInfo[]) jceInputStream.read((JceStruct[]) cache_vList, 1, true);
		this.msgInfo = jceInputStream.readString(2, false);
		_jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(_jce_double_precision_);
		jceOutputStream.write(this.ret, 0);
		jceOutputStream.write(this.vList,1);
		// msgInfo is skipped only when null, so an empty string still goes out as tag 2.
		if (this.msgInfo != null) {
			jceOutputStream.write(this.msgInfo, 2);
		}
		jceOutputStream.resumePrecision();
	}

	public void display(StringBuilder sb, int level) {
	}
}
