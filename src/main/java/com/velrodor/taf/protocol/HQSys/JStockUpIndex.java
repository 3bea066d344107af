/*
 * Index struct with two string-keyed maps: long values under tag 1 and JStockUpdate records under
 * tag 2.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 某市场的股票更新索引信息
 */
public final class JStockUpIndex extends JceStruct {
	/**
	 * 股票的代码或名称缓存更新索引Value
	 */
	public Map<String , Long> stockIndex = null;
	/**
	 * 股票的代码或名称缓存信息
	 */
	public Map<String , JStockUpdate> stockInfo = null;

	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		// Each map field is replaced by what read returns for its tag, with the static prototype
		// maps supplying the key and value templates.
		this.stockIndex = (Map<String , Long>) _is.read(cache_stockIndex, 1, false);
		this.stockInfo = (Map<String , JStockUpdate>) _is.read(cache_stockInfo, 2, false);

		this._jce_double_precision_ = _is.readResumePrecision();
	}

	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(this._jce_double_precision_);
		// Each map is written only when non-null, so an object built with the no-argument
		// constructor writes no fields at all.
		if (null != this.stockIndex) {
			_os.write(this.stockIndex, 1);
		}
		if (null != this.stockInfo) {
			_os.write(this.stockInfo, 2);
		}

		_os.resumePrecision();
	}

	public void display(StringBuilder _os, int _level) {
	}

	public JStockUpIndex() {
	}

	public JStockUpIndex(Map<String , Long> stockIndex, Map<String , JStockUpdate> stockInfo) {
		this.stockIndex = stockIndex;
		this.stockInfo = stockInfo;
	}

	/**
	 * One-entry prototype maps used only as read templates. Because they are static, changing them
	 * affects decoding for every instance.
	 */
	public static Map<String , Long> cache_stockIndex;
	public static Map<String , JStockUpdate> cache_stockInfo;
	static {

		cache_stockIndex = new HashMap<String , Long>();
		Long defaultIndex = (Long)0L;
		cache_stockIndex.put("", defaultIndex);

		cache_stockInfo = new HashMap<String , JStockUpdate>();
		JStockUpdate defaultInfo =  new JStockUpdate();
		cache_stockInfo.put("", defaultInfo);
	}
}
