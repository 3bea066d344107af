/*
 * A recommendation result with three arrays, written as tags 0 to 2: news id strings, NewsAttr
 * items and NewsListInfo items. Each array has a static one-element cache_ sample whose single
 * entry shows the element type to read. readFrom passes these samples to read and casts the
 * results back to the field's array type.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RecomInfo extends JceStruct
{
	/** 推荐新闻资讯id列表 */
	public static String[] cache_newsIDs;
	public String[] newsIDs = null;
	/** 推荐id百分百匹配对应属性列表 */
	public static NewsAttr[] cache_id2Attrs;
	public NewsAttr[] id2Attrs = null;
	/** 推荐id模糊匹配对应的新闻列表 */
	public static com.velrodor.taf.protocol.News.NewsListInfo[] cache_id2ListInfo;
	public com.velrodor.taf.protocol.News.NewsListInfo[] id2ListInfo = null;
	static {
		// The lone empty string only marks the element type. The sample array is shared class-wide
		// and belongs to no instance.
		cache_newsIDs = new String[1];
		cache_newsIDs[0] = "";
	}
	static {
		cache_id2Attrs = new NewsAttr[1];
		cache_id2Attrs[0] = new NewsAttr();
	}
	static {
		cache_id2ListInfo = new com.velrodor.taf.protocol.News.NewsListInfo[1];
		cache_id2ListInfo[0] = new com.velrodor.taf.protocol.News.NewsListInfo();
	}
	public RecomInfo()
	{
	}
	public void writeTo(JceOutputStream _os)
	{
_os.savePrecision(_jce_double_precision_);
		// Each array is written only when non-null. An empty array is not null, so it is still
		// written.
		if (null != newsIDs) {
			_os.write(newsIDs, 0);
		}
		if (null != id2Attrs) {
			_os.write(id2Attrs, 1);
		}
		if (null != id2ListInfo) {
			_os.write(id2ListInfo, 2);
		}
_os.resumePrecision();
	}
	public void readFrom(JceInputStream _is)
	{
_is.saveResetPrecision();
		newsIDs = _is.read(cache_newsIDs, 0, false);
		id2Attrs = (NewsAttr[]) _is.read(cache_id2Attrs, 1, false);
		id2ListInfo = (com.velrodor.taf.protocol.News.NewsListInfo[]) _is.read(cache_id2ListInfo, 2, false);
_jce_double_precision_ = _is.readResumePrecision();
	}
	public RecomInfo(String[] newsIDs, NewsAttr[] id2Attrs, com.velrodor.taf.protocol.News.NewsListInfo[] id2ListInfo)
	{
		this.newsIDs = newsIDs;
		this.id2Attrs = id2Attrs;
		this.id2ListInfo = id2ListInfo;
	}
	public void display(StringBuilder sb, int level)
	{
	}
}
