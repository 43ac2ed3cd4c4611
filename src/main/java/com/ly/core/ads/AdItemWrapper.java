/*
 * Base for a single ad unit: mAdStatus gates the subclass's load, show and destroy, and the on*
 * callbacks that subclasses invoke turn provider events into JniAdManager reports. Callers run
 * loadAd, then showAd once onLoadSuccess has set LoadSuccess. Each report casts the constructor's
 * AdParam to AdParamImpl, so it must be one. For video ads, onShowSuccess also drives TrackingIO
 * events through counters that AnalyticsManager stores.
 */
package com.ly.core.ads;

import android.app.Activity;
import android.content.Context;

import com.ly.child.BaseAnalyticsAgent;
import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.AdStatus;
import com.ly.core.analytics.AnalyticsManager;
import com.ly.core.nativ.JniAdManager;
import com.ly.core.nativ.JniSdkManager;
import com.ly.utils.AppInfoUtil;

public abstract class AdItemWrapper {
	private AdStatus mAdStatus = AdStatus.Inited;
	private boolean mIsReward = false;
	protected AdParam adParam;
	public AdItemWrapper(AdParam adParamEx){
		adParam = adParamEx;
	}

	public AdParam getAdParam() {
		return adParam;
	}

	protected String getAppId() {
		return adParam.getAppId();
	}
	protected String getAppKey() {
		return adParam.getAppKey();
	}
	protected String getAdPlacementId(){
		return adParam.getAdPlacementId();
	}
	
	/**
	 * Any other status goes to onLoadFail with code 1001. During Loading or LoadSuccess that marks
	 * LoadFail and reports it, during Showing it becomes a show failure, and otherwise nothing
	 * happens.
	 */
	public void loadAd(Context ctx){
		if (!(mAdStatus == AdStatus.Inited || mAdStatus == AdStatus.LoadFail
				|| mAdStatus == AdStatus.ShowFail || mAdStatus == AdStatus.Closed)) {
			onLoadFail(new AdError(1001, "加载广告状态错误"));
			return;
		}
		
		// The status is set before load() so that a subclass reporting synchronously already finds
		// Loading.
		mAdStatus = AdStatus.Loading;
		load(ctx);
	}
	public void showAd(Activity atv){
		if (mAdStatus == AdStatus.LoadSuccess) {
			mAdStatus = AdStatus.Showing;
			mIsReward = false;
			show(atv);
		}
		else {
			// From Loading this reports LoadFail with 3002, and from Showing it reports a show
			// failure. Other statuses report nothing.
			onLoadFail(new AdError(3002, "广告未加载成功"));
		}
	}
	public void destroyAd(){
		// Only a successfully shown ad moves to Closing; destroy() runs in every status.
		if(isShowSuccess()){
			mAdStatus = AdStatus.Closing;
		}
		
		destroy();
	}
	

