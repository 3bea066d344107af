/*
 * Reply struct for a market update fetch. It carries the new version, per-market update lists and
 * per-market hashes, with both maps keyed by a short market code, plus two flags. readFrom and
 * writeTo handle the fields in the same order under tags 1 to 5.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 市场更新信息响应包
 */
public final class JMarketsUpdateRsp extends JceStruct {
	/**
	 * 增量更新信息版本号
	 */
	public long lVersion = 0L;
	/**
	 * 一级key代表market
	 */
	public Map<Short , JMarketUpdate> vMarketsUpdate = null;
	/**
	 * 是否需要继续拉取
	 */
	public boolean bRemain = true;
	/**
	 * 是否全量重置
	 */
	public boolean bResetAll = true;
	/**
	 * 按市场的哈希值
	 */
	public Map<Short, Long> marketHash = null;

	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		this.lVersion = _is.read(this.lVersion, 1, false);
		this.vMarketsUpdate = (Map<Short, JMarketUpdate>) _is.read(cache_vMarketsUpdate, 2, false);
		// Tags 3 and 4 are read with the current field values as the default arguments, and those
		// values are true on a new object.
		this.bRemain = _is.read(this.bRemain, 3, false);
		this.bResetAll = _is.read(this.bResetAll, 4, false);
		this.marketHash = (Map<Short, Long>) _is.read(cache_marketHash, 5, false);

		this._jce_double_precision_ = _is.readResumePrecision();
	}

	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(this._jce_double_precision_);
		_os.write(this.lVersion, 1);
		// The two maps are written only when non-null, while the version and both flags are always
		// written.
		if (null != this.vMarketsUpdate) {
			_os.write(this.vMarketsUpdate, 2);
		}
		_os.write(this.bRemain, 3);
		_os.write(this.bResetAll, 4);
		if (null != this.marketHash) {
			_os.write(this.marketHash, 5);
		}

		_os.resumePrecision();
	}

	public void display(StringBuilder _os, int _level) {
	}

	public JMarketsUpdateRsp() {
	}

	public JMarketsUpdateRsp(long lVersion, Map<Short, JMarketUpdate> vMarketsUpdate, boolean bRemain,
			boolean bResetAll, Map<Short, Long> marketHash) {
		this.lVersion = lVersion;
		this.vMarketsUpdate = vMarketsUpdate;
		this.bRemain = bRemain;
		this.bResetAll = bResetAll;
		this.marketHash = marketHash;
	}

	/**
	 * One-entry prototype maps keyed by short 0, passed to read as templates for tags 2 and 5.
	 * They are static and shared by every instance.
	 */
	public static Map<Short , JMarketUpdate> cache_vMarketsUpdate;
	public static Map<Short, Long> cache_marketHash;
	static {

		cache_vMarketsUpdate = new HashMap<Short, JMarketUpdate>();
		JMarketUpdate defaultUpdate =  new JMarketUpdate();
		// The (short) cast makes the key box to Short. A bare int literal would box to Integer and
		// would not compile against Map<Short, JMarketUpdate>.
		cache_vMarketsUpdate.put((short)0, defaultUpdate);

		cache_marketHash = new HashMap<Short, Long>();
		Long defaultHash = 0L;
		cache_marketHash.put((short)0, defaultHash);
	}
}
