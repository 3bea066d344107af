/*
 * Carries a generic reply as a result code, a message and a data string under tags 0 to 2. The
 * first two are read with true and sData with false.
 */
package com.velrodor.taf.protocol.Order;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CommonRsp extends JceStruct {

	public int iRet = 0;

	public String sMsg = "";

	public String sData = "";

	public CommonRsp() {
	}
	public CommonRsp(int iRet, String sMsg, String sData) {
		this.iRet = iRet;
		this.sMsg = sMsg;
		this.sData = sData;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		this.iRet = _is.read(this.iRet, 0, true);
		this.sMsg = _is.readString(1, true);
		this.sData = _is.readString(2, false);
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		_os.write(this.iRet, 0);
		_os.write(this.sMsg, 1);
		// Only sData is guarded, so a null sData omits tag 2 while iRet and sMsg are always sent.
		if (null != this.sData) {
			_os.write(this.sData, 2);
		}
		_os.resumePrecision();
	}

}
