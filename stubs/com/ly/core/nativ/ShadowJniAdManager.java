/*
 * Under Robolectric, each native method of JniAdManager runs the matching @Implementation here,
 * which only appends a space-joined line to calls; TestGame.start clears the list.
 */
package com.ly.core.nativ;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's native library: implements JniAdManager's native methods and records
 * each call as a line in calls (and prints it).
 */
@Implements(JniAdManager.class)
public class ShadowJniAdManager {
	public static final List<String> calls = new ArrayList<String>();

	private static void record(String call){
		calls.add(call);
		System.out.println("game native: " + call);
	}

	@Implementation
	protected static void nativeOnLoadSuccess(String adType, String placementId){ record("onLoadSuccess " + adType + " " + placementId); }
	@Implementation
	protected static void nativeOnLoadFail(String adType, String placementId, int code, String msg){ record("onLoadFail " + adType + " " + placementId + " " + code + " " + msg); }
	@Implementation
	protected static void nativeOnShowSuccess(String adType, String placementId){ record("onShowSuccess " + adType + " " + placementId); }
	@Implementation
	protected static void nativeOnShowFailed(String adType, String placementId, int code, String msg){ record("onShowFailed " + adType + " " + placementId + " " + code + " " + msg); }
	@Implementation
	protected static void nativeOnReward(String adType, String placementId){ record("onReward " + adType + " " + placementId); }
	@Implementation
	protected static void nativeOnClose(String adType, String placementId){ record("onClose " + adType + " " + placementId); }
	@Implementation
	protected static void nativeOnClicked(String adType, String placementId){ record("onClicked " + adType + " " + placementId); }
}
