/*
 * Forwards each ad lifecycle callback of a slot to native code, reducing its AdParamImpl to the ad
 * type and placement id, plus the code and message for failures. The app id and key are never
 * passed, so the native side can tell slots apart only by that pair. An empty placement id arrives
 * as an empty string.
 */
package com.ly.core.nativ;

import com.ly.child.ads.AdError;
import com.ly.core.ads.AdParamImpl;

/**
 * Hands each ad callback to the game's native code; the game loads the library that implements
 * the native methods.
 */
public class JniAdManager {
	public static void onLoadSuccess(AdParamImpl p){
		nativeOnLoadSuccess(p.getAdType(), p.getAdPlacementId());
	}
	public static void onLoadFail(AdParamImpl p, AdError e){
		nativeOnLoadFail(p.getAdType(), p.getAdPlacementId(), e.getCode(), e.getMsg());
	}
	public static void onShowSuccess(AdParamImpl p){
		nativeOnShowSuccess(p.getAdType(), p.getAdPlacementId());
	}
	public static void onShowFailed(AdParamImpl p, AdError e){
		nativeOnShowFailed(p.getAdType(), p.getAdPlacementId(), e.getCode(), e.getMsg());
	}
	public static void onReward(AdParamImpl p){
		nativeOnReward(p.getAdType(), p.getAdPlacementId());
	}
	public static void onClose(AdParamImpl p){
		nativeOnClose(p.getAdType(), p.getAdPlacementId());
	}
	public static void onClicked(AdParamImpl p){
		nativeOnClicked(p.getAdType(), p.getAdPlacementId());
	}

	/**
	 * Calling any of these before the library that defines them is loaded throws
	 * UnsatisfiedLinkError; under Robolectric, ShadowJniAdManager supplies them instead.
	 */
	private static native void nativeOnLoadSuccess(String adType, String placementId);
	private static native void nativeOnLoadFail(String adType, String placementId, int code, String msg);
	private static native void nativeOnShowSuccess(String adType, String placementId);
	private static native void nativeOnShowFailed(String adType, String placementId, int code, String msg);
	private static native void nativeOnReward(String adType, String placementId);
	private static native void nativeOnClose(String adType, String placementId);
	private static native void nativeOnClicked(String adType, String placementId);
}
