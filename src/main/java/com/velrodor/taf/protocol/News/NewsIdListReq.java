/*
 * Request for a list of news ids: required user info and list type, then optional paging and
 * filter fields such as a start id and direction, a requested count, extension data, notice types,
 * columns, date and timestamp ranges and tag-code filters. readFrom and writeTo walk tags 0 to 15
 * in the same order. Primitive fields are always written, while strings, arrays, maps and nested
 * structs are written only when non-null. The static cache_ samples are shared by all instances
 * and tell the reader what type to build for tags 0, 5 and 7 to 11.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * id列表请求
 */
public final class NewsIdListReq extends JceStruct {

	/**
	 * 用户基本信息
	 */
	public UserBaseInfo userInfo = null;

	/**
	 * 列表类型
	 */
	public int listType = 0;

	/**
	 * 起始ID
	 */
	public String beginId = "";

	/**
	 * 方向
	 */
	public int direction = 0;

	/**
	 * 请求id数量
	 */
	public int reqNum = 500;

	/**
	 * 扩展字段
	 */
	public Map<Integer, String> extData = null;

	/**
	 * 版本号
	 */
	public String version = "";

	/**
	 * 公告分类标签的值范围
	 */
	public int[] noticeType = null;

	/**
	 * 筛选栏目的集合
	 */
	public ColumnData[] vColumnData = null;

	/**
	 * 时间范围
	 */
	public DayTimeRange timeRange = null;

	/**
	 * 时间戳筛选范围
	 */
	public TimestampRange timestampRange = null;

	/**
	 * 标签类型筛选列表 key:标签类型 value：各个类型中的标签code列表
	 */
	public Map<Integer, String[]> indexTypeList = null;

	/**
	 * 动态栏目id
	 */
	public int dynamicDataId = -1;

	/**
	 * 起始ID
	 */
	public String startId = "";

	/**
	 * 查询方向
	 */
	public int pullDirection = 0;

	/**
	 * 请求序号
	 */
	public int reqSeqId = 0;

	/**
	 * cache_userInfo is created at its declaration, the other samples in the static block below;
	 * both maps hold one entry keyed 0 and each array one element, giving the reader key, value
	 * and element types.
	 */
	public static UserBaseInfo cache_userInfo = new UserBaseInfo();
	public static Map<Integer, String> cache_extData;
	public static int[] cache_noticeType;
	public static ColumnData[] cache_vColumnData;
	public static DayTimeRange cache_timeRange;
	public static TimestampRange cache_timestampRange;
	public static Map<Integer, String[]> cache_indexTypeList;
	static {
		cache_extData = new HashMap<>();
		cache_extData.put(0, "");
		cache_noticeType = new int[1];
		cache_noticeType[0] = 0;
		cache_vColumnData = new ColumnData[1];
		cache_vColumnData[0] = new ColumnData();
		cache_timeRange = new DayTimeRange();
		cache_timestampRange = new TimestampRange();
		cache_indexTypeList = new HashMap<>();

		String[] indexTypes = new String[1];
		indexTypes[0] = "";
		cache_indexTypeList.put(0, indexTypes);
	}

	public NewsIdListReq() {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		this.userInfo = (UserBaseInfo)jceInputStream.read(NewsIdListReq.cache_userInfo, 0, true);
		this.listType = jceInputStream.read(this.listType, 1, true);
		this.beginId = jceInputStream.readString(2, false);
		this.direction = jceInputStream.read(this.direction, 3, false);
		// reqNum starts at 500 and dynamicDataId at -1 on a new instance, and these current values
		// are what the primitive reads are handed for tags 4 and 12.
		this.reqNum = jceInputStream.read(this.reqNum, 4, false);
		// Unchecked cast: nothing at run time confirms Integer keys and String values, which rest
		// on the cache_extData sample.
		this.extData = (Map<Integer, String>)jceInputStream.read(NewsIdListReq.cache_extData, 5, false);
		this.version = jceInputStream.readString(6, false);
		this.noticeType = (int[])jceInputStream.read(NewsIdListReq.cache_noticeType, 7, false);
		this.vColumnData = (ColumnData[])jceInputStream.read(NewsIdListReq.cache_vColumnData, 8, false);
		this.timeRange = (DayTimeRange)jceInputStream.read(NewsIdListReq.cache_timeRange, 9, false);
		this.timestampRange = (TimestampRange)jceInputStream.read(NewsIdListReq.cache_timestampRange, 10, false);
		this.indexTypeList = (Map<Integer, String[]>)jceInputStream.read(NewsIdListReq.cache_indexTypeList, 11, false);
		this.dynamicDataId = jceInputStream.read(this.dynamicDataId, 12, false);
		this.startId = jceInputStream.readString(13, false);
		this.pullDirection = jceInputStream.read(this.pullDirection, 14, false);
		this.reqSeqId = jceInputStream.read(this.reqSeqId, 15, false);
		_jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(_jce_double_precision_);
		// userInfo starts as null and is written with no check, so a caller must set it first;
		// listType at tag 1 is always written.
		jceOutputStream.write(this.userInfo, 0);
		jceOutputStream.write(this.listType, 1);
		if (null != this.beginId) {
			jceOutputStream.write(this.beginId, 2);
		}
		jceOutputStream.write(this.direction, 3);
		// reqNum is always written, so the default of 500 goes out even when the caller never set
		// it; likewise dynamicDataId at tag 12 goes out as -1.
		jceOutputStream.write(this.reqNum, 4);
		if (null != this.extData) {
			jceOutputStream.write(this.extData, 5);
		}
		if (null != this.version) {
			jceOutputStream.write(this.version, 6);
		}
		if (null != this.noticeType) {
			jceOutputStream.write(this.noticeType, 7);
		}
		if (null != this.vColumnData) {
			jceOutputStream.write(this.vColumnData, 8);
		}
		if (null != this.timeRange) {
			jceOutputStream.write(this.timeRange, 9);
		}
		if (null != this.timestampRange) {
			jceOutputStream.write(this.timestampRange, 10);
		}
		// Like the other optional maps and arrays, indexTypeList leaves tag 11 out when null,
		// while an empty map is still written.
		if (null != this.indexTypeList) {
			jceOutputStream.write(this.indexTypeList, 11);
		}
		jceOutputStream.write(this.dynamicDataId, 12);
		if (null != this.startId) {
			jceOutputStream.write(this.startId, 13);
		}
		jceOutputStream.write(this.pullDirection, 14);
		jceOutputStream.write(this.reqSeqId, 15);
		jceOutputStream.resumePrecision();
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	/**
	 * Assigns all sixteen fields in tag order; the maps, arrays and nested structs are kept by
	 * reference.
	 */
	public NewsIdListReq(final UserBaseInfo userInfo, final int listType, final String beginId, final int direction, final int reqNum, final Map<Integer, String> extData, final String version, final int[] noticeType, final ColumnData[] vColumnData, final DayTimeRange timeRange, final TimestampRange timestampRange, final Map<Integer, String[]> indexTypeList, final int dynamicDataId, final String startId, final int pullDirection, final int reqSeqId) {
		this.userInfo = userInfo;
		this.listType = listType;
		this.beginId = beginId;
		this.direction = direction;
		this.reqNum = reqNum;
		this.extData = extData;
		this.version = version;
		this.noticeType = noticeType;
		this.vColumnData = vColumnData;
		this.timeRange = timeRange;
		this.timestampRange = timestampRange;
		this.indexTypeList = indexTypeList;
		this.dynamicDataId = dynamicDataId;
		this.startId = startId;
		this.pullDirection = pullDirection;
		this.reqSeqId = reqSeqId;
	}
}
