/*
 * Holds one course entry in private fields, each with a getter and setter that only read or write
 * it. Until set, numeric fields read 0 and text fields null.
 */
package com.briterel.dkwg.entity;

public class BigCastCourse {
	private int note_type;
	//看点时间，时间戳
	private long note_time;
	/**
	 * A float, so a decimal price such as 19.9 is held as the nearest float value rather than
	 * exactly, and sums of such values can drift; round before comparing.
	 */
	private float note_price;
	private String note_video;//视频地址
	//视频状态
	private int video_state;
	private int noticer_nums;//预约人数

	private String note_img;
	private String note_title;// 标题
	private String note_summry;// 内容简介

	private int reader_nums;// 参考人数
	private int noteid;
	private int is_enable;
	private int order_type;
	private int index_order;// 标记序号
	/**
	 * Also a float, with the same approximation as note_price.
	 */
	private float income_totle;// 累计收益元
	private String user_title;// 用户头衔
	private int satisfied_nums;
	private String author_ico;// 作者图标
	private String author_profiles;// 作者简介
	private int note_authorid;// 作者ID值
	private String author_good;// 擅长
	private String note_author_name;// 老师名字

	private int user_type;
	/**
	 * Getters hand back the stored value unchanged with no defaulting, so a never-set author_good
	 * comes back null and a never-set count comes back 0.
	 */
	public String getAuthor_good() {
		return author_good;
	}
	public String getAuthor_ico() {
		return author_ico;
	}
	public String getAuthor_profiles() {
		return author_profiles;
	}
	public float getIncome_totle() {
		return income_totle;
	}
	public int getIndex_order() {
		return index_order;
	}
	/**
	 * An int, not a boolean, so callers compare it against the values the data uses rather than
	 * testing it for truth.
	 */
	public int getIs_enable() {
		return is_enable;
	}
	public String getNote_author_name() {
		return note_author_name;
	}
	public int getNote_authorid() {
		return note_authorid;
	}
	public String getNote_img() {
		return note_img;
	}
	public float getNote_price() {
		return note_price;
	}
	public String getNote_summry() {
		return note_summry;
	}
	/**
	 * Returns the raw long; a value of 0 cannot be told apart from one never set.
	 */
	public long getNote_time() {
		return note_time;
	}
	public String getNote_title() {
		return note_title;
	}
	public int getNote_type() {
		return note_type;
	}
	public String getNote_video() {
		return note_video;
	}
	public int getNoteid() {
		return noteid;
	}
	public int getNoticer_nums() {
		return noticer_nums;
	}
	public int getOrder_type() {
		return order_type;
	}
	public int getReader_nums() {
		return reader_nums;
	}
	public int getSatisfied_nums() {
		return satisfied_nums;
	}
	public String getUser_title() {
		return user_title;
	}
	public int getUser_type() {
		return user_type;
	}
	public int getVideo_state() {
		return video_state;
	}
	/**
	 * Setters keep the argument as given with no checks, so a negative count, a null string or a
	 * NaN price is stored as is.
	 */
	public void setAuthor_good(String author_good) {
		this.author_good = author_good;
	}
	public void setAuthor_ico(String author_ico) {
		this.author_ico = author_ico;
	}
	public void setAuthor_profiles(String author_profiles) {
		this.author_profiles = author_profiles;
	}
	public void setIncome_totle(float income_totle) {
		this.income_totle = income_totle;
	}
	public void setIndex_order(int index_order) {
		this.index_order = index_order;
	}
	public void setIs_enable(int is_enable) {
		this.is_enable = is_enable;
	}
	public void setNote_author_name(String note_author_name) {
		this.note_author_name = note_author_name;
	}
	public void setNote_authorid(int note_authorid) {
		this.note_authorid = note_authorid;
	}
	public void setNote_img(String note_img) {
		this.note_img = note_img;
	}
	public void setNote_price(float note_price) {
		this.note_price = note_price;
	}
	public void setNote_summry(String note_summry) {
		this.note_summry = note_summry;
	}
	/**
	 * Takes a long, so millisecond values past the int range fit without overflow.
	 */
	public void setNote_time(long note_time) {
		this.note_time = note_time;
	}
	public void setNote_title(String note_title) {
		this.note_title = note_title;
	}
	public void setNote_type(int note_type) {
		this.note_type = note_type;
	}
	public void setNote_video(String note_video) {
		this.note_video = note_video;
	}
	public void setNoteid(int noteid) {
		this.noteid = noteid;
	}
	public void setNoticer_nums(int noticer_nums) {
		this.noticer_nums = noticer_nums;
	}
	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}
	public void setReader_nums(int reader_nums) {
		this.reader_nums = reader_nums;
	}
	public void setSatisfied_nums(int satisfied_nums) {
		this.satisfied_nums = satisfied_nums;
	}
	public void setUser_title(String user_title) {
		this.user_title = user_title;
	}
	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}
	public void setVideo_state(int video_state) {
		this.video_state = video_state;
	}

}
