/*
 * Caches one H5 token in private SharedPreferences with the user id and the time it was saved.
 * getToken returns the token only while the current session user id matches the saved one and less
 * than TOKEN_TTL_ (one day) has passed; otherwise it returns null.
 */
package com.rendatro.qcy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import session.SessionManager;

public class H5TokenCache {
	public final SharedPreferences  sp;
	public final Context context;
	
	/**
	 * token过期时间,单位:毫秒
	 */
	public static final long TOKEN_TTL_ = 24 * 60 * 60 * 1000;

	public H5TokenCache(Context context){
		this.context = context;
		this.sp = context.getSharedPreferences("com.rendatro.qcyzt.H5TokenCache", Context.MODE_PRIVATE);
	}
	
	public final long getSavedTime() {
		return sp.getLong("time", 0L);
	}

	public final String getSavedUserId() {
		return sp.getString("userId", "");
	}
	
	public void saveToken(String token) {
		String userId = SessionManager.getInstance().getUserValue(context, "userid");
		// clear() drops the previous user's entries, so the file holds only this token's time,
		// user id and value.
		sp.edit()
          .clear()
          .putLong("time", System.currentTimeMillis())
          .putString("userId", userId)
          .putString("token", token)
          .apply();
	}

	public String getToken() {
		String userId = SessionManager.getInstance().getUserValue(context, "userid");
		if (!TextUtils.equals(getSavedUserId(), userId)) {
			return null;
		}
		// Math.abs also expires a save time that lies in the future, for example after a clock
		// change; 25 hours apart in either direction returns null.
		long time = Math.abs(System.currentTimeMillis() - getSavedTime());
		if (time >= TOKEN_TTL_) {
			return null;
		}
		return sp.getString("token", null);
	}
}
