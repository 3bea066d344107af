/*
 * Response carrying one news item's content: a status code, its NewsBaseInfo, the content bytes
 * and optional extras such as media, author, related news and stocks, tags, price, charts and a
 * tag-type map. readFrom and writeTo walk tags 0 to 13 in the same order. Tags 0 to 2 are required
 * on read and written unconditionally, while tags 3 to 13 are optional and written only when
 * non-null. The static cache_ fields are one shared set of samples that tell the reader which type
 * to build for each tag.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 信息内容应答
 */
public final class NewsContentRsp extends JceStruct {

	/**
	 * 返回状态码
	 */
	public int ret = 0;

	/**
	 * 基础信息
	 */
	public NewsBaseInfo baseInfo = null;

	/**
	 * 内容
	 */
	public byte[] infoContent = null;

	/**
	 * 多媒体信息
	 */
	public MultimediaInfo[] mutimedia = null;

	/**
	 * 作者信息
	 */
	public Author author = null;

	/**
	 * 相关推荐信息列表
	 */
	public NewsListInfo[] vRelateList = null;

	/**
	 * 相关股票信息列表
	 */
	public StockInfo[] vRelateStockList = null;

	/**
	 * 标签信息列表
	 */
	public TagInfo[] vTagList = null;

	/**
	 * 描述信息
	 */
	public String msgInfo = "";

	/**
	 * 关联股票价格详情
	 */
	public ReportPrice price = null;

	/**
	 * 公告停牌时间
	 */
	public String deadlineDate = "";

	/**
	 * 分段内容
	 */
	public byte[] infoContentPart2 = null;

	/**
	 * 图表数据
	 */
	public ReportChartsNode[] charts = null;

	/**
	 * 标签类型对应的标签 key:标签类型 value：标签列表
	 */
	public Map<Integer, TagInfo[]> tagType2vTagDetail = null;

	/**
	 * Samples for the reader, one per non-primitive tag; the arrays hold exactly one element and
	 * the map one entry, so each carries an element, key or value type. They are shared by all
	 * instances and never receive decoded data.
	 */
	public static NewsBaseInfo cache_baseInfo = new NewsBaseInfo();
	public static byte[] cache_infoContent;
	public static MultimediaInfo[] cache_mutimedia;
	public static Author cache_author;
	public static NewsListInfo[] cache_vRelateList;
	public static StockInfo[] cache_vRelateStockList;
	public static TagInfo[] cache_vTagList;
	public static ReportPrice cache_price;
	public static byte[] cache_infoContentPart2;
	public static ReportChartsNode[] cache_charts;
	public static Map<Integer, TagInfo[]> cache_tagType2vTagDetail;
	static {
		cache_infoContent = new byte[1];
		cache_infoContent[0] = 0;
		cache_mutimedia = new MultimediaInfo[1];
		cache_mutimedia[0] = new MultimediaInfo();
		cache_author = new Author();
		cache_vRelateList = new NewsListInfo[1];
		cache_vRelateList[0] = new NewsListInfo();
		cache_vRelateStockList = new StockInfo[1];
		cache_vRelateStockList[0] = new StockInfo();
		cache_vTagList = new TagInfo[1];
		cache_vTagList[0] = new TagInfo();
		cache_price = new ReportPrice();
		cache_infoContentPart2 = new byte[1];
		cache_infoContentPart2[0] = 0;
		cache_charts = new ReportChartsNode[1];
		cache_charts[0] = new ReportChartsNode();
		// The map sample has key 0 and a one-element TagInfo array, giving the reader an Integer
		// key and a TagInfo[] value to follow for tag 13.
		cache_tagType2vTagDetail = new HashMap<>();
		TagInfo[] tagInfos = new TagInfo[1];
		tagInfos[0] = new TagInfo();
		cache_tagType2vTagDetail.put(0, tagInfos);
	}

