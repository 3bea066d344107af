/*
 * Holds one news item's basic fields and converts them to and from tagged JCE form. readFrom and
 * writeTo walk tags 0 to 21 in the same ascending order, so each field keeps one tag on both
 * sides. Tags 0 to 4 are read as required and the rest as optional. writeTo skips null reference
 * fields but always writes primitive ones. The static cache_imageUrl is shared by all instances
 * and only serves as the typed sample handed to the reader for tag 10.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 信息基础信息
 */
public final class NewsBaseInfo extends JceStruct {

	/**
	 * 信息ID
	 */
	public String newsId = "";

	/**
	 * 标题
	 */
	public String title = "";

	/**
	 * 来源名称
	 */
	public String source = "";

	/**
	 * 发布时间戳
	 */
	public long timestamp = 0L;

	/**
	 * 信息列表指定标记
	 */
	public int listType = 0;

	/**
	 * 详细描述
	 */
	public String summary = "";

	/**
	 * 信息内容的链接
	 */
	public String toUrl = "";

	/**
	 * 状态
	 */
	public int status = 1;

	/**
	 * 内容长度
	 */
	public int contentLength = 0;

	/**
	 * 信息服务器ID
	 */
	public int stationId = 0;

	/**
	 * 封面图列表
	 */
	public String[] imageUrl = null;

	/**
	 * 信息呈现样式
	 */
	public int newsType = 0;

	/**
	 * 信息一级类型
	 */
	public int categoryId = 0;

	/**
	 * 信息入库的最新时间
	 */
	public long updateTime = 0L;

	/**
	 * 源网站id
	 */
	public String originId = "";

	/**
	 * 作者
	 */
	public String author = "";

	/**
	 * 源的状态
	 */
	public int sourceStatus = 0;

	/**
	 * 问题发起人
	 */
	public String questioner = "";

	/**
	 * 问题发起人的头像
	 */
	public String avatar = "";

	/**
	 * 信息抓取时间
	 */
	public long crawlTime = 0L;

	/**
	 * 简介
	 */
	public String introduction = "";

	/**
	 * 分页页码
	 */
	public int page = 0;

	/**
	 * One-element string array handed to the reader as the sample for tag 10; readFrom stores the
	 * returned array in imageUrl and never fills this one.
	 */
	public static String[] cache_imageUrl;
	static {
		cache_imageUrl = new String[1];
		cache_imageUrl[0] = "";
	}

	public NewsBaseInfo() {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		// Pairs with readResumePrecision at the end of the method, whose result is kept in
		// _jce_double_precision_ for writeTo to pass back to savePrecision, so both calls must
		// stay around all reads.
		jceInputStream.saveResetPrecision();
		// Tags 0 to 4 pass true as the required flag and the rest pass false; tag numbers must
		// match writeTo and the peer's definition, or values land in the wrong members.
		this.newsId = jceInputStream.readString(0, true);
		this.title = jceInputStream.readString(1, true);
		this.source = jceInputStream.readString(2, true);
		this.timestamp = jceInputStream.read(this.timestamp, 3, true);
		this.listType = jceInputStream.read(this.listType, 4, true);
		this.summary = jceInputStream.readString(5, false);
		this.toUrl = jceInputStream.readString(6, false);
		// Primitive reads hand in the field's current value; for status that is 1 on a new
		// instance, while the other ints start at 0.
		this.status = jceInputStream.read(this.status, 7, false);
		this.contentLength = jceInputStream.read(this.contentLength, 8, false);
		this.stationId = jceInputStream.read(this.stationId, 9, false);
		// The shared sample tells the reader to expect a string array; the result is cast back and
		// stored, and cache_imageUrl is left as it was.
		this.imageUrl = (String[])jceInputStream.read(NewsBaseInfo.cache_imageUrl, 10, false);
		this.newsType = jceInputStream.read(this.newsType, 11, false);
		this.categoryId = jceInputStream.read(this.categoryId, 12, false);
		this.updateTime = jceInputStream.read(this.updateTime, 13, false);
		this.originId = jceInputStream.readString(14, false);
		this.author = jceInputStream.readString(15, false);
		this.sourceStatus = jceInputStream.read(this.sourceStatus, 16, false);
		this.questioner = jceInputStream.readString(17, false);
		this.avatar = jceInputStream.readString(18, false);
		this.crawlTime = jceInputStream.read(this.crawlTime, 19, false);
		this.introduction = jceInputStream.readString(20, false);
		this.page = jceInputStream.read(this.page, 21, false);
		_jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(_jce_double_precision_);
		// Tags 0 to 4 mirror the required reads and are written with no null check, so newsId,
		// title and source must be set before writing.
		jceOutputStream.write(this.newsId, 0);
		jceOutputStream.write(this.title, 1);
		jceOutputStream.write(this.source, 2);
		jceOutputStream.write(this.timestamp, 3);
		jceOutputStream.write(this.listType, 4);
		// Optional reference fields are written only when non-null, so their tags are absent from
		// the output; primitive fields such as status at tag 7 are always written, even when 0.
		if (null != this.summary) {
			jceOutputStream.write(this.summary, 5);
		}
		if (null != this.toUrl) {
			jceOutputStream.write(this.toUrl, 6);
		}
		jceOutputStream.write(this.status, 7);
		jceOutputStream.write(this.contentLength, 8);
		jceOutputStream.write(this.stationId, 9);
		// imageUrl starts as null, so tag 10 is left out unless a caller or readFrom has set it.
		if (null != this.imageUrl) {
			jceOutputStream.write(this.imageUrl, 10);
		}
		jceOutputStream.write(this.newsType, 11);
		jceOutputStream.write(this.categoryId, 12);
		jceOutputStream.write(this.updateTime, 13);
		if (null != this.originId) {
			jceOutputStream.write(this.originId, 14);
		}
		if (null != this.author) {
			jceOutputStream.write(this.author, 15);
		}
		jceOutputStream.write(this.sourceStatus, 16);
		if (null != this.questioner) {
			jceOutputStream.write(this.questioner, 17);
		}
		if (null != this.avatar) {
			jceOutputStream.write(this.avatar, 18);
		}
		jceOutputStream.write(this.crawlTime, 19);
		if (null != this.introduction) {
			jceOutputStream.write(this.introduction, 20);
		}
		jceOutputStream.write(this.page, 21);
		jceOutputStream.resumePrecision();
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	/**
	 * Sets every field in tag order 0 to 21; arrays and strings are stored by reference, not
	 * copied, and null is accepted even for the fields writeTo writes unchecked.
	 */
	public NewsBaseInfo(final String newsId, final String title, final String source, final long timestamp, final int listType, final String summary, final String toUrl, final int status, final int contentLength, final int stationId, final String[] imageUrl, final int newsType, final int categoryId, final long updateTime, final String originId, final String author, final int sourceStatus, final String questioner, final String avatar, final long crawlTime, final String introduction, final int page) {
		this.newsId = newsId;
		this.title = title;
		this.source = source;
		this.timestamp = timestamp;
		this.listType = listType;
		this.summary = summary;
		this.toUrl = toUrl;
		this.status = status;
		this.contentLength = contentLength;
		this.stationId = stationId;
		this.imageUrl = imageUrl;
		this.newsType = newsType;
		this.categoryId = categoryId;
		this.updateTime = updateTime;
		this.originId = originId;
		this.author = author;
		this.sourceStatus = sourceStatus;
		this.questioner = questioner;
		this.avatar = avatar;
		this.crawlTime = crawlTime;
		this.introduction = introduction;
		this.page = page;
	}
}
