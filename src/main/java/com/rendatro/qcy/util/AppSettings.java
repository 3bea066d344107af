/*
 * Reads and writes user preferences in the private SharedPreferences file "user_info": two refresh
 * intervals and the large-font and push flags. It also reads the app's version name from
 * PackageManager. The single shared instance keeps no fields, so each call opens the preferences
 * by name. Setters use commit, which writes synchronously and blocks the calling thread. Getters
 * fall back to defaults when a key was never written.
 */
package com.rendatro.qcy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用设置相关存储
 */
public class AppSettings {
	public static final String SETTING_NAME = "AppSetting";
	/** 默认刷新频率 */
	public static final int DEFAULT_REFRESH_TIME = 8;
	public static final int MIN_REFRESH_TIME = 4;

	/**
	 * 基准刷新频率
	 */
	public int getBaseRefreshTime(){
		// Returns the minimum of 4, not the default of 8 that the refresh getters use.
		return MIN_REFRESH_TIME;
	}
	
	public static  AppSettings instance;
    /** 获取单例 */
	public static AppSettings getInstance(){
		if(null==instance){
			instance=new AppSettings();
		}
		return instance;
	}

	/** 取得版本号 */
	public String getVersionName(Context context) {
		// Stays empty when the package lookup throws or returns null, because the exception is
		// swallowed.
		String versionName = "";
		PackageManager pm = context.getPackageManager();
		PackageInfo info;
		try {
			info = pm.getPackageInfo(context.getPackageName(), 0);
			if (info != null) {
				versionName = info.versionName;
			}
		} catch (Exception e) {

		}
		return versionName;
	}

	
	/** 设置刷新时间2*/
	public void setRefreshTime234G(Context context,int refreshTime){
		SharedPreferences settings = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Keys must match the getters exactly; renaming one orphans values that are already
		// stored.
		editor.putInt("RefreshTime234G", refreshTime);
		editor.commit();
	}
	
	/** 设置刷新时间3*/
	public void setRefreshTimeWifi(Context context,int refreshTimeWifi){
		SharedPreferences settings = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("RefreshTimeWifi", refreshTimeWifi);
		editor.commit();
	}
	
	/** 获取刷新时间2*/
	public int getRefreshTime234G(Context context){
		SharedPreferences settings = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		// Yields 8 until setRefreshTime234G has been called at least once.
		int refreshTime = settings.getInt("RefreshTime234G", DEFAULT_REFRESH_TIME);
		return refreshTime;
	}
	
	/** 获取刷新时间3*/
	public int getRefreshTimeWifi(Context context){
		SharedPreferences settings = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		int refreshTimeWifi = settings.getInt("RefreshTimeWifi", DEFAULT_REFRESH_TIME);
		return refreshTimeWifi;
	}


	public boolean isTextBigFont(Context context){
		SharedPreferences settings = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		boolean bigfont = settings.getBoolean("textBigFont", false);
		return bigfont;
	}

	public boolean isPushEnabled(Context context){
		SharedPreferences settings = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		// Push defaults to enabled, while big font defaults to off.
		boolean pushling = settings.getBoolean("pushenable", true);
		return pushling;
	}

	/** 设置大字体*/
	public void setTextBigFont(Context context,boolean bigFont){
		SharedPreferences settings = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("textBigFont", bigFont);
		editor.commit();
	}

	public void setPushEnabled(Context context,boolean pushEnable){
		SharedPreferences settings = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("pushenable", pushEnable);
		editor.commit();
	}
}
