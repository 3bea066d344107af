/*
 * Column descriptor made of a required int id at tag 0 and a required string name at tag 1, with
 * both tags matched between readFrom and writeTo.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 栏目信息
 */
public final class ColumInfo extends JceStruct {
	public int columId = 0;
	public String name = "";

	public ColumInfo() {
	}

	public ColumInfo(int columId, String name) {
		this.columId = columId;
		this.name = name;
	}

	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		// Both tags are read as required, and the name is read as a string rather than passed a
		// default value.
		this.columId = jceInputStream.read(this.columId, 0, true);
		this.name = jceInputStream.readString(1, true);
		_jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(_jce_double_precision_);
		jceOutputStream.write(this.columId, 0);
		// The name is written with no null check, while the optional strings in the reply structs
		// here are null-checked.
		jceOutputStream.write(this.name, 1);
		jceOutputStream.resumePrecision();
	}

	public void display(StringBuilder sb, int level) {
	}
}
