/*
 * Request for one news item's content: user info at tag 0 and list type at tag 1 are required, the
 * news id at tag 2 optional. readFrom and writeTo use the same tag order, and cache_userInfo is
 * the shared sample handed to the reader for tag 0.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 信息内容请求
 */
public final class NewsContentReq extends JceStruct {

	/**
	 * 基本信息
	 */
	public UserBaseInfo userInfo = null;

	/**
	 * 列表类型标识
	 */
	public int listType = 0;

	/**
	 * 信息ID
	 */
	public String newsId = "";

	/**
	 * Shared across all instances; readFrom stores the reader's result in userInfo rather than
	 * filling this object.
	 */
	public static UserBaseInfo cache_userInfo;
	static {
		cache_userInfo = new UserBaseInfo();
	}

	public NewsContentReq() {
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		this.userInfo = (UserBaseInfo)jceInputStream.read(NewsContentReq.cache_userInfo, 0, true);
		this.listType = jceInputStream.read(this.listType, 1, true);
		this.newsId = jceInputStream.readString(2, false);
		_jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(_jce_double_precision_);
		// userInfo defaults to null and is written without a check, so it must be set before
		// writing.
		jceOutputStream.write(this.userInfo, 0);
		jceOutputStream.write(this.listType, 1);
		if (null != this.newsId) {
			jceOutputStream.write(this.newsId, 2);
		}
		jceOutputStream.resumePrecision();
	}

	@Override
	public void display(StringBuilder sb, int level) {
	}

	public NewsContentReq(final UserBaseInfo userInfo, final int listType, final String newsId) {
		this.userInfo = userInfo;
		this.listType = listType;
		this.newsId = newsId;
	}
}
