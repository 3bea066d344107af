/*
 * Carries one security's quote as a tagged JCE record. Precision, set code, code and name sit at
 * tags 0 to 3, followed by nineteen optional sub-records at tags 4 to 22 (quote variants, money
 * flows over several windows, derived, option and HK data, and a map of simple money flows).
 * readFrom and writeTo use the same tag numbers in the same order, so a new field needs an unused
 * tag in both. The static cache_ objects are only passed to the stream as type templates, and
 * decoded results are assigned to the instance fields. Both methods wrap their field work in the
 * stream's precision save and resume calls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 股票基本数据结构：基础+指标
 * 
 */
public final class HStockHq extends JceStruct {

	/**
	 * These shared templates tell JceInputStream.read which struct type to decode for each tag.
	 * Every HStockHq instance uses the same objects, and the decoded result is what gets assigned
	 * to the matching instance field.
	 */
	public static HStockSimHq cache_stSimHq = new HStockSimHq();
	public static HStockExHq  cache_stExHq  = new HStockExHq();
	public static HStockQhHq  cache_stQhHq  = new HStockQhHq();
	public static HTolMoneyFlow cache_stMF = new HTolMoneyFlow();
	public static HDDERank		cache_stDDE	= new HDDERank();
	public static HBlockIndexHq cache_stBlockHq = new HBlockIndexHq();
	public static HStockDeriveHq cache_stDeriveHq = new HStockDeriveHq();
	public static HStockCwHq cache_stCwHq = new HStockCwHq();
	public static HStockZQHq cache_stZQhq = new HStockZQHq();
	public static HTolMoneyFlow cache_st3MinMF = new HTolMoneyFlow();
	public static HTolMoneyFlow cache_st5MinMF = new HTolMoneyFlow();
	public static HTolMoneyFlow cache_st10MinMF = new HTolMoneyFlow();
	public static HTolMoneyFlow cache_st30MinMF = new HTolMoneyFlow();
	public static HTolMoneyFlow cache_st60MinMF = new HTolMoneyFlow();
	public static HStockTB cache_stTB = new HStockTB();
	public static HTolMoneyFlowSet cache_stDayMF = new HTolMoneyFlowSet();
	public static HOptionHq cache_stOpt = new HOptionHq();
	/**
	 * The map template is given one sample entry so the reader can see both the key type and the
	 * value type. Key 0 with an empty HSimpleMoneyFlow serves only that purpose.
	 */
	public static Map<Integer, HSimpleMoneyFlow> cache_mapSimMf = new HashMap<Integer, HSimpleMoneyFlow>();
	public static HStockHK cache_stHK;
	static {
		Integer iKey = 0;
		cache_mapSimMf.put(iKey, new HSimpleMoneyFlow());
		cache_stHK = new HStockHK();
	}
	
	public int shtPrecise = 0;
	public short shtSetcode = 0;
	public String sCode = "";
	public String sName = "";
	/**
	 * All sub-record fields start as null, and writeTo skips nulls. A default-built HStockHq
	 * therefore encodes only tags 0 to 3, and tags 2 and 3 only while sCode and sName are
	 * non-null.
	 */
	public HStockSimHq stSimHq = null;
	public HStockExHq stExHq = null;
	public HStockQhHq  stQhHq  = null;
	public HTolMoneyFlow stMF = null;
	public HDDERank		stDDE	= null;
	public HBlockIndexHq stBlockHq = null;
	public HStockDeriveHq stDeriveHq = null;
	public HStockCwHq stCwHq = null;
	public HStockZQHq stZQhq = null;
	public HTolMoneyFlow  st3MinMF = null;
	public HTolMoneyFlow  st5MinMF = null;
	public HTolMoneyFlow  st10MinMF = null;
	public HTolMoneyFlow  st30MinMF = null;
	public HTolMoneyFlow  st60MinMF = null;
	public HStockTB stTB = null;
	public HTolMoneyFlowSet stDayMF = null;
	public HOptionHq stOpt = null;
	public Map<Integer, HSimpleMoneyFlow> mapSimMf = null;
	public HStockHK stHK = null;

	public HStockHq() {
	}

