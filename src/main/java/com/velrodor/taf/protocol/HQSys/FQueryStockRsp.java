/*
 * Carries the reply to a stock query as a list of FStockInfo records under tag 1, written only
 * when the list is non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FQueryStockRsp extends JceStruct{

	/**
	 * Filled with one element in the static block so the reader can see which element type to
	 * build for each array entry.
	 */
	public static FStockInfo[] cache_vStkList;
	
	static {
		cache_vStkList = new FStockInfo[1];
		cache_vStkList[0] = new FStockInfo();
	}
	public FStockInfo[] vStkList = null;
	
	public FQueryStockRsp() {
		
	}

	@Override
	public void display(StringBuilder tmpSb, int level) {
		
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		// Tags start at 1 here; nothing is read or written at tag 0.
		vStkList = (FStockInfo[])jceInputStream.read(cache_vStkList, 1, false);
		_jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(_jce_double_precision_);
		if (vStkList != null) {
			jceOutputStream.write(vStkList, 1);
		}
		jceOutputStream.resumePrecision();
	}

	public FQueryStockRsp(FStockInfo[] vStkList) {
		this.vStkList = vStkList;
	}
	
}