	public void onLoadSuccess(){
		// Accepting LoadFail lets a success that arrives after a failure report still make the ad
		// showable.
		if (mAdStatus == AdStatus.Loading || mAdStatus == AdStatus.LoadFail) {
			mAdStatus = AdStatus.LoadSuccess;
			AdParamImpl adParamEx = (AdParamImpl)getAdParam();
			JniAdManager.onLoadSuccess(adParamEx);
		}
	}
	public void onLoadFail(AdError adError){
		if (mAdStatus == AdStatus.Loading || mAdStatus == AdStatus.LoadSuccess) {
			mAdStatus = AdStatus.LoadFail;
			AdParamImpl adParamEx = (AdParamImpl)getAdParam();
			JniAdManager.onLoadFail(adParamEx, adError);
		}
		else if (mAdStatus == AdStatus.Showing) {
			//展示过程中才失败
			onShowFailed(adError);
		}
	}
	public void onShowSuccess(){
		if (mAdStatus == AdStatus.Showing) {
			mAdStatus = AdStatus.ShowSuccess;
			AdParamImpl adParamEx = (AdParamImpl)getAdParam();
			JniAdManager.onShowSuccess(adParamEx);
			
			String adType = adParamEx.getAdType();
			if ("video".equalsIgnoreCase(adType)) {
				BaseAnalyticsAgent agent = (BaseAnalyticsAgent) AnalyticsManager.getInstance().getAgentByName("TrackingIOAnalytics");
				if(agent != null){
					//视频过凌点
					int videoEcpmReport = AppInfoUtil.getPropertyInt("TrackingIO_videoEcpmReport", 0);
					//视频千次有效量
					int videoInvalidNum = AppInfoUtil.getPropertyInt("TrackingIO_videoInvalidNum", 0);
					// With both thresholds set, reaching the eCPM threshold once turns on a stored
					// flag, and every video show bumps the stored count. event_10 goes out only
					// when the count exceeds videoInvalidNum and the flag is on: with
					// videoInvalidNum 3, shows 1 to 3 send nothing and show 4 onward do.
					if (videoEcpmReport > 0 && videoInvalidNum > 0) {
						int preEcpm = getPreEcpm();
						if (preEcpm >= videoEcpmReport) {
							if (!AnalyticsManager.getInstance().isTrackingIOEcpmReport()) {
								AnalyticsManager.getInstance().enableTrackingIOEcpmReport();
							}
						}
						int num = AnalyticsManager.getInstance().addTrackingIOVideoShowNum();
						if (num>videoInvalidNum) {
							//只有大于过凌点才埋点
							if (AnalyticsManager.getInstance().isTrackingIOEcpmReport()) {
								agent.event(JniSdkManager.getApplication(), "event_10");
							}
						}
					}
					else if (videoEcpmReport > 0) {
						int preEcpm = getPreEcpm();
						if (preEcpm >= videoEcpmReport) {
							agent.event(JniSdkManager.getApplication(), "event_10");
						}
					}
					else if (videoInvalidNum > 0) {
						int num = AnalyticsManager.getInstance().addTrackingIOVideoShowNum();
						if (num>videoInvalidNum) {
							//只有大于过凌点才埋点
							agent.event(JniSdkManager.getApplication(), "event_9");
						}
					}
				}
			}
		}
	}
	public void onShowFailed(AdError adError){
		if (mAdStatus == AdStatus.Showing) {
			mAdStatus = AdStatus.ShowFail;
			AdParamImpl adParamEx = (AdParamImpl)getAdParam();
			JniAdManager.onShowFailed(adParamEx, adError);
		}
	}
	/**
	 * The reward is reported at most once per show; showAd resets mIsReward.
	 */
	public void onReward(){
		if (mIsReward) {
			return;
		}
		
		mIsReward = true;
		AdParamImpl adParamEx = (AdParamImpl)getAdParam();
		JniAdManager.onReward(adParamEx);
	}
	public void onClosed(){
		// The close is reported once; later calls are ignored until loadAd moves the status on.
		if (mAdStatus != AdStatus.Closed) {
			mAdStatus = AdStatus.Closed;
			AdParamImpl adParamEx = (AdParamImpl)getAdParam();
			JniAdManager.onClose(adParamEx);
		}
	}
	public void onClicked()
	{
		AdParamImpl adParamEx = (AdParamImpl)getAdParam();
		JniAdManager.onClicked(adParamEx);
	}
	
	public void getRootView(Activity atv) {
	}
	public int getPreEcpm(){
		return 0;
	}
	
	public final boolean isLoading(){
		return mAdStatus == AdStatus.Loading;
	}
	
	public final boolean isLoadSuccess(){
		return mAdStatus == AdStatus.LoadSuccess;
	}
	
	public final boolean isLoadFail(){
		return mAdStatus == AdStatus.LoadFail;
	}
	
	public final boolean isShow(){
		return mAdStatus == AdStatus.Showing || mAdStatus == AdStatus.ShowFail || mAdStatus == AdStatus.ShowSuccess;
	}
	
	public final boolean isShowSuccess(){
		return mAdStatus == AdStatus.ShowSuccess;
	}
	
	public final boolean isShowFail(){
		return mAdStatus == AdStatus.ShowFail;
	}
	
	public final boolean isClosed(){
		return  mAdStatus == AdStatus.Closing || mAdStatus == AdStatus.Closed;
	}
	
	protected abstract void load(Context ctx);
	protected abstract void show(Context ctx);
	protected abstract void destroy();

}
