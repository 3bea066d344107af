/*
 * Key for a stock list that wraps a single required int tagType at tag 0.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股列表的key
 */
public final class CodeListKey extends JceStruct {
	public int tagType = 0;

	public CodeListKey() {
	}

	public CodeListKey(int tagType) {
		this.tagType = tagType;
	}

	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		// tagType is read as required, and the current value is passed in as read's default
		// argument.
		this.tagType = jceInputStream.read(this.tagType, 0, true);
		_jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(_jce_double_precision_);
		jceOutputStream.write(this.tagType, 0);
		jceOutputStream.resumePrecision();
	}

	public void display(StringBuilder sb, int level) {
	}
}
