/*
 * Carries one calendar entry: a required NewsBaseInfo struct at tag 0, then previous, forecast and
 * published double values and an int start level at tags 1 to 4. readFrom and writeTo use the same
 * tags, with the precision save and resume calls around each pass.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 日历数据
 */
public final class CalendarInfo extends JceStruct {
	/**
	 * A static template instance is created at class load and passed to read for tag 0; decoded
	 * data reaches baseInfo through the value that read returns.
	 */
	public static NewsBaseInfo cache_baseInfo = new NewsBaseInfo();
	public NewsBaseInfo baseInfo = null;
	public double preValue = 0.0d;
	public double forecastValue = 0.0d;
	public double publishValue = 0.0d;
	public int startLevel = 0;

	public CalendarInfo() {
	}

	public CalendarInfo(NewsBaseInfo baseInfo, double preValue, double forecastValue, double publishValue, int startLevel) {
		this.baseInfo = baseInfo;
		this.preValue = preValue;
		this.forecastValue = forecastValue;
		this.publishValue = publishValue;
		this.startLevel = startLevel;
	}

	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		// Only tag 0 is required; for each optional tag from 1 to 4, the current field value is
		// passed in as the default.
		this.baseInfo = (NewsBaseInfo) jceInputStream.read((JceStruct) cache_baseInfo, 0, true);
		this.preValue = jceInputStream.read(this.preValue, 1, false);
		this.forecastValue = jceInputStream.read(this.forecastValue, 2, false);
		this.publishValue = jceInputStream.read(this.publishValue, 3, false);
		this.startLevel = jceInputStream.read(this.startLevel, 4, false);
		_jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(_jce_double_precision_);
		jceOutputStream.write(this.baseInfo, 0);
		// Every tag from 0 to 4 is written with no condition, so re-encoding a decoded instance
		// always emits tags 1 to 4, even when the source omitted them.
		jceOutputStream.write(this.preValue, 1);
		jceOutputStream.write(this.forecastValue, 2);
		jceOutputStream.write(this.publishValue, 3);
		jceOutputStream.write(this.startLevel, 4);
		jceOutputStream.resumePrecision();
	}

	public void display(StringBuilder sb, int level) {
	}
}
