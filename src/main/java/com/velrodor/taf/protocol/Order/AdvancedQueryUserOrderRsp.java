/*
 * Carries a reply to the order query: a result code and message at tags 0 and 1, both read with
 * true, a total at tag 2, and an optional OrderInfo array at tag 3. readFrom decodes the array
 * using the static cache_stOrderList prototype.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AdvancedQueryUserOrderRsp extends JceStruct {

	public static int cache_iRet;

	public int iRet = 0;

	public String sMsg = "";

	public int iTotal = 0;

	public OrderInfo[] stOrderList = null;

	public AdvancedQueryUserOrderRsp() {
	}
	public AdvancedQueryUserOrderRsp(int iRet, String sMsg, int iTotal, OrderInfo[] stOrderList) {
		this.iRet = iRet;
		this.sMsg = sMsg;
		this.iTotal = iTotal;
		this.stOrderList = stOrderList;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		this.iRet = _is.read(this.iRet, 0, true);
		this.sMsg = _is.readString(1, true);
		this.iTotal = _is.read(this.iTotal, 2, false);
		this.stOrderList = (OrderInfo[]) _is.read(cache_stOrderList, 3, false);
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		_os.write(this.iRet, 0);
		_os.write(this.sMsg, 1);
		_os.write(this.iTotal, 2);
		// A null stOrderList omits tag 3 entirely. iTotal is written regardless and is not derived
		// from the array's length here.
		if (null != this.stOrderList) {
			_os.write(this.stOrderList, 3);
		}
		_os.resumePrecision();
	}

	public static OrderInfo[] cache_stOrderList;
	static {
		cache_stOrderList = new OrderInfo[1];
		cache_stOrderList[0] = new OrderInfo();
	}

}
