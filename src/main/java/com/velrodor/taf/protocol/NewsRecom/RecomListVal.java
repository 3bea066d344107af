/*
 * A recommended list value written as tags 0 to 5. It holds news ids with their NewsAttr items, a
 * second pair of ids and attrs, a two-level map from int to int to RecomInfo, and a two-level map
 * from int to string to TagBasic. Every field is an array or map with its own static cache_
 * sample, and each is written only when non-null. readFrom reads all six tags with false and casts
 * each result, so every cast depends on its sample's shape.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class RecomListVal extends JceStruct
{
	/** 推荐的新闻id列表 */
	public static String[] cache_newsIDs;
	public String[] newsIDs = null;
	/** 推荐id百分百匹配对应属性列表 */
	public static NewsAttr[] cache_id2Attrs;
	public NewsAttr[] id2Attrs = null;
	/** 用户未订阅要置顶的推荐的新闻id列表 */
	public static String[] cache_optNewsIDs;
	public String[] optNewsIDs = null;
	/** 用户未订阅要置顶推荐id百分百匹配对应属性列表 */
	public static NewsAttr[] cache_optId2Attrs;
	public NewsAttr[] optId2Attrs = null;
	/** 推荐id模糊匹配对应的新闻列表 */
	public static Map<Integer, Map<Integer, RecomInfo>> cache_idListInfo;
	public Map<Integer, Map<Integer, RecomInfo>> idListInfo = null;
	/** topN的归一化值 */
	public static Map<Integer, Map<String, TagBasic>> cache_topNTag;
	public Map<Integer, Map<String, TagBasic>> topNTag = null;
	static {
		cache_newsIDs = new String[1];
		cache_newsIDs[0] = "";
	}
	static {
		cache_id2Attrs = new NewsAttr[1];
		cache_id2Attrs[0] = new NewsAttr();
	}
	static {
		cache_optNewsIDs = new String[1];
		cache_optNewsIDs[0] = "";
	}
	static {
		cache_optId2Attrs = new NewsAttr[1];
		cache_optId2Attrs[0] = new NewsAttr();
	}
	static {
		// The nested sample is built inner map first: one RecomInfo under key 0, then that map
		// under outer key 0. This gives the reader both key types and the value type at each
		// level.
		cache_idListInfo = new HashMap<Integer, Map<Integer, RecomInfo>>();
		Map<Integer, RecomInfo> infoMap = new HashMap<Integer, RecomInfo>();
		infoMap.put(0, new RecomInfo());
		cache_idListInfo.put(0, infoMap);
	}
	static {
		// The same two-level shape is used for topNTag, with an empty string as the inner key and
		// a blank TagBasic as the value.
		cache_topNTag = new HashMap<Integer, Map<String, TagBasic>>();
		Map<String, TagBasic> tagMap = new HashMap<String, TagBasic>();
		tagMap.put("", new TagBasic());
		cache_topNTag.put(0, tagMap);
	}
	public RecomListVal()
	{
	}
	public void writeTo(JceOutputStream _os)
	{
_os.savePrecision(_jce_double_precision_);
		if (null != newsIDs) {
			_os.write(newsIDs, 0);
		}
		if (null != id2Attrs) {
			_os.write(id2Attrs, 1);
		}
		if (null != optNewsIDs) {
			_os.write(optNewsIDs, 2);
		}
		if (null != optId2Attrs) {
			_os.write(optId2Attrs, 3);
		}
		if (null != idListInfo) {
			_os.write(idListInfo, 4);
		}
		if (null != topNTag) {
			_os.write(topNTag, 5);
		}
_os.resumePrecision();
	}
	public void readFrom(JceInputStream _is)
	{
_is.saveResetPrecision();
		newsIDs = _is.read(cache_newsIDs, 0, false);
		id2Attrs = (NewsAttr[]) _is.read(cache_id2Attrs, 1, false);
		optNewsIDs = _is.read(cache_optNewsIDs, 2, false);
		optId2Attrs = (NewsAttr[]) _is.read(cache_optId2Attrs, 3, false);
		// These generic casts are unchecked. If a sample's shape stops matching the declared map
		// type, the mismatch only surfaces where the map's entries are used.
		idListInfo = (Map<Integer, Map<Integer, RecomInfo>>) _is.read(cache_idListInfo, 4, false);
		topNTag = (Map<Integer, Map<String, TagBasic>>) _is.read(cache_topNTag, 5, false);
_jce_double_precision_ = _is.readResumePrecision();
	}
	public RecomListVal(String[] newsIDs, NewsAttr[] id2Attrs, String[] optNewsIDs, NewsAttr[] optId2Attrs, Map<Integer, Map<Integer, RecomInfo>> idListInfo, Map<Integer, Map<String, TagBasic>> topNTag)
	{
		this.newsIDs = newsIDs;
		this.id2Attrs = id2Attrs;
		this.optNewsIDs = optNewsIDs;
		this.optId2Attrs = optId2Attrs;
		this.idListInfo = idListInfo;
		this.topNTag = topNTag;
	}
	public void display(StringBuilder sb, int level)
	{
	}
}
