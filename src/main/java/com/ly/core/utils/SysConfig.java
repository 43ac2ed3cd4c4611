/*
 * Integer manifest meta-data via AppInfoUtil, or def when the key is absent.
 */
package com.ly.core.utils;

import com.ly.utils.AppInfoUtil;

public class SysConfig {
	public static int getPropertyInt(String key, int def){
		return AppInfoUtil.getPropertyInt(key, def);
	}
}
