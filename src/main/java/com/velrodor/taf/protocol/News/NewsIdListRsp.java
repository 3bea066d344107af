/*
 * Response to an id list request: a required status code at tag 0, then an optional message, id
 * list, version and stock list at tags 1 to 4, read and written in the same tag order with nulls
 * left out on write.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * id列表应答
 */
public final class NewsIdListRsp extends JceStruct {

	/**
	 * 返回状态值
	 */
	public int ret = 0;

	/**
	 * 描述信息
	 */
	public String msgInfo = "";

	/**
	 * 列表
	 */
	public String[] vList = null;

	/**
	 * 版本号
	 */
	public String version = "";

	/**
	 * 股票信息列表
	 */
	public StockInfo[] vStockList = null;

	/**
	 * Shared one-element samples that give the reader the element types for tags 2 and 4; decoded
	 * lists go into vList and vStockList instead.
	 */
	public static String[] cache_vList;
	public static StockInfo[] cache_vStockList;
	static {
		cache_vList = new String[1];
		cache_vList[0] = "";
		cache_vStockList = new StockInfo[1];
		cache_vStockList[0] = new StockInfo();
	}

	public NewsIdListRsp() {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		this.ret = jceInputStream.read(this.ret, 0, true);
		this.msgInfo = jceInputStream.readString(1, false);
		this.vList = (String[])jceInputStream.read(NewsIdListRsp.cache_vList, 2, false);
		this.version = jceInputStream.readString(3, false);
		this.vStockList = (StockInfo[])jceInputStream.read(NewsIdListRsp.cache_vStockList, 4, false);
		_jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(_jce_double_precision_);
		// ret is the only field always written; every other tag is dropped when its field is null,
		// and vList and vStockList start as null.
		jceOutputStream.write(this.ret, 0);
		if (null != this.msgInfo) {
			jceOutputStream.write(this.msgInfo, 1);
		}
		if (null != this.vList) {
			jceOutputStream.write(this.vList, 2);
		}
		if (null != this.version) {
			jceOutputStream.write(this.version, 3);
		}
		if (null != this.vStockList) {
			jceOutputStream.write(this.vStockList, 4);
		}
		jceOutputStream.resumePrecision();
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	public NewsIdListRsp(final int ret, final String msgInfo, final String[] vList, final String version, final StockInfo[] vStockList) {
		this.ret = ret;
		this.msgInfo = msgInfo;
		this.vList = vList;
		this.version = version;
		this.vStockList = vStockList;
	}
}
