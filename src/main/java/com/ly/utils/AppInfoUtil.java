/*
 * Looks up the running application's manifest meta-data through JniSdkManager's Application, which
 * must be set first.
 */
package com.ly.utils;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ly.core.nativ.JniSdkManager;

/**
 * Reads the application's manifest meta-data; a key that is absent gives the default.
 */
public class AppInfoUtil {
	public static String getProperty(String key, String def){
		Application app = JniSdkManager.getApplication();
		Bundle meta;
		try {
			meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		Object value = meta == null ? null : meta.get(key);
		// Int meta-data such as 50 comes back as the text "50".
		return value == null ? def : value.toString();
	}

	public static int getPropertyInt(String key, int def){
		// The default goes through text too: an absent key yields String.valueOf(def) parsed back,
		// and a non-numeric value throws NumberFormatException.
		return Integer.parseInt(getProperty(key, String.valueOf(def)));
	}
}
