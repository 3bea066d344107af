/*
 * Holds a user's temporary data as a tagged structure under tags 0 to 14: three long timestamps
 * plus maps and one array of related records. readFrom fills the fields from a JceInputStream and
 * writeTo emits them to a JceOutputStream, and both visit the fields in the same tag order. The
 * static cache_ prototypes built at class load are what readFrom hands the stream for each
 * container field. Each direction saves the stream precision before the fields and resumes it
 * after them, and _jce_double_precision_ carries the value between a read and a later write.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户临时返回数据
 */

@SuppressWarnings({"unused", "StatementWithEmptyBody", "SuspiciousMethodCalls"})
public final class UserTempVal extends JceStruct {

	public long offStamp = 0;

	public Map<String, UserAttr> simUid = null;

	public Map<Integer, Map<String, TagBasic>> recomTag = null;

	public long privStamp = 0;

	public Map<String, StockAttr> privStock = null;

	public Map<String, StockAttr> keySearch = null;

	public long lastOpStamp = 0;

	public Map<String, NewsAttr> likedID = null;

	public Map<String, NewsAttr> recomID = null;

	public Map<Integer, Map<String, TagBasic>> forbidTag = null;

	public Map<Integer, Map<String, TagBasic>> topNTag = null;

	public Map<String, UserOpInfo> clickOps = null;

	public Map<Integer, String[]> historicID = null;

	public Map<String, TgTeacherAttr> privTeacher = null;

	public FocusColumnInfo[] vColumnInfo = null;

	public UserTempVal() {
	}

	// Stores each argument as given. Maps and the array are kept by reference, so they are shared
	// with the caller and not copied. Null is accepted for any of them, and writeTo then leaves
	// that tag out.
	public UserTempVal(long offStamp, Map<String, UserAttr> simUid, Map<Integer, Map<String, TagBasic>> recomTag, long privStamp, Map<String, StockAttr> privStock, Map<String, StockAttr> keySearch, long lastOpStamp, Map<String, NewsAttr> likedID, Map<String, NewsAttr> recomID, Map<Integer, Map<String, TagBasic>> forbidTag, Map<Integer, Map<String, TagBasic>> topNTag, Map<String, UserOpInfo> clickOps, Map<Integer, String[]> historicID, Map<String, TgTeacherAttr> privTeacher, FocusColumnInfo[] vColumnInfo) {
		this.offStamp = offStamp;
		this.simUid = simUid;
		this.recomTag = recomTag;
		this.privStamp = privStamp;
		this.privStock = privStock;
		this.keySearch = keySearch;
		this.lastOpStamp = lastOpStamp;
		this.likedID = likedID;
		this.recomID = recomID;
		this.forbidTag = forbidTag;
		this.topNTag = topNTag;
		this.clickOps = clickOps;
		this.historicID = historicID;
		this.privTeacher = privTeacher;
		this.vColumnInfo = vColumnInfo;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		// Saves and resets the stream's precision before any field is read. The matching
		// readResumePrecision at the end supplies the value kept in _jce_double_precision_, so
		// both calls must stay around the field reads.
		_is.saveResetPrecision();
		// Every field is read with false as the last argument, which matches writeTo leaving out
		// any null container. Each long is passed its current value and each container its static
		// prototype.
		this.offStamp = _is.read(this.offStamp, 0, false);
		// The cast is unchecked: the stream builds the map from the shape of cache_simUid, so each
		// prototype's key and value types must match the field's declared type.
		this.simUid = (Map<String, UserAttr>) _is.read(cache_simUid, 1, false);
		this.recomTag = (Map<Integer, Map<String, TagBasic>>) _is.read(cache_recomTag, 2, false);
		this.privStamp = _is.read(this.privStamp, 3, false);
		this.privStock = (Map<String, StockAttr>) _is.read(cache_privStock, 4, false);
		this.keySearch = (Map<String, StockAttr>) _is.read(cache_keySearch, 5, false);
		this.lastOpStamp = _is.read(this.lastOpStamp, 6, false);
		this.likedID = (Map<String, NewsAttr>) _is.read(cache_likedID, 7, false);
		this.recomID = (Map<String, NewsAttr>) _is.read(cache_recomID, 8, false);
		this.forbidTag = (Map<Integer, Map<String, TagBasic>>) _is.read(cache_forbidTag, 9, false);
		this.topNTag = (Map<Integer, Map<String, TagBasic>>) _is.read(cache_topNTag, 10, false);
		this.clickOps = (Map<String, UserOpInfo>) _is.read(cache_clickOps, 11, false);
		this.historicID = (Map<Integer, String[]>) _is.read(cache_historicID, 12, false);
		this.privTeacher = (Map<String, TgTeacherAttr>) _is.read(cache_privTeacher, 13, false);
		this.vColumnInfo = (FocusColumnInfo[]) _is.read(cache_vColumnInfo, 14, false);
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Pushes the precision captured by the last readFrom before writing fields;
		// resumePrecision at the end restores the stream.
		_os.savePrecision(_jce_double_precision_);
		// The long timestamps at tags 0, 3 and 6 are always written, and each container only when
		// non-null. A default-constructed instance therefore emits just tags 0, 3 and 6, each
		// holding 0.
		_os.write(this.offStamp, 0);
		if (null != this.simUid) {
			_os.write(this.simUid, 1);
		}
		if (null != this.recomTag) {
			_os.write(this.recomTag, 2);
		}
		_os.write(this.privStamp, 3);
		if (null != this.privStock) {
			_os.write(this.privStock, 4);
		}
		if (null != this.keySearch) {
			_os.write(this.keySearch, 5);
		}
		_os.write(this.lastOpStamp, 6);
		if (null != this.likedID) {
			_os.write(this.likedID, 7);
		}
		if (null != this.recomID) {
			_os.write(this.recomID, 8);
		}
		if (null != this.forbidTag) {
			_os.write(this.forbidTag, 9);
		}
		if (null != this.topNTag) {
			_os.write(this.topNTag, 10);
		}
		if (null != this.clickOps) {
			_os.write(this.clickOps, 11);
		}
		if (null != this.historicID) {
			_os.write(this.historicID, 12);
		}
		if (null != this.privTeacher) {
			_os.write(this.privTeacher, 13);
		}
		if (null != this.vColumnInfo) {
			_os.write(this.vColumnInfo, 14);
		}
		_os.resumePrecision();
	}

