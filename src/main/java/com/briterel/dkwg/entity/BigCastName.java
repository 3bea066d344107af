/*
 * Holds one profile card in private fields, each with a getter and setter that only read or write
 * it; unset ints read 0 and unset Strings null.
 */
package com.briterel.dkwg.entity;

public class BigCastName {
	/**
	 * A float, so a decimal price is held approximately; round before comparing or summing.
	 */
	private float answer_price;
	private int answer_power;
	private String big_image;
	/**
	 * Kept as a String, unlike the long note_time of the note classes, so it is stored and
	 * returned as given text without parsing.
	 */
	private String create_time;
	//标记序号
	private int index_order;
	//能否接受听讲的标识
	private int listener_power;
	private String openid;
	//排序标识
	private int order_type;
	//能否接受提问的标识
	private int question_power;
	//能否接受阅读的标识
	private int read_power;
	private String unid;
	private int user_flag;
	//名片图片
	private String user_ico;
	//名片名字
	private String user_name;
	//名片描述简介
	private String user_profiles;
	private String user_title;
	private int user_type;
	//关联的 用户id
	private int userid;

	/**
	 * The power getters return raw int flags; nothing in this class limits them to particular
	 * values.
	 */
	public int getAnswer_power() {
		return answer_power;
	}

	public float getAnswer_price() {
		return answer_price;
	}

	public String getBig_image() {
		return big_image;
	}

	public String getCreate_time() {
		return create_time;
	}

	public int getIndex_order() {
		return index_order;
	}

	public int getListener_power() {
		return listener_power;
	}

	public String getOpenid() {
		return openid;
	}

	public int getOrder_type() {
		return order_type;
	}

	public int getQuestion_power() {
		return question_power;
	}

	public int getRead_power() {
		return read_power;
	}

	public String getUnid() {
		return unid;
	}

	public int getUser_flag() {
		return user_flag;
	}

	public String getUser_ico() {
		return user_ico;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUser_profiles() {
		return user_profiles;
	}

	public String getUser_title() {
		return user_title;
	}

	public int getUser_type() {
		return user_type;
	}

	public int getUserid() {
		return userid;
	}

	/**
	 * Setters apply no checks, so null text or any int is stored as given.
	 */
	public void setAnswer_power(int answer_power) {
		this.answer_power = answer_power;
	}

	public void setAnswer_price(float answer_price) {
		this.answer_price = answer_price;
	}

	public void setBig_image(String big_image) {
		this.big_image = big_image;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setIndex_order(int index_order) {
		this.index_order = index_order;
	}

	public void setListener_power(int listener_power) {
		this.listener_power = listener_power;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}

	public void setQuestion_power(int question_power) {
		this.question_power = question_power;
	}

	public void setRead_power(int read_power) {
		this.read_power = read_power;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}

	public void setUser_flag(int user_flag) {
		this.user_flag = user_flag;
	}

	public void setUser_ico(String user_ico) {
		this.user_ico = user_ico;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setUser_profiles(String user_profiles) {
		this.user_profiles = user_profiles;
	}

	public void setUser_title(String user_title) {
		this.user_title = user_title;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}
}
