/*
 * Carries a column's summary, title and link and encodes them as JCE tags 0, 1 and 2, all optional
 * on read and each written only when non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 专栏
 */
public final class NewsContentColumn extends JceStruct {

	/**
	 * 简介
	 */
	public String summary = "";

	/**
	 * 标题
	 */
	public String title = "";

	/**
	 * URL地址
	 */
	public String toUrl = "";

	public NewsContentColumn() {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		// All three reads pass false as the required flag, so none of these tags is demanded of
		// the incoming message.
		this.summary = jceInputStream.readString(0, false);
		this.title = jceInputStream.readString(1, false);
		this.toUrl = jceInputStream.readString(2, false);
		_jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(_jce_double_precision_);
		// A null member drops its tag from the output instead of writing an empty string, so the
		// empty-string defaults keep all three tags present on a new instance.
		if (null != this.summary) {
			jceOutputStream.write(this.summary, 0);
		}
		if (null != this.title) {
			jceOutputStream.write(this.title, 1);
		}
		if (null != this.toUrl) {
			jceOutputStream.write(this.toUrl, 2);
		}
		jceOutputStream.resumePrecision();
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	public NewsContentColumn(final String summary, final String title, final String toUrl) {
		this.summary = summary;
		this.title = title;
		this.toUrl = toUrl;
	}
}
