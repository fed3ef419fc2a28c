package com.example.zhiwu1.extra;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Integer settings kept in SharedPreferences, so that they last from one start to the next.
 */
public class SettingsValus {
	private static final String PREFS_NAME = "SETTINGS";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static int getValusInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void setValusInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}
}
