/*
 * Public-field holder for one banner: id and order_type are ints, the other five fields Strings.
 */
package com.briterel.dkwg.entity;

public class BigCastBanner {
	public int id;//ID
	public String position_id;
	public String position_profile;//简介
	public int order_type;
	public String theme_title;//主题标题
	public String theme_url;//主题跳转的URL
	public String theme_pic_url;//主题图片地址
}
