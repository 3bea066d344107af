/*
 * ORMLite maps this class to the pushNotificationMsg table, one row per push message. localId is
 * generated by the database on insert, so it is kept apart from the message's own id field.
 */
package com.rendatro.qcy.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * <p>推送消息</p>
 */
@DatabaseTable(tableName = "pushNotificationMsg")
public class PushNotificationMsg{
	
	/**
	 * 本地数据库id
	 */
	@DatabaseField(generatedId = true)
	public long localId;
	
	@DatabaseField()
	public int id;
	
	/**
	 * 推送时间
	 */
	@DatabaseField()
	public long time;
	
	/**
	 * 推送类型
	 */
	@DatabaseField()
	public int type;
	
	/**
	 * 股票讨论id
	 */
	@DatabaseField()
	public int stock_discuss_id;
	
	/**
	 * 推送内容
	 */
	@DatabaseField
	public String content;
	
	/**
	 * 是否已读
	 */
	@DatabaseField
	public boolean read;
	
	@DatabaseField
	public String action;

}