	/**
	 * Stores each argument exactly as given, nulls included. A null sub-record is later simply
	 * left out of the encoded output.
	 */
	public HStockHq(int shtPrecise, short shtSetcode, String sCode,
			String sName, HStockSimHq stSimHq, HStockExHq stExHq,
			HStockQhHq stQhHq, HTolMoneyFlow stMF, HDDERank stDDE,
			HBlockIndexHq stBlockHq, HStockDeriveHq stDeriveHq,
			HStockCwHq stCwHq, HStockZQHq stZQhq, HTolMoneyFlow st3MinMF,
			HTolMoneyFlow st5MinMF, HTolMoneyFlow st10MinMF,
			HTolMoneyFlow st30MinMF, HTolMoneyFlow st60MinMF,
			HStockTB stTB, HTolMoneyFlowSet stDayMF,
			HOptionHq stOpt, Map<Integer, HSimpleMoneyFlow> mapSimMf,
			HStockHK stHK) {
		this.shtPrecise = shtPrecise;
		this.shtSetcode = shtSetcode;
		this.sCode = sCode;
		this.sName = sName;
		this.stSimHq = stSimHq;
		this.stExHq = stExHq;
		this.stQhHq = stQhHq;
		this.stMF = stMF;
		this.stDDE = stDDE;
		this.stBlockHq = stBlockHq;
		this.stDeriveHq = stDeriveHq;
		this.stCwHq = stCwHq;
		this.stZQhq = stZQhq;
		this.st3MinMF = st3MinMF;
		this.st5MinMF = st5MinMF;
		this.st10MinMF = st10MinMF;
		this.st30MinMF = st30MinMF;
		this.st60MinMF = st60MinMF;
		this.stTB = stTB;
		this.stDayMF = stDayMF;
		this.stOpt = stOpt;
		this.mapSimMf = mapSimMf;
		this.stHK = stHK;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Every tag is read as optional. Each primitive passes its current value as the default,
		// so a missing tag 0 or 1 leaves shtPrecise or shtSetcode unchanged.
		_is.saveResetPrecision();
		
		this.shtPrecise = _is.read(shtPrecise, 0, false);
		this.shtSetcode = _is.read(shtSetcode, 1, false);
		this.sCode = _is.readString(2, false);
		this.sName = _is.readString(3, false);
		this.stSimHq = (HStockSimHq) _is.read(cache_stSimHq, 4, false);
		this.stExHq = (HStockExHq) _is.read(cache_stExHq, 5, false);
		this.stQhHq = (HStockQhHq) _is.read(cache_stQhHq, 6, false);
		this.stMF = (HTolMoneyFlow) _is.read(cache_stMF, 7, false);
		this.stDDE = (HDDERank) _is.read(cache_stDDE, 8, false);
		this.stBlockHq = (HBlockIndexHq) _is.read(cache_stBlockHq, 9, false);
		this.stDeriveHq = (HStockDeriveHq) _is.read(cache_stDeriveHq, 10, false);
		this.stCwHq = (HStockCwHq) _is.read(cache_stCwHq, 11, false);
		this.stZQhq = (HStockZQHq) _is.read(cache_stZQhq, 12, false);
		this.st3MinMF = (HTolMoneyFlow) _is.read(cache_st3MinMF, 13, false);
		this.st5MinMF = (HTolMoneyFlow) _is.read(cache_st5MinMF, 14, false);
		this.st10MinMF = (HTolMoneyFlow) _is.read(cache_st10MinMF, 15, false);
		this.st30MinMF = (HTolMoneyFlow) _is.read(cache_st30MinMF, 16, false);
		this.st60MinMF = (HTolMoneyFlow) _is.read(cache_st60MinMF, 17, false);
		this.stTB = (HStockTB) _is.read(cache_stTB, 18, false);
		this.stDayMF = (HTolMoneyFlowSet) _is.read(cache_stDayMF, 19, false);
		this.stOpt = (HOptionHq) _is.read(cache_stOpt, 20, false);
		// The cast is unchecked. The key and value types come from the sample entry in
		// cache_mapSimMf.
		this.mapSimMf = (Map<Integer, HSimpleMoneyFlow>) _is.read(cache_mapSimMf, 21, false);
		this.stHK = (HStockHK) _is.read(cache_stHK, 22, false);
		
		// The value returned on resume is kept in _jce_double_precision_, and a later writeTo
		// hands it to savePrecision. This carries the setting from decode to re-encode.
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		
		// Tags 0 and 1 are always written. Every other field is written only when non-null, which
		// matches the optional reads.
		_os.savePrecision(_jce_double_precision_);
		
		_os.write(this.shtPrecise, 0);
		_os.write(this.shtSetcode, 1);
		if (null != this.sCode) {
			_os.write(this.sCode, 2);
		}
		if (null != this.sName) {
			_os.write(this.sName, 3);
		}
		if (null != this.stSimHq) {
			_os.write(this.stSimHq, 4);
		}
		if (null != stExHq) {
			_os.write(this.stExHq, 5);
		}
		if (null != this.stQhHq) {
			_os.write(this.stQhHq, 6);
		}
		if (null != this.stMF) {
			_os.write(this.stMF, 7);
		}
		if (null != this.stDDE) {
			_os.write(this.stDDE, 8);
		}
		if (null != this.stBlockHq) {
			_os.write(this.stBlockHq, 9);
		}
		if (null != this.stDeriveHq) {
			_os.write(this.stDeriveHq, 10);
		}
		if (null != this.stCwHq) {
			_os.write(this.stCwHq, 11);
		}
		if (null != this.stZQhq) {
			_os.write(this.stZQhq, 12);
		}
		if (null != this.st3MinMF) {
			_os.write(this.st3MinMF, 13);
		}
		if (null != this.st5MinMF) {
			_os.write(this.st5MinMF, 14);
		}
		if (null != this.st10MinMF) {
			_os.write(this.st10MinMF, 15);
		}
		if (null != this.st30MinMF) {
			_os.write(this.st30MinMF, 16);
		}
		if (null != this.st60MinMF) {
			_os.write(this.st60MinMF, 17);
		}
		if (null != this.stTB) {
			_os.write(this.stTB, 18);
		}
		if (null != this.stDayMF) {
			_os.write(this.stDayMF, 19);
		}
		if (null != this.stOpt) {
			_os.write(this.stOpt, 20);
		}
		if (null != this.mapSimMf) {
			_os.write(this.mapSimMf, 21);
		}
		if (null != this.stHK) {
			_os.write(this.stHK, 22);
		}
		
		// This resume pairs with the savePrecision at the top, so the two calls must both stay
		// around the field writes.
		_os.resumePrecision();
	}

	/**
	 * Left empty, so this struct adds nothing to a text dump.
	 */
	@Override
	public void display(java.lang.StringBuilder _os, int _level) {
	}
}
