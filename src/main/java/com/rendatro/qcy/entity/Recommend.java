/*
 * Parses a JSON array of recommendation entries into Recommend objects. The class of contents is
 * chosen by the entry's type: 1, 2, 3 or 6. toObjectList does all the parsing. Each typed helper
 * calls it afresh on the whole string and then keeps only one type. A helper's raw Recommend is
 * added to a typed list unchecked; this holds only because toObjectList gives contents the class
 * that matches the type.
 */
package com.rendatro.qcy.entity;

import com.rendatro.qcy.entity.search.Course;
import com.rendatro.qcy.http.GsonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推荐
 */
public class Recommend<T> implements Serializable {

	/** 类型(1:大咖, 2:帖子, 3:视频课, 6:大盘预测）*/
	public int type;
	/** 属性描述 */
	public String recommended_msg;
	/** 标识 */
	public String sign;
	/** 图片 */
	public String image;
	/** 内容 */
	public T contents;

	/**
	 * Example: types [1, 2, 1, 5] yield two entries here; the 5 was already dropped by
	 * toObjectList.
	 */
	public static List<Recommend<Bigcast>> toBigcastList(String result)
			throws Exception {
		List<Recommend> objList = toObjectList(result);
		List<Recommend<Bigcast>> list = new ArrayList<Recommend<Bigcast>>();
		for (Recommend rec : objList) {
			if (rec.type == 1) {// 大咖
				list.add(rec);
			}
		}
		return list;
	}

	public static List<Recommend<NoteListItem>> toNoteList(String result)
			throws Exception {
		List<Recommend> objList = toObjectList(result);
		List<Recommend<NoteListItem>> list = new ArrayList<Recommend<NoteListItem>>();
		for (Recommend rec : objList) {
			if (rec.type == 2) {// 帖子
				list.add(rec);
			}
		}
		return list;
	}

	public static List<Recommend<Course>> toCourseList(String result)
			throws Exception {
		List<Recommend> objList = toObjectList(result);
		List<Recommend<Course>> list = new ArrayList<Recommend<Course>>();
		for (Recommend rec : objList) {
			if (rec.type == 3) {// 视频
				list.add(rec);
			}
		}
		return list;
	}
	public static List<Recommend<HomeForecast>> toHomeForecastList(String result) throws Exception{

		List<Recommend> objList = toObjectList(result);
		List<Recommend<HomeForecast>> list = new ArrayList<Recommend<HomeForecast>>();
		for (Recommend rec : objList) {
			if (rec.type == 6) {// 大盘预测
				list.add(rec);
			}
		}
		return list;
	}
	/**
	 * Only the outer JSONArray parse at 613 can throw to the caller. Each element is handled
	 * inside its own try, so a bad element is skipped and the rest still load. Elements are also
	 * skipped when their type is not 1, 2, 3 or 6, or when they have no contents key.
	 */
	public static List<Recommend> toObjectList(String result) throws Exception {
		List<Recommend> list = new ArrayList<Recommend>();
		JSONArray array = new JSONArray(result);
		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject obj = array.getJSONObject(i);
				if (obj.getInt("type") == 1) {// 大咖
					if (obj.has("contents")) {
						Recommend rec = new Recommend();
						rec.type = 1;
						// getString throws if recommended_msg or sign is missing, which drops this
						// element through the catch below; image is optional via optString.
						rec.recommended_msg = obj.getString("recommended_msg");
						rec.sign = obj.getString("sign");
						rec.image = obj.optString("image");
						// contents is turned back into JSON text and parsed by Gson into the class
						// for this type. A Gson failure here also skips just this element.
						rec.contents = GsonHelper.getGson().fromJson(obj.getString("contents"), Bigcast.class);
						list.add(rec);
					}
				} else if (obj.getInt("type") == 2) {// 帖子
					if (obj.has("contents")) {
						Recommend rec = new Recommend();
						rec.type = 2;
						rec.recommended_msg = obj.getString("recommended_msg");
						rec.sign = obj.getString("sign");
						rec.image = obj.optString("image");
						rec.contents = GsonHelper.getGson().fromJson(obj.getString("contents"), NoteListItem.class);
						list.add(rec);
					}
				} else if (obj.getInt("type") == 3) {// 课程
					if (obj.has("contents")) {
						Recommend rec = new Recommend();
						rec.type = 3;
						rec.recommended_msg = obj.getString("recommended_msg");
						rec.sign = obj.getString("sign");
						rec.image = obj.optString("image");
						rec.contents = GsonHelper.getGson().fromJson(obj.getString("contents"), Course.class);
						list.add(rec);
					}
				} else if (obj.getInt("type") == 6 ) {// 大盘预测
					if (obj.has("contents")) {
						Recommend rec = new Recommend();
						rec.type = 6;
						rec.recommended_msg = obj.getString("recommended_msg");
						rec.sign = obj.getString("sign");
						rec.image = obj.optString("image");
						rec.contents = GsonHelper.getGson().fromJson(obj.getString("contents"), HomeForecast.class);
						list.add(rec);
					}
				}
			} catch (Exception e) {
			}
		}
		return list;
	}

}
