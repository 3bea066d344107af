/*
 * Request for quotes on a list of securities. It holds an optional header, the stock array at tag
 * 1, push and data selectors, a delay flag, an indicator bitmap and a compression type. Tag 5 is
 * used on neither side, so the wire tags run 0 to 4 and then 6 to 8. vStock is the only required
 * field on read and is written without a null check, so a sender must set it before writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票行情信息
 * 
 */
public final class HStockHqReq extends JceStruct {

	public static HeaderInfo 	cache_stHeader = new HeaderInfo();
	/**
	 * A one-element array template: its single element tells the reader the element type of tag 1.
	 */
	public static HStockUnique[] cache_vStock = new HStockUnique[1];
	public static int				cache_ePushFlag = 0;
	public static int				cache_eHqData = 0;
	public static int				cache_eEnvData = 0;
	/**
	 * A byte array template for tag 7; its content is not used as data.
	 */
	public static byte[]           cache_vBitmap = new byte[1] ;
	
	static {
		cache_vStock[0] = new HStockUnique();
		cache_vBitmap[0] = 0;
	}

	public HeaderInfo stHeader = null;
	public HStockUnique[]	vStock = null;
	public int				ePushFlag 	= 0;
	public int				eHqData		= 0;  //想请求的行情数据
	public int				eEnvData	= 0;	//想请求的环境数据
	public int				iDelayFlag  = 0;	//延时标志
	public byte[]           vBitmap = null; //指标位图，每个指标占一个bit位
	public short            shtDiffType = 0;    //压缩标志

	public HStockHqReq() {
	}

	public HStockHqReq(HeaderInfo stHeader, HStockUnique[] vStock,
			int ePushFlag, int eHqData, int eEnvData, 
			int iDelayFlag, byte[] vBitmap, short shtDiffType) {
		this.stHeader = stHeader;
		this.vStock = vStock;
		this.ePushFlag = ePushFlag;
		this.eHqData = eHqData;
		this.eEnvData = eEnvData;
		this.iDelayFlag = iDelayFlag;
		this.vBitmap = vBitmap;
		this.shtDiffType = shtDiffType;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		
		this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
		// Read as required, so a message without tag 1 is rejected by the reader instead of
		// getting a default value.
		this.vStock = (HStockUnique[]) _is.read(cache_vStock, 1, true);
		this.ePushFlag = _is.read(ePushFlag, 2, false);
		this.eHqData = _is.read(eHqData, 3, false);
		this.eEnvData = _is.read(eEnvData, 4, false);
		// This field jumps from tag 4 to tag 6, and writeTo keeps the same gap.
		this.iDelayFlag = _is.read(iDelayFlag, 6, false);
		this.vBitmap = (byte[]) _is.read(cache_vBitmap, 7, false);
		this.shtDiffType = _is.read(shtDiffType, 8, false);
		
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		
		_os.savePrecision(_jce_double_precision_);
		
		if (null != this.stHeader) {
			_os.write(this.stHeader, 0);
		}
		// Written with no null guard, so vStock must be non-null here.
		_os.write(this.vStock, 1);
		_os.write(this.ePushFlag, 2);
		_os.write(this.eHqData, 3);
		_os.write(this.eEnvData, 4);
		_os.write(this.iDelayFlag, 6);
		if (null != this.vBitmap) {
			_os.write(this.vBitmap, 7);
		}
		// The compression type is always written, even when it is 0.
		_os.write(this.shtDiffType, 8);
		
		_os.resumePrecision();
	}

	@Override
	public void display(java.lang.StringBuilder _os, int _level) {
	}
}
