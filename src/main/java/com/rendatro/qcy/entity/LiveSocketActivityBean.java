/*
 * Holds one room's activity update: the room id and its list of activity entries.
 */
package com.rendatro.qcy.entity;

import java.util.ArrayList;

public class LiveSocketActivityBean {

	public String roomid;
	public ArrayList<LiveActivityBean> activityDatas;

}
