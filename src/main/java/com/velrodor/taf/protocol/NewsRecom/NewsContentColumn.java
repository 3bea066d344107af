/*
 * Holds a column's summary, title and link as three optional strings under tags 0, 1 and 2.
 * readFrom reads each one as optional, and writeTo writes only those that are non-null, so a
 * column with every field null encodes no tags at all.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 稿件的栏目信息
 */
public final class NewsContentColumn extends JceStruct {

	public String summary = "";
	public String title = "";
	public String toUrl = "";

	public NewsContentColumn() {
	}

	public NewsContentColumn(String summary, String title, String toUrl) {
		this.summary = summary;
		this.title = title;
		this.toUrl = toUrl;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		this.summary = _is.readString(0, false);
		this.title = _is.readString(1, false);
		this.toUrl = _is.readString(2, false);
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		// Each null check keeps a missing field out of the output, so a reader sees that tag as
		// absent.
		if (this.summary != null) {
			_os.write(this.summary, 0);
		}
		if (this.title != null) {
			_os.write(this.title, 1);
		}
		if (this.toUrl != null) {
			_os.write(this.toUrl, 2);
		}
		_os.resumePrecision();
	}
}
