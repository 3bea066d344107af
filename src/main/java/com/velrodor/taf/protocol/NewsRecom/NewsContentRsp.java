/*
 * Carries the answer to a content request. Tags 0 to 2 (the return code, the base record and the
 * content bytes) are required. Tags 3 to 12 add optional media, author, related news and stock
 * lists, tags, a message, a price, a deadline string, a second content part and charts. readFrom
 * decodes each tag with a static sample object or array from the static block and casts the
 * result, and writeTo writes tags 0 to 2 unconditionally and the rest only when non-null.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.protocol.News.Author;
import com.velrodor.taf.protocol.News.MultimediaInfo;
import com.velrodor.taf.protocol.News.NewsBaseInfo;
import com.velrodor.taf.protocol.News.NewsListInfo;
import com.velrodor.taf.protocol.News.ReportChartsNode;
import com.velrodor.taf.protocol.News.ReportPrice;
import com.velrodor.taf.protocol.News.StockInfo;
import com.velrodor.taf.protocol.News.TagInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 新闻内容返回包
 */
public final class NewsContentRsp extends JceStruct {

	public int ret = 0;
	public NewsBaseInfo baseInfo = null;
	/**
	 * Content bytes for tag 2, required on read; tag 11 carries a second byte array in the
	 * separate infoContentPart2 field.
	 */
	public byte[] infoContent = null;
	public MultimediaInfo[] mutimedia = null;
	public Author author = null;
	public NewsListInfo[] vRelateList = null;
	public StockInfo[] vRelateStockList = null;
	public TagInfo[] vTagList = null;
	public String msgInfo = "";
	public ReportPrice price = null;
	public String deadlineDate = "";
	public byte[] infoContentPart2 = null;
	public ReportChartsNode[] charts = null;

	public NewsContentRsp() {
	}

	public NewsContentRsp(int ret, NewsBaseInfo baseInfo, byte[] infoContent, MultimediaInfo[] mutimedia, Author author, NewsListInfo[] vRelateList, StockInfo[] vRelateStockList,
			TagInfo[] vTagList, String msgInfo, ReportPrice price, String deadlineDate, byte[] infoContentPart2, ReportChartsNode[] charts) {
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
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		// The first three reads pass true as the required flag; from tag 3 on every read passes
		// false.
		this.ret = _is.read(ret, 0, true);
		this.baseInfo = (NewsBaseInfo) _is.read(cache_baseInfo, 1, true);
		// The one-byte cache_infoContent array tells read to expect a byte array at tag 2.
		this.infoContent = (byte[]) _is.read(cache_infoContent, 2, true);
		// Array tags pass a one-element sample array whose single default element gives the
		// element type.
		this.mutimedia = (MultimediaInfo[]) _is.read(cache_mutimedia, 3, false);
		this.author = (Author) _is.read(cache_author, 4, false);
		this.vRelateList = (NewsListInfo[]) _is.read(cache_vRelateList, 5, false);
		this.vRelateStockList = (StockInfo[]) _is.read(cache_vRelateStockList, 6, false);
		this.vTagList = (TagInfo[]) _is.read(cache_vTagList, 7, false);
		this.msgInfo = _is.readString(8, false);
		this.price = (ReportPrice) _is.read(cache_price, 9, false);
		this.deadlineDate = _is.readString(10, false);
		this.infoContentPart2 = (byte[]) _is.read(cache_infoContentPart2, 11, false);
		this.charts = (ReportChartsNode[]) _is.read(cache_charts, 12, false);
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		_os.write(this.ret, 0);
		_os.write(this.baseInfo, 1);
		// Tags 0 to 2 are written without a null check, matching their required status in
		// readFrom.
		_os.write(this.infoContent, 2);
		if (this.mutimedia != null) {
			_os.write(this.mutimedia, 3);
		}
		if (this.author != null) {
			_os.write(this.author, 4);
		}
		if (this.vRelateList != null) {
			_os.write(this.vRelateList, 5);
		}
		if (this.vRelateStockList != null) {
			_os.write(this.vRelateStockList, 6);
		}
		if (this.vTagList != null) {
			_os.write(this.vTagList, 7);
		}
		if (this.msgInfo != null) {
			_os.write(this.msgInfo, 8);
		}
		if (this.price != null) {
			_os.write(this.price, 9);
		}
		if (this.deadlineDate != null) {
			_os.write(this.deadlineDate, 10);
		}
		if (this.infoContentPart2 != null) {
			_os.write(this.infoContentPart2, 11);
		}
		if (this.charts != null) {
			_os.write(this.charts, 12);
		}
		_os.resumePrecision();
	}

	/**
	 * Built once in the static block and shared by every instance; within this class they serve
	 * only as sample arguments to read in readFrom.
	 */
	public static NewsBaseInfo cache_baseInfo;
	public static byte[] cache_infoContent;
	public static MultimediaInfo[] cache_mutimedia;
	public static Author cache_author;
	public static NewsListInfo[] cache_vRelateList;
	public static StockInfo[] cache_vRelateStockList;
	public static TagInfo[] cache_vTagList;
	public static ReportPrice cache_price;
	public static byte[] cache_infoContentPart2;
	public static ReportChartsNode[] cache_charts;

	static {
		cache_baseInfo = new NewsBaseInfo();
		// Each sample array holds exactly one element, so the stream sees both the container type
		// and its element type.
		cache_infoContent = new byte[1];
		cache_infoContent[0] = (byte) 0;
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
		cache_infoContentPart2[0] = (byte) 0;
		cache_charts = new ReportChartsNode[1];
		cache_charts[0] = new ReportChartsNode();
	}
}
