/*
 * Response that returns the requested quotes as an HStockHq array at tag 1, with tag 0 unused. The
 * array is optional on read and is written only when non-null. Each element decodes through
 * HStockHq.readFrom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票行情信息
 */
public final class HStockHqRsp extends JceStruct {

	/**
	 * The single element only tells the reader the element type for tag 1.
	 */
	public static HStockHq[] cache_vStockHq = new HStockHq[1];
	
	static {
		cache_vStockHq[0] = new HStockHq();
	}

	public HStockHq[] vStockHq = null;

	public HStockHqRsp() {
	}

	public HStockHqRsp(HStockHq[] vStockHq) {
		this.vStockHq = vStockHq;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		
		_is.saveResetPrecision();
		
		this.vStockHq = (HStockHq[]) _is.read(cache_vStockHq, 1, false);

		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		if (null != this.vStockHq) {
			_os.write(this.vStockHq, 1);
		}
		
		_os.resumePrecision();
		
	}

	@Override
	public void display(java.lang.StringBuilder _os, int _level) {
	}
}
