package com.ly.core.ads;

import com.ly.child.ads.AdParam;

/**
 * Core's parameters of one ad slot: its ad type (such as "video") beside the plugin's ids.
 */
public class AdParamImpl implements AdParam {
	private final String mAdType;
	private final String mAppId;
	private final String mAppKey;
	private final String mAdPlacementId;
	public AdParamImpl(String adType, String appId, String appKey, String adPlacementId){
		mAdType = adType;
		mAppId = appId;
		mAppKey = appKey;
		mAdPlacementId = adPlacementId;
	}

	public String getAdType() {
		return mAdType;
	}
	public String getAppId() {
		return mAppId;
	}
	public String getAppKey() {
		return mAppKey;
	}
	public String getAdPlacementId() {
		return mAdPlacementId;
	}
}
