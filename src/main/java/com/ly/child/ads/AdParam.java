package com.ly.child.ads;

/**
 * The ids of one ad slot as an ad plugin sees them.
 */
public interface AdParam {
	String getAppId();
	String getAppKey();
	String getAdPlacementId();
}
