/*
 * Maps one profile to an OrmLite table; equality and hash follow userid alone.
 */
package com.briterel.dkwg.entity;

import com.j256.ormlite.field.DatabaseField;

public class Bigcast {

	@DatabaseField(generatedId = true)
	public long localId;

	public int windowType;
	@DatabaseField
	public String userid;
	@DatabaseField
	public String user_ico;
	@DatabaseField
	public String user_profiles;
	@DatabaseField
	public String user_title;
	@DatabaseField
	public String user_name;
	@DatabaseField
	public String user_question_action;
	@DatabaseField
	public String user_noticer_nums;
	@DatabaseField
	public String user_notice_action;
	@DatabaseField
	// 关注数
	public String user_noticer_num;
	@DatabaseField
	// 可围观数
	public String user_notice_num;
	@DatabaseField
	// 我的围观数
	public String my_noticed;
	@DatabaseField
	public String user_detail_action;
	/**
	 * Starts as "0", so a price never set is stored as "0" rather than null.
	 */
	@DatabaseField
	public String answer_price = "0";
	@DatabaseField
	public String is_vip;// 是否VIP
	@DatabaseField
	public String good_at;

	@DatabaseField
	public String cert_code;// 证书


	public int needVip;
	public String payText;
	@Override
	public boolean equals(Object o) {
		// Objects with the same userid are equal even when localId differs, and two with null
		// userid are equal too, so a set keeps only one of them.
		if (o == this) {
			return true;
		}
		if (o instanceof Bigcast) {
			Bigcast other = (Bigcast) o;
			// 只比较userid
			return this.userid == null ? other.userid == null : this.userid.equals(other.userid);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return userid == null ? 0 : userid.hashCode();
	}
}
