/*
 * Reads and writes typed values in the private SharedPreferences file ly_sdk, fetched from
 * JniSdkManager's Application on each call, so JniSdkManager.init must have run first.
 */
package com.ly.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ly.core.nativ.JniSdkManager;

/**
 * Values kept across launches in the application's SharedPreferences.
 */
public class LocalStorageUtil {
	private static SharedPreferences prefs(){
		return JniSdkManager.getApplication().getSharedPreferences("ly_sdk", Context.MODE_PRIVATE);
	}

	public static boolean contains(String key){
		return prefs().contains(key);
	}
	public static boolean getBoolean(String key, boolean def){
		return prefs().getBoolean(key, def);
	}
	public static void setBoolean(String key, boolean value){
		// apply writes to disk in the background, but the next get already sees the new value.
		prefs().edit().putBoolean(key, value).apply();
	}
	public static int getInt(String key, int def){
		return prefs().getInt(key, def);
	}
	public static void setInt(String key, int value){
		prefs().edit().putInt(key, value).apply();
	}
}
