/*
 * Builds the request for one news item's content. User info at tag 0 and list type at tag 1 are
 * required, and the news id at tag 2 is optional. writeTo emits the same tags in the same order
 * and leaves out tag 2 when newsId is null.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取新闻内容
 */
public final class NewsContentReq extends JceStruct {

	public com.velrodor.taf.protocol.News.UserBaseInfo userInfo = null;
	public int listType = 0;
	public String newsId = "";

	public NewsContentReq() {
	}

	public NewsContentReq(com.velrodor.taf.protocol.News.UserBaseInfo userInfo, int listType, String newsId) {
		this.userInfo = userInfo;
		this.listType = listType;
		this.newsId = newsId;
	}

	@Override
	public void display(StringBuilder _os, int _level) {
	}

	@Override
	public void readFrom(JceInputStream _is) {
		_is.saveResetPrecision();
		// cache_userInfo is the sample object given to read for tag 0; it is created once in the
		// static block and shared by all instances.
		this.userInfo = (com.velrodor.taf.protocol.News.UserBaseInfo) _is.read(cache_userInfo, 0, true);
		this.listType = _is.read(listType, 1, true);
		this.newsId = _is.readString(2, false);
		_jce_double_precision_ = _is.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.savePrecision(_jce_double_precision_);
		// No null check here, matching tag 0 being required on read; userInfo starts null in an
		// instance from the no-argument constructor.
		_os.write(this.userInfo, 0);
		_os.write(this.listType, 1);
		if (this.newsId != null) {
			_os.write(this.newsId, 2);
		}
		_os.resumePrecision();
	}

	public static com.velrodor.taf.protocol.News.UserBaseInfo cache_userInfo;

	static {
		cache_userInfo = new com.velrodor.taf.protocol.News.UserBaseInfo();
	}
}
