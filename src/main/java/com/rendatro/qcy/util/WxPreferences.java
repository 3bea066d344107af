/*
 * Stores a payment id and an auth id in the private SharedPreferences file "WXAppId". Each getter
 * returns null when its key is absent, and clear2 empties the whole file.
 */
package com.rendatro.qcy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class WxPreferences {
	public static boolean saveIds(Context context, String paymentId,String authId) {
		SharedPreferences prefs = context.getSharedPreferences("WXAppId", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		 // An empty or null paymentId leaves any stored value in place, while authId is always
		 // written.
		 if(!TextUtils.isEmpty(paymentId))
		 editor.putString("paymentId", paymentId);
		// Returns commit's result, which is true when the write reached storage.
		return editor.putString("authId", authId).commit();
	}

	public static String getPaymentId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("WXAppId", Context.MODE_PRIVATE);
		return prefs.getString("paymentId", null);
	}
	public static String getAuthId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("WXAppId", Context.MODE_PRIVATE);
		return prefs.getString("authId", null);
	}

	public static void clear2(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("WXAppId", Context.MODE_PRIVATE);
		// Removes both ids; the getters return null afterwards.
		prefs.edit().clear().commit();
	}
}
