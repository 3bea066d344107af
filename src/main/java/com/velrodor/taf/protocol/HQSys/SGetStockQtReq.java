/*
 * Request struct carrying an optional ClientInfo under tag 0 and a string array of stock
 * identifiers under tag 1. Each field is written only when non-null and read back as optional in
 * the same tag order. The static caches supply the type templates for both reads.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetStockQtReq extends JceStruct {

	public ClientInfo stClientInfo = null;
	public String[] vStock = null;

	public SGetStockQtReq() {
	}

	public SGetStockQtReq(ClientInfo stClientInfo, String[] vStock) {
		this.stClientInfo = stClientInfo;
		this.vStock = vStock;
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		this.stClientInfo = (ClientInfo) jceInputStream.read(cache_stClientInfo, 0, false);
		this.vStock = jceInputStream.read(cache_vStock, 1, false);
		this._jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(this._jce_double_precision_);
		if (this.stClientInfo != null) {
			jceOutputStream.write(this.stClientInfo, 0);
		}
		if (this.vStock != null) {
			jceOutputStream.write(this.vStock, 1);
		}
		jceOutputStream.resumePrecision();
	}


	public static ClientInfo cache_stClientInfo = new ClientInfo();
	/**
	 * One-element String array, used only so the reader knows tag 1 holds strings; all instances
	 * share it.
	 */
	public static String[] cache_vStock = new String[1];

	static {
		String stock = "";
		cache_vStock[0] = stock;
	}
}
