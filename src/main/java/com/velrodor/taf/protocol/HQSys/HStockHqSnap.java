/*
 * Intraday push message with a tick, a full HStockHq quote, a transaction array, buy and sell
 * order queues, and three ints at tags 0 to 7. The object fields are optional and are written only
 * when non-null. The three ints are always written, and on read they fall back to their current
 * values. Because stHq is nested, decoding a snapshot runs the whole HStockHq tag sequence inside
 * tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 盘中实时推送数据
 */
public final class HStockHqSnap extends JceStruct {
	
	public static HTickData 	cache_stTick = new HTickData();
	public static HStockHq 	cache_stHq = new HStockHq();
	/**
	 * A one-element template that fixes the element type for the transaction array at tag 2.
	 */
	public static HTransaction[] cache_vecTrans = new HTransaction[1];
	public static HOrderQueue	cache_stBuyOrder;
	public static HOrderQueue	cache_stSellOrder;
	public static int			cache_eFiledType;
	
	static {
		cache_vecTrans[0] = new HTransaction();
		cache_stBuyOrder = new HOrderQueue();
		cache_stSellOrder = new HOrderQueue();
		cache_eFiledType = 0;
	}

	public HTickData stTick = null;
	public HStockHq stHq = null;
	public HTransaction[] vecTrans = null;
	public HOrderQueue stBuyOrder = null;
	public HOrderQueue stSellOrder = null;
	/**
	 * These ints start at 0 and stay 0 after readFrom when their tags are absent, because each
	 * read passes the current value as the default.
	 */
	public int		  eFiledType = 0;
	public int		  iTime	= 0;
	public int		  iTransIndex = 0;
	
	public HStockHqSnap() {
	}

	public HStockHqSnap(HTickData stTick, HStockHq stHq,
			HTransaction[] vecTrans, HOrderQueue stBuyOrder,
			HOrderQueue stSellOrder, int eFiledType, int iTime, int iTransIndex) {
		this.stTick = stTick;
		this.stHq = stHq;
		this.vecTrans = vecTrans;
		this.stBuyOrder = stBuyOrder;
		this.stSellOrder = stSellOrder;
		this.eFiledType = eFiledType;
		this.iTime	= iTime;
		this.iTransIndex = iTransIndex;
	}
	
	@Override
	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		
		this.stTick = (HTickData) _is.read(cache_stTick, 0, false);
		// The nested HStockHq.readFrom saves and resumes precision on the same stream. That inner
		// pair runs inside this method's own save and resume.
		this.stHq = (HStockHq) _is.read(cache_stHq, 1, false);
		this.vecTrans = (HTransaction[]) _is.read(cache_vecTrans, 2, false);
		this.stBuyOrder = (HOrderQueue) _is.read(cache_stBuyOrder, 3, false);
		this.stSellOrder = (HOrderQueue) _is.read(cache_stSellOrder, 4, false);
		this.eFiledType = _is.read(eFiledType, 5, false);
		this.iTime = _is.read(iTime, 6, false);
		this.iTransIndex = _is.read(iTransIndex, 7, false);

		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		if (null != this.stTick) {
			_os.write(this.stTick, 0);
		}
		if (null != this.stHq) {
			_os.write(this.stHq, 1);
		}
		if (null != this.vecTrans) {
			_os.write(this.vecTrans, 2);
		}
		if (null != this.stBuyOrder) {
			_os.write(this.stBuyOrder, 3);
		}
		if (null != this.stSellOrder) {
			_os.write(this.stSellOrder, 4);
		}
		// The three ints are written unconditionally, unlike the null-guarded objects above.
		_os.write(this.eFiledType, 5);
		_os.write(this.iTime, 6);
		_os.write(this.iTransIndex, 7);
		_os.resumePrecision();
	}

	@Override
	public void display(java.lang.StringBuilder _os, int _level) {
	}
}
