/*
 * Wire struct holding one market's list of stock update records, serialized as a single optional
 * field under tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 市场更新信息
 */
public final class JMarketUpdate extends JceStruct {
	/**
	 * 股票更新信息列表
	 */
	public JStockUpdate[] vStockUpdate = null;

	public void readFrom(JceInputStream _is) {
		// Precision is saved and reset before the field is read and restored after it. The
		// restored value is kept on this struct so that writeTo can pass it back out.
		_is.saveResetPrecision();
		this.vStockUpdate = (JStockUpdate[]) _is.read(cache_vStockUpdate, 1, false);

		this._jce_double_precision_ = _is.readResumePrecision();
	}

	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(this._jce_double_precision_);
		if (null != this.vStockUpdate) {
			_os.write(this.vStockUpdate, 1);
		}

		_os.resumePrecision();
	}

	public void display(StringBuilder _os, int _level) {
	}

	public JMarketUpdate() {
	}

	public JMarketUpdate(JStockUpdate[] vStockUpdate) {
		this.vStockUpdate = vStockUpdate;
	}

	/**
	 * One-element prototype array passed to read as the template for tag 1. It is static and
	 * shared by every instance, and it never holds decoded data.
	 */
	public static JStockUpdate[] cache_vStockUpdate;
	static {
		cache_vStockUpdate = new JStockUpdate[1];
		cache_vStockUpdate[0] = new JStockUpdate();
	}
}
