/*
 * Generic column reply that carries a required int return code at tag 0 and an optional message
 * string at tag 1.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 栏目 通用回包
 */
public final class ColumListRsp extends JceStruct {
	public int ret = 0;
	public String msgInfo = "";

	public ColumListRsp() {
	}

	public ColumListRsp(int ret, String msgInfo) {
		this.ret = ret;
		this.msgInfo = msgInfo;
	}

	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		this.ret = jceInputStream.read(this.ret, 0, true);
		// msgInfo is read as optional, and readString takes no default argument here.
		this.msgInfo = jceInputStream.readString(1, false);
		_jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(_jce_double_precision_);
		jceOutputStream.write(this.ret, 0);
		// Only a null msgInfo leaves tag 1 out; an empty string is still written.
		if (this.msgInfo != null) {
			jceOutputStream.write(this.msgInfo, 1);
		}
		jceOutputStream.resumePrecision();
	}

	public void display(StringBuilder sb, int level) {
	}
}