	// Each cache_ field is a static prototype, filled once with a single sample entry, that tells
	// readFrom which key and value types to build. Every instance shares them, so changing one
	// changes how all instances decode that tag.
	public static Map<String, UserAttr> cache_simUid;
	static {
		cache_simUid = new HashMap<String, UserAttr>();
		cache_simUid.put("", new UserAttr());
	}

	// Nested-map prototypes hold a sample inner map under an Integer key, which is the only place
	// the inner value type is given.
	public static Map<Integer, Map<String, TagBasic>> cache_recomTag;
	static {
		cache_recomTag = new HashMap<Integer, Map<String, TagBasic>>();
		Map<String, TagBasic> vs_recomTag = new HashMap<String, TagBasic>();
		vs_recomTag.put("", new TagBasic());
		cache_recomTag.put(0, vs_recomTag);
	}

	public static Map<String, StockAttr> cache_privStock;
	static {
		cache_privStock = new HashMap<String, StockAttr>();
		cache_privStock.put("", new StockAttr());
	}

	public static Map<String, StockAttr> cache_keySearch;
	static {
		cache_keySearch = new HashMap<String, StockAttr>();
		cache_keySearch.put("", new StockAttr());
	}

	public static Map<String, NewsAttr> cache_likedID;
	static {
		cache_likedID = new HashMap<String, NewsAttr>();
		cache_likedID.put("", new NewsAttr());
	}

	public static Map<String, NewsAttr> cache_recomID;
	static {
		cache_recomID = new HashMap<String, NewsAttr>();
		cache_recomID.put("", new NewsAttr());
	}

	public static Map<Integer, Map<String, TagBasic>> cache_forbidTag;
	static {
		cache_forbidTag = new HashMap<Integer, Map<String, TagBasic>>();
		Map<String, TagBasic> vs_forbidTag = new HashMap<String, TagBasic>();
		vs_forbidTag.put("", new TagBasic());
		cache_forbidTag.put(0, vs_forbidTag);
	}

	public static Map<Integer, Map<String, TagBasic>> cache_topNTag;
	static {
		cache_topNTag = new HashMap<Integer, Map<String, TagBasic>>();
		Map<String, TagBasic> vs_topNTag = new HashMap<String, TagBasic>();
		vs_topNTag.put("", new TagBasic());
		cache_topNTag.put(0, vs_topNTag);
	}

	public static Map<String, UserOpInfo> cache_clickOps;
	static {
		cache_clickOps = new HashMap<String, UserOpInfo>();
		cache_clickOps.put("", new UserOpInfo());
	}

	// For a map of string arrays, the sample value is a one-element array that supplies the
	// element type.
	public static Map<Integer, String[]> cache_historicID;
	static {
		cache_historicID = new HashMap<Integer, String[]>();
		String[] vs_historicID = {""};
		cache_historicID.put(0, vs_historicID);
	}

	public static Map<String, TgTeacherAttr> cache_privTeacher;
	static {
		cache_privTeacher = new HashMap<String, TgTeacherAttr>();
		cache_privTeacher.put("", new TgTeacherAttr());
	}

	// The array prototype holds one default FocusColumnInfo, which tells the stream which struct
	// each element is decoded as.
	public static FocusColumnInfo[] cache_vColumnInfo;
	static {
		cache_vColumnInfo = new FocusColumnInfo[1];
		cache_vColumnInfo[0] = new FocusColumnInfo();
	}

}