	public NewsContentRsp() {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		this.ret = jceInputStream.read(this.ret, 0, true);
		// baseInfo and infoContent are read as required along with ret; the NewsBaseInfo sample
		// used here is created at its declaration rather than in the static block.
		this.baseInfo = (NewsBaseInfo)jceInputStream.read(NewsContentRsp.cache_baseInfo, 1, true);
		this.infoContent = (byte[])jceInputStream.read(NewsContentRsp.cache_infoContent, 2, true);
		this.mutimedia =(MultimediaInfo[])jceInputStream.read(NewsContentRsp.cache_mutimedia, 3, false);
		this.author = (Author)jceInputStream.read(NewsContentRsp.cache_author, 4, false);
		this.vRelateList = (NewsListInfo[])jceInputStream.read(NewsContentRsp.cache_vRelateList, 5, false);
		this.vRelateStockList = (StockInfo[])jceInputStream.read(NewsContentRsp.cache_vRelateStockList, 6, false);
		this.vTagList = (TagInfo[])jceInputStream.read(NewsContentRsp.cache_vTagList, 7, false);
		this.msgInfo = jceInputStream.readString(8, false);
		this.price = (ReportPrice)jceInputStream.read(NewsContentRsp.cache_price, 9, false);
		this.deadlineDate = jceInputStream.readString(10, false);
		this.infoContentPart2 = (byte[])jceInputStream.read(NewsContentRsp.cache_infoContentPart2, 11, false);
		this.charts = (ReportChartsNode[]) jceInputStream.read(NewsContentRsp.cache_charts, 12, false);
		// The cast to a generic Map is not checked at run time, so the key and value types rest on
		// the cache_tagType2vTagDetail sample matching what the peer sends.
		this.tagType2vTagDetail = (Map<Integer, TagInfo[]>) jceInputStream.read(NewsContentRsp.cache_tagType2vTagDetail, 13, false);
		_jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(_jce_double_precision_);
		jceOutputStream.write(this.ret, 0);
		// baseInfo and infoContent default to null yet are written with no check, so both must be
		// set before writeTo is called.
		jceOutputStream.write(this.baseInfo, 1);
		jceOutputStream.write(this.infoContent, 2);
		// From tag 3 on, each field is guarded by a null check, so an unset list, object or string
		// leaves its tag out; an empty array, unlike null, is still written.
		if (null != this.mutimedia) {
			jceOutputStream.write(this.mutimedia, 3);
		}
		if (null != this.author) {
			jceOutputStream.write(this.author, 4);
		}
		if (null != this.vRelateList) {
			jceOutputStream.write(this.vRelateList, 5);
		}
		if (null != this.vRelateStockList) {
			jceOutputStream.write(this.vRelateStockList, 6);
		}
		if (null != this.vTagList) {
			jceOutputStream.write(this.vTagList, 7);
		}
		if (null != this.msgInfo) {
			jceOutputStream.write(this.msgInfo, 8);
		}
		if (null != this.price) {
			jceOutputStream.write(this.price, 9);
		}
		if (null != this.deadlineDate) {
			jceOutputStream.write(this.deadlineDate, 10);
		}
		if (null != this.infoContentPart2) {
			jceOutputStream.write(this.infoContentPart2, 11);
		}
		if (null != this.charts) {
			jceOutputStream.write(this.charts, 12);
		}
		if (null != this.tagType2vTagDetail) {
			jceOutputStream.write(this.tagType2vTagDetail, 13);
		}
		jceOutputStream.resumePrecision();
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	/**
	 * Stores every argument as given, in tag order 0 to 13; arrays, the map and nested structs are
	 * kept by reference.
	 */
	public NewsContentRsp(final int ret, final NewsBaseInfo baseInfo, final byte[] infoContent, final MultimediaInfo[] mutimedia, final Author author, final NewsListInfo[] vRelateList, final StockInfo[] vRelateStockList, final TagInfo[] vTagList, final String msgInfo, final ReportPrice price, final String deadlineDate, final byte[] infoContentPart2, final ReportChartsNode[] charts, final Map<Integer, TagInfo[]> tagType2vTagDetail) {
		this.ret = ret;
		this.baseInfo = baseInfo;
		this.infoContent = infoContent;
		this.mutimedia = mutimedia;
		this.author = author;
		this.vRelateList = vRelateList;
		this.vRelateStockList = vRelateStockList;
		this.vTagList = vTagList;
		this.msgInfo = msgInfo;
		this.price = price;
		this.deadlineDate = deadlineDate;
		this.infoContentPart2 = infoContentPart2;
		this.charts = charts;
		this.tagType2vTagDetail = tagType2vTagDetail;
	}
}
