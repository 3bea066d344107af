/*
 * Holds one reply as a serializable bean with private fields and plain getters and setters.
 * stock_discuss_id and user_id refer to other records by number. username and userImage are stored
 * alongside the ids, so the reply can be shown without a lookup.
 */
package com.rendatro.qcy.entity;

import java.io.Serializable;

/**
 * 回复
 */
public class ReplyItem implements Serializable {

	/**
	 * 创建时间
	 */
	private long create_time;

	private String contents;

	private int stock_discuss_id;

	private int user_id;

	private String username;

	private String userImage;

	private int id;

	public String getContents() {
		return contents;
	}

	/**
	 * Returned as the raw long that was set; this class applies no time unit or conversion.
	 */
	public long getCreate_time() {
		return create_time;
	}

	public int getId() {
		return id;
	}

	public int getStock_discuss_id() {
		return stock_discuss_id;
	}

	public String getUserImage() {
		return userImage;
	}

	public int getUser_id() {
		return user_id;
	}

	public String getUsername() {
		return username;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setStock_discuss_id(int stock_discuss_id) {
		this.stock_discuss_id = stock_discuss_id;
	}

	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
