package com.ly.core.nativ;

import android.app.Activity;
import android.app.Application;

import com.ly.core.analytics.AnalyticsManager;

/**
 * The SDK's start: the game's activity calls init once.
 */
public class JniSdkManager {
	private static Application mApplication = null;

	public static void init(Activity atv){
		mApplication = atv.getApplication();
		AnalyticsManager.getInstance().initAgents(atv);
	}

	public static Application getApplication(){
		return mApplication;
	}
}
