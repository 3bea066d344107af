/*
 * Latest quote for a security together with the name and code of its industry, encoded at tags 1
 * to 9 with tag 0 unused. The short set code, the three doubles and the status byte are always
 * written. The four strings are written only when non-null, and every read is optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 行业最新数据
 * 
 */
public final class HStockIndustry extends JceStruct {
	public short 	shtSetcode  		= 0;		//证券内码
	public String 	sCode 				= "";		//证券代码
	public String 	sName 				= "";		//证券名称
	public double 	dNowPrice   		= 0;		//现在价
	public double 	dChgValue 			= 0;		//涨跌值
	public double 	dChgRatio 			= 0;		//涨幅
	public byte 	bTransactionStatus 	= 0;		//交易状态
	public String 	sIndustryName		= "";		//行业名称
	public String	sIndustryCode		= "";		//所属行业代码
	

	public HStockIndustry() {
	}

	public HStockIndustry(short shtSetcode, String sCode, String sName,
			double dNowPrice, double dChgValue, double dChgRatio,
			byte bTransactionStatus, String sIndustryName,
			String sIndustryCode) {
		this.shtSetcode = shtSetcode;
		this.sCode = sCode;
		this.sName = sName;
		this.dNowPrice = dNowPrice;
		this.dChgValue = dChgValue;
		this.dChgRatio = dChgRatio;
		this.bTransactionStatus = bTransactionStatus;
		this.sIndustryName = sIndustryName;
		this.sIndustryCode = sIndustryCode;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		
		// Reading starts at tag 1, and nothing is read at tag 0. Each numeric field passes its
		// current value as the default.
		this.shtSetcode = _is.read(shtSetcode, 1, false);
		this.sCode = _is.readString(2, false);
		this.sName = _is.readString(3, false);
		this.dNowPrice = _is.read(dNowPrice, 4, false);
		this.dChgValue = _is.read(dChgValue, 5, false);
		this.dChgRatio = _is.read(dChgRatio, 6, false);
		this.bTransactionStatus = _is.read(bTransactionStatus, 7, false);
		this.sIndustryName = _is.readString(8, false);
		this.sIndustryCode = _is.readString(9, false);
		
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		
		_os.write(this.shtSetcode, 1);
		if (null != this.sCode) {
			_os.write(this.sCode, 2);
		}
		if (null != this.sName) {
			_os.write(this.sName, 3);
		}
		// Prices and changes are written even when they are 0. A receiver also gets 0 when a tag
		// is missing, so the two cases look the same.
		_os.write(this.dNowPrice, 4);
		_os.write(this.dChgValue, 5);
		_os.write(this.dChgRatio, 6);
		_os.write(this.bTransactionStatus, 7);
		// If sIndustryName is null, tag 8 is skipped. The reader then gets whatever readString
		// returns for an absent optional tag.
		if (null != this.sIndustryName) {
			_os.write(this.sIndustryName, 8);
		}
		if (null != this.sIndustryCode) {
			_os.write(this.sIndustryCode, 9);
		}
		
		_os.resumePrecision();
	}

	@Override
	public void display(java.lang.StringBuilder _os, int _level) {
	}
}
