/*
 * Holds one note comment and its replies, which use the same type.
 */
package com.rendatro.qcy.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：note评论实体
 */
public class NoteCommentInfo {
	public long createTime;
	public String commentLev;
	public String commenterid;
	public String commenterIco;
	public String commentContent;
	public String commenterName;
	public int vipStatus;
	public String noteid;
	public long bestNum;//精彩点赞
	public int iBest;//是否精彩点赞
	public String id;//评论ID
	private List<NoteCommentInfo> lastComments;//目前只放最新一条评论回复

	/**
	 * Creates and stores an empty list on the first call when none was set, so callers never get
	 * null and items they add stay on this object.
	 */
	public List<NoteCommentInfo> getLastComments() {
		if (lastComments == null) {
			lastComments = new ArrayList<>();
		}
		return lastComments;
	}
}
