/*
 * Statistics for one business type, element type and date. The three ints are at tags 1 to 3, and
 * a map from integer keys to strings is at tag 4. Only the map can be absent from the output.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计数据信息
 */
public final class IndexStatsData extends JceStruct {

	/**
	 * 业务类型
	 */
	public int eBusType = 0;
	/**
	 * 元素类型
	 */
	public int iType = 0;
	/**
	 * 元素日期
	 */
	public int iDate = 0;
	/**
	 * 数据块
	 */
	public Map<Integer, String> mData = null;

	public IndexStatsData() {
	}
	
	public IndexStatsData(int eBusType, int iType, int iDate, Map<Integer, String> mData) {
		this.eBusType = eBusType;
		this.iType = iType;
		this.iDate = iDate;
		this.mData = mData;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
        this.eBusType = _is.read(eBusType, 1, false);
        this.iType = _is.read(iType, 2, false);
        this.iDate = _is.read(iDate, 3, false);
        // The map is read with cache_mData as its template and cast through a raw Map to
        // Map<Integer, String>.
        this.mData = (Map)_is.read(cache_mData, 4, false);
        _jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
        _os.write(this.eBusType, 1);
        _os.write(this.iType, 2);
        _os.write(this.iDate, 3);
        // A null mData omits tag 4. An empty map is still passed to write.
        if (null != this.mData) {
            _os.write(this.mData, 4);
        }
        _os.resumePrecision();
	}

	public static int cache_eBusType;
	public static Map<Integer, String> cache_mData;

	static {
		// Builds the template map. Its single entry exists only so that the stream can see an
		// Integer key type and a String value type.
		cache_mData = new HashMap<>();
        Map<Integer, String> map = cache_mData;
        Integer key = 0;
        String value = "";
        map.put(key, value);
	}
}
