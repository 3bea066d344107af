/*
 * Holds one note entry in private fields, each with a getter and setter that only read or write
 * it. Unset numbers read 0 and unset text null, so a note never given free_note_content returns
 * null, not an empty string.
 */
package com.briterel.dkwg.entity;

public class BigCastNoteItem {

	private int noteid;
	/**
	 * Two income figures are kept, this float and income_totle_coin, each set on its own and never
	 * derived from the other.
	 */
	private float income_totle;
	private int noticer_nums;
	//行业头衔
	private String user_title;
	private String note_summry;
	//头像产品图片
	private String author_ico;
	/**
	 * Separate from free_note_content; setting one never changes the other, so each must be filled
	 * on its own.
	 */
	private String note_content;
	//文章时间
	private long note_time;
	private int user_type;
	private String note_title;
	/**
	 * An int flag stored as given; nothing in this class acts on its value.
	 */
	private int delete_flag;
	//作者ID
	private int note_authorid;
	/**
	 * A float, so a decimal price is held approximately; round before comparing.
	 */
	private float note_price;
	private String note_author_name;
	//老师简介
	private String author_profiles;
	private String author_good;//擅长
	private int reader_nums;
	private float income_totle_coin;
	private String free_note_content;

	private int vip;

	private int video_state;
	private int is_enable;

	//排序标识
	private int order_type;
	private int note_type;
	//标记序号
	private int index_order;
	//点赞个数（满意个数）
	private int satisfied_nums;

	/**
	 * Text stored as given; it stays null until setPay_guide is called.
	 */
	private String pay_guide;

	/**
	 * Getters return fields unchanged and match the fields one to one, so a new field needs its
	 * own getter and setter added.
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

	public int getDelete_flag() {
		return delete_flag;
	}

	public String getFree_note_content() {
		return free_note_content;
	}

	public float getIncome_totle() {
		return income_totle;
	}

	public float getIncome_totle_coin() {
		return income_totle_coin;
	}

	public int getIndex_order() {
		return index_order;
	}

	public int getIs_enable() {
		return is_enable;
	}

	public String getNote_author_name() {
		return note_author_name;
	}

	public int getNote_authorid() {
		return note_authorid;
	}

	public String getNote_content() {
		return note_content;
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

	public int getNoteid() {
		return noteid;
	}

	public int getNoticer_nums() {
		return noticer_nums;
	}

	public int getOrder_type() {
		return order_type;
	}

	public String getPay_guide(){
		return pay_guide;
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

	public int getVip() {
		return vip;
	}

	/**
	 * Setters store the argument with no checks or conversion; a null string or negative count is
	 * kept.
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

	public void setDelete_flag(int delete_flag) {
		this.delete_flag = delete_flag;
	}

	public void setFree_note_content(String free_note_content) {
		this.free_note_content = free_note_content;
	}

	public void setIncome_totle(float income_totle) {
		this.income_totle = income_totle;
	}

	public void setIncome_totle_coin(float income_totle_coin) {
		this.income_totle_coin = income_totle_coin;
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

	public void setNote_content(String note_content) {
		this.note_content = note_content;
	}

	public void setNote_price(float note_price) {
		this.note_price = note_price;
	}

	public void setNote_summry(String note_summry) {
		this.note_summry = note_summry;
	}

	/**
	 * Long parameter, so millisecond timestamps beyond the int range fit.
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

	public void setNoteid(int noteid) {
		this.noteid = noteid;
	}

	public void setNoticer_nums(int noticer_nums) {
		this.noticer_nums = noticer_nums;
	}

	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}

	public void setPay_guide(String pay_guide){
		this.pay_guide = pay_guide;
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

	public void setVip(int vip) {
		this.vip = vip;
	}

}
