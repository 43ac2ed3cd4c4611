package com.ly.child.ads;

import android.content.Context;

import com.ly.core.ads.AdItemWrapper;

/**
 * Stand-in for an ad network's plugin, whose network can't be had here: a load succeeds unless
 * the placement id is empty, a show succeeds, and destroy completes a close that destroyAd began.
 */
public class StubNetworkAd extends AdItemWrapper {
	private final int mEcpm;
	public StubNetworkAd(AdParam adParam, int ecpm){
		super(adParam);
		mEcpm = ecpm;
	}

	protected void load(Context ctx){
		if (getAdPlacementId().isEmpty()) {
			onLoadFail(new AdError(2001, "no placement id"));
		}
		else {
			onLoadSuccess();
		}
	}
	protected void show(Context ctx){
		onShowSuccess();
	}
	protected void destroy(){
		if (isClosed()) {
			onClosed();
		}
	}
	public int getPreEcpm(){
		return mEcpm;
	}
}
