/*
 * Carries one push message between JSON and Android Parcels. toPushDialog reads JSON through Gson,
 * while toJson writes JSON with org.json under the same field names. writeToParcel and CREATOR
 * move the same six fields in one fixed order. delayed starts at -1 unless the input supplies a
 * value.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rendatro.qcy.http.GsonHelper;

import org.json.JSONObject;

/**
 * PUSH
 */
public class PushDialog implements Parcelable {
	/**
	 * 消息id
	 */
	public String messageId;
	/**
	 * 应用id
	 */
	public String appId;
	/**
	 * 消息标题
	 */
	public String title;
	/**
	 * 消息正文
	 */
	public String content;
	/**
	 * 服务端追踪信息
	 */
	public String traceInfo;
	/**
	 * 延时下发的时间，默认-1
	 */
	public long delayed = -1;

	/**
	 * Any Gson failure, including malformed JSON, is swallowed and turns into a null return, so
	 * callers must null-check the result.
	 */
	public static PushDialog toPushDialog(String json) {
		try {
			return GsonHelper.getGson().fromJson(json, PushDialog.class);
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 转成json串
	 */
	public String toJson() {
		// org.json drops a key whose value is null, so unset string fields are left out of the
		// output instead of written as null.
		JSONObject obj = new JSONObject();
		try {
			obj.put("messageId", messageId);
			obj.put("appId", appId);
			obj.put("title", title);
			obj.put("content", content);
			obj.put("traceInfo", traceInfo);
			obj.put("delayed", delayed);
		} catch (Exception e) {
		}
		return obj.toString();
	}

	/********* Parcelable实现 *********/

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in createFromParcel exactly; reordering
		// either side shifts every field.
		dest.writeString(messageId);
		dest.writeString(appId);
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(traceInfo);
		dest.writeLong(delayed);
	}

	public static final Creator<PushDialog> CREATOR = new Creator<PushDialog>() {
		@Override
		public PushDialog[] newArray(int size) {
			return new PushDialog[size];
		}

		@Override
		public PushDialog createFromParcel(Parcel source) {
			PushDialog user = new PushDialog();
			user.messageId = source.readString();
			user.appId = source.readString();
			user.title = source.readString();
			user.content = source.readString();
			user.traceInfo = source.readString();
			user.delayed = source.readLong();
			return user;
		}
	};

	/********* Parcelable实现 *********/
}
