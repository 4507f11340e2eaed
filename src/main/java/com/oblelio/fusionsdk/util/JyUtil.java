/*
 * Gathers helpers the SDK shares: the application's manifest meta-data, an app label, a delayed
 * main-thread callback, string preferences in one private file named fusionsdk, and the time in
 * seconds. The readers fall back to an empty Bundle, 0, false or "" instead of failing, so callers
 * see an absent entry and a missing value alike.
 */
package com.oblelio.fusionsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class JyUtil {
	private static final String PREFS_NAME = "fusionsdk";

	public interface JySimpleCallback {
		void onCallback();
	}

	/** 应用的 meta-data; 没有时为空 Bundle */
	public static Bundle getMetaData(Context context) {
		try {
			Bundle metaData = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return metaData == null ? Bundle.EMPTY : metaData;
		} catch (PackageManager.NameNotFoundException e) {
			return Bundle.EMPTY;
		}
	}

	public static int getMetaDataInt(Context context, String key) {
		// A value stored as text, such as "1001", is not an int, so Bundle.getInt also gives 0 for
		// it.
		return getMetaData(context).getInt(key, 0);
	}

	public static boolean getMetaDataBool(Context context, String key) {
		return getMetaData(context).getBoolean(key, false);
	}

	public static String getAppName(Context context, String packageName) {
		try {
			PackageManager pm = context.getPackageManager();
			return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** 在主线程延迟 ms 毫秒后回调 */
	public static void delayCallback(Context context, long ms, JySimpleCallback callback) {
		// The callback always runs on the main looper, whichever thread posts it; under
		// Robolectric it fires only once the test moves the looper clock ms ahead.
		new Handler(Looper.getMainLooper()).postDelayed(callback::onCallback, ms);
	}

	public static String getSharedPreferences(Context context, String key) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setSharedPreferences(Context context, String key, String value) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/** 当前 unix 时间 (秒) */
	public static long now() {
		// Integer division drops the milliseconds: 1999 ms gives 1.
		return System.currentTimeMillis() / 1000;
	}
}
