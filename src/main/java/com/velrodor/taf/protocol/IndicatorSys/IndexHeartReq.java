/*
 * Heartbeat request that carries only an IndexHeaderInfo header. It uses tag 0, the same tag
 * IndexDirTreeReq uses for its header.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 服务端路由心跳
 */
public final class IndexHeartReq extends JceStruct {

	/**
	 * 消息头
	 */
	public IndexHeaderInfo stHeader = null;

	public IndexHeartReq() {
	}
	
	public IndexHeartReq(IndexHeaderInfo stHeader) {
		this.stHeader = stHeader;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
        // The header is decoded with the static cache_stHeader template.
        this.stHeader = (IndexHeaderInfo)_is.read(cache_stHeader, 0, false);
        _jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
        // When stHeader is null, writeTo writes no field at all.
        if (null != this.stHeader) {
            _os.write(this.stHeader, 0);
        }
        _os.resumePrecision();
	}

	public static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
}
