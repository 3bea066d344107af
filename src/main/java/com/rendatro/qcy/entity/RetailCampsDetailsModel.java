package com.rendatro.qcy.entity;

import java.util.ArrayList;

/**
 * Values are kept as received. Nothing checks that perm and needVip stay 0 or 1, and counts such
 * as readNum and noticeNum are strings, not numbers.
 */
public class RetailCampsDetailsModel {

	public String bookid;

	public String title;

	/** 书籍名称*/
	public String name;

	/** 适合人群*/
	public String whoSuits;

	/** 我会获得*/
	public String willGet;

	/** 头像*/
	public String userIco;

	/** 作者名称*/
	public String userName;

	/** 作者简介*/
	public String profile;

	/** 作者头衔*/
	public String userTitle;

	/** 置顶文字公告*/
	public String noticeNum;

	/** 订阅者消息*/
	public String subscribeNotice;

	/** 书籍封面  */
	public String bookCover;

	/** 阅读人数*/
	public String readNum;

	public String myNotice;

	/** 状态*/
	public String status;

	/** 第一章试读内容*/
	public BookSection firstTrialChapter;

	/** 价格*/
	public int price;
	/** 是否购买  0 表示未购买； 1 表示已购买；*/
	public int perm;

	/** 是否需要会员 0 不需要   1 需要*/
	public int needVip;
	public int windowType;

	/** 支付按钮*/
	public String payText;
	public ArrayList<PayChoose> enablePayModel;
	/** 证书编码*/
	public String cert_code;
	/** 用户id*/
	public String userid;

}
