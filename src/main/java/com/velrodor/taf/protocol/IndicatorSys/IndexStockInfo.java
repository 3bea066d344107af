/*
 * Identifies a security by a short market id at tag 1 and a code string at tag 2. It is the
 * element type of IndexStockList.vStock.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * shtMarket	短整型 Y	市场ID
 * sCode	字符串 Y	证券代码
 */
public final class IndexStockInfo extends JceStruct {

	public short shtMarket = 0;
	public String sCode = "";

	public IndexStockInfo() {
	}
	
	public IndexStockInfo(short shtMarket, String sCode) {
		this.shtMarket = shtMarket;
		this.sCode = sCode;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
        // shtMarket is read as a short, with its current value passed as the fallback.
        this.shtMarket = _is.read(shtMarket, 1, false);
        this.sCode = _is.readString(2, false);
        _jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
        _os.write(this.shtMarket, 1);
        // A null sCode omits tag 2. shtMarket is always written.
        if (null != this.sCode) {
            _os.write(this.sCode, 2);
        }
        _os.resumePrecision();
	}

}
