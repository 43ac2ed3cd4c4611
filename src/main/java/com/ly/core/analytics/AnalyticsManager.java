/*
 * Holds the analytics agents as a lazily created singleton and fans each tracking call out to
 * every agent whose init status is 2. On first use, init decides once per install, by a random
 * draw against TrackingPercent, whether full tracking is on; without it, addAgent accepts only the
 * UMengAnalytics agent. It also keeps two values stored in LocalStorageUtil, the TrackingIO eCPM
 * flag and the video show count, which AdItemWrapper reads and updates after each video show.
 */
package com.ly.core.analytics;

import android.app.Activity;
import android.content.Context;

import com.ly.child.BaseAgent;
import com.ly.child.BaseAnalyticsAgent;
import com.ly.core.base.BaseManager;
import com.ly.core.nativ.JniSdkManager;
import com.ly.core.utils.LocalStorageUtil;
import com.ly.core.utils.SysConfig;
import com.ly.utils.AppInfoUtil;

import java.util.HashMap;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

public class AnalyticsManager extends BaseManager {
	
	private static AnalyticsManager mInstance = null;
	private boolean mIsTracking = false;
	/**
	 * This field is public, but writing it directly skips the LocalStorageUtil write done by
	 * enableTrackingIOEcpmReport, so the change would not survive a restart.
	 */
	public boolean mTrackingIOEcpmReport = false;
	/**
	 * The same holds for the count: addTrackingIOVideoShowNum is the path that persists it.
	 */
	public int mTrackingIOVideoShowNum = 0;
	
	/**
	 * The instance is initialized with JniSdkManager.getApplication() on the first call, so the
	 * application must be available before anything calls getInstance.
	 */
	public static AnalyticsManager getInstance(){
		if (mInstance == null) {
			mInstance = new AnalyticsManager();
			mInstance.init(JniSdkManager.getApplication());
		}
		return mInstance;
	}
	
	public void init(Context ctx){
		// The stored choice wins, so a user stays in or out of tracking across launches.
		if (LocalStorageUtil.contains("isTracking")) {
			mIsTracking = LocalStorageUtil.getBoolean("isTracking", false);
		}
		else {
			// Math.random()*100 lies in [0,100), so the default 100 always enables tracking and 0
			// never does. A value of 30 enables it for about 30 percent of installs.
			int trackingPercent = SysConfig.getPropertyInt("TrackingPercent", 100);
	        double randNum = Math.random() * 100;
	        if (randNum < trackingPercent) {
	        	mIsTracking = true;
			}
	        
	        LocalStorageUtil.setBoolean("isTracking", mIsTracking);
		}
		
		//视频过凌点
		int videoEcpmReport = AppInfoUtil.getPropertyInt("TrackingIO_videoEcpmReport", 0);
		// Each stored value is loaded only when its threshold property is positive; otherwise the
		// flag stays false and the count stays 0.
		if (videoEcpmReport > 0) {
			mTrackingIOEcpmReport = LocalStorageUtil.getBoolean("TrackingIOEcpmReport", false);
		}
		//视频千次有效量
		int videoInvalidNum = AppInfoUtil.getPropertyInt("TrackingIO_videoInvalidNum", 0);
		if (videoInvalidNum > 0) {
			mTrackingIOVideoShowNum = LocalStorageUtil.getInt("TrackingIOVideoShowNum", 0);
		}
		
		// The base init runs after mIsTracking is fixed.
		super.init(ctx);
	}
	
	public boolean isTrackingIOEcpmReport(){
		return mTrackingIOEcpmReport;
	}
	
	public void enableTrackingIOEcpmReport(){
		mTrackingIOEcpmReport = true;
		// Nothing in this class clears the flag, so once stored it stays on across launches.
		LocalStorageUtil.setBoolean("TrackingIOEcpmReport", mTrackingIOEcpmReport);
	}
	
	public int getTrackingIOVideoShowNum(){
		return mTrackingIOVideoShowNum;
	}

	/**
	 * Increments, stores and returns the new count: a stored 3 yields 4.
	 */
	public int addTrackingIOVideoShowNum(){
		mTrackingIOVideoShowNum++;
		LocalStorageUtil.setInt("TrackingIOVideoShowNum", mTrackingIOVideoShowNum);
		return mTrackingIOVideoShowNum;
	}
	
	public void initAgent(BaseAgent aga, Activity atv){
		// Agents already at status 2, the status the dispatch methods require, are not initialized
		// again.
		if (aga.getInitStatus() == 2) {
			return;
		}
		
		super.initAgent(aga, atv); 
	}
	
	public boolean isTracking(){
		return mIsTracking;
	}

	@Override
	protected String getPluginsPackagePath() {
		return "analytics";
	}

	@Override
	protected Class getPluginBaseClass() {
		return BaseAnalyticsAgent.class;
	}
	
	public void addAgent(BaseAgent aga){
		// Without tracking, any agent other than UMengAnalytics (name compared case-insensitively)
		// is dropped silently.
		if (mIsTracking) {
			super.addAgent(aga);
		}
		else if (aga.getAgentName().equalsIgnoreCase("UMengAnalytics")) {
			super.addAgent(aga);
		}
	}
	
	
	/**
	 * Like every dispatch method below, this casts each list entry to BaseAnalyticsAgent, matching
	 * getPluginBaseClass. It skips agents not at status 2 without queuing the call for later.
	 */
	public void setDebugMode(boolean isDebugMode) {
		BaseAnalyticsAgent aga;
		Iterator<BaseAgent> iter = mAgentList.iterator();
		while (iter.hasNext()) {
			aga = (BaseAnalyticsAgent) iter.next();
			if (aga.getInitStatus() == 2) {
				aga.setDebugMode(isDebugMode);
			}
		}
	}
	/**
	 * The GL10 context is passed unchanged to each ready agent.
	 */
	public void setOpenGLContext(GL10 gl){
		BaseAnalyticsAgent aga;
		Iterator<BaseAgent> iter = mAgentList.iterator();
		while (iter.hasNext()) {
			aga = (BaseAnalyticsAgent) iter.next();
			if (aga.getInitStatus() == 2) {
				aga.setOpenGLContext(gl);
			}
		}
	}
	
	public void profileSignIn(Context ctx, String uid){
		BaseAnalyticsAgent aga;
		Iterator<BaseAgent> iter = mAgentList.iterator();
		while (iter.hasNext()) {
			aga = (BaseAnalyticsAgent) iter.next();
			if (aga.getInitStatus() == 2) {
				aga.profileSignIn(ctx, uid);
			}
		}
	}
	/**
	 * This overload also passes a provider name to each ready agent.
	 */
	public void profileSignIn(Context ctx, String provider, String uid){
		BaseAnalyticsAgent aga;
		Iterator<BaseAgent> iter = mAgentList.iterator();
		while (iter.hasNext()) {
			aga = (BaseAnalyticsAgent) iter.next();
			if (aga.getInitStatus() == 2) {
				aga.profileSignIn(ctx, provider, uid);
			}
		}
	}
	public void profileSignOff(Context ctx){
		BaseAnalyticsAgent aga;
		Iterator<BaseAgent> iter = mAgentList.iterator();
		while (iter.hasNext()) {
			aga = (BaseAnalyticsAgent) iter.next();
			if (aga.getInitStatus() == 2) {
				aga.profileSignOff(ctx);
			}
		}
	}
	
	public void setPlayerLevel(Context ctx, int level){
		BaseAnalyticsAgent aga;
		Iterator<BaseAgent> iter = mAgentList.iterator();
		while (iter.hasNext()) {
			aga = (BaseAnalyticsAgent) iter.next();
			if (aga.getInitStatus() == 2) {
				aga.setPlayerLevel(ctx, level);
			}
		}
	}
	
	/**
	 * cash is an int and coin a double; both are passed to each ready agent as given.
	 */
	public void pay(Context ctx, int cash, double coin, String source){
		BaseAnalyticsAgent aga;
		Iterator<BaseAgent> iter = mAgentList.iterator();
		while (iter.hasNext()) {
			aga = (BaseAnalyticsAgent) iter.next();
			if (aga.getInitStatus() == 2) {
				aga.pay(ctx, cash, coin, source);
			}
		}
	}
	public void pay(Context ctx, int cash, String item, int number, double price, String source){
		BaseAnalyticsAgent aga;
		Iterator<BaseAgent> iter = mAgentList.iterator();
		while (iter.hasNext()) {
			aga = (BaseAnalyticsAgent) iter.next();
			if (aga.getInitStatus() == 2) {
				aga.pay(ctx, cash, item, number, price, source);
			}
		}
	}
	public void buy(Context ctx, String item, int number, double price){
		BaseAnalyticsAgent aga;
		Iterator<BaseAgent> iter = mAgentList.iterator();
		while (iter.hasNext()) {
			aga = (BaseAnalyticsAgent) iter.next();
			if (aga.getInitStatus() == 2) {
				aga.buy(ctx, item, number, price);
			}
		}
	}
	public void use(Context ctx, String item, int number, double price){
		BaseAnalyticsAgent aga;
		Iterator<BaseAgent> iter = mAgentList.iterator();
		while (iter.hasNext()) {
			aga = (BaseAnalyticsAgent) iter.next();
			if (aga.getInitStatus() == 2) {
				aga.use(ctx, item, number, price);
			}
		}
	}
	
	
	/**
	 * source is an int here, unlike the String source taken by pay.
	 */
	public void bonus(Context ctx, double coin, int source){
		BaseAnalyticsAgent aga;
		Iterator<BaseAgent> iter = mAgentList.iterator();
		while (iter.hasNext()) {
			aga = (BaseAnalyticsAgent) iter.next();
			if (aga.getInitStatus() == 2) {
				aga.bonus(ctx, coin, source);
			}
		}
	}
	public void bonus(Context ctx, String item, int number, double price, int source){
		BaseAnalyticsAgent aga;
		Iterator<BaseAgent> iter = mAgentList.iterator();
		while (iter.hasNext()) {
			aga = (BaseAnalyticsAgent) iter.next();
			if (aga.getInitStatus() == 2) {
				aga.bonus(ctx, item, number, price, source);
			}
		}
	}
	
	/**
	 * startLevel, finishLevel and failLevel take the level and attempts as Strings and forward
	 * them without parsing.
	 */
	public void startLevel(Context ctx, String level){
		BaseAnalyticsAgent aga;
		Iterator<BaseAgent> iter = mAgentList.iterator();
		while (iter.hasNext()) {
			aga = (BaseAnalyticsAgent) iter.next();
			if (aga.getInitStatus() == 2) {
				aga.startLevel(ctx, level);
			}
		}
	}
	public void finishLevel(Context ctx, String level, String attempts){
		BaseAnalyticsAgent aga;
		Iterator<BaseAgent> iter = mAgentList.iterator();
		while (iter.hasNext()) {
			aga = (BaseAnalyticsAgent) iter.next();
			if (aga.getInitStatus() == 2) {
				aga.finishLevel(ctx, level, attempts);
			}
		}
	}
	public void failLevel(Context ctx, String level, String attempts){
		BaseAnalyticsAgent aga;
		Iterator<BaseAgent> iter = mAgentList.iterator();
		while (iter.hasNext()) {
			aga = (BaseAnalyticsAgent) iter.next();
			if (aga.getInitStatus() == 2) {
				aga.failLevel(ctx, level, attempts);
			}
		}
	}
	
	/**
	 * An event reaches only agents ready at the time of the call; one fired before an agent
	 * reaches status 2 is not replayed.
	 */
	public void event(Context ctx, String eventId){
		BaseAnalyticsAgent aga;
		Iterator<BaseAgent> iter = mAgentList.iterator();
		while (iter.hasNext()) {
			aga = (BaseAnalyticsAgent) iter.next();
			if (aga.getInitStatus() == 2) {
				aga.event(ctx, eventId);
			}
		}
	}
	public void event(Context ctx, String eventId, String label){
		BaseAnalyticsAgent aga;
		Iterator<BaseAgent> iter = mAgentList.iterator();
		while (iter.hasNext()) {
			aga = (BaseAnalyticsAgent) iter.next();
			if (aga.getInitStatus() == 2) {
				aga.event(ctx, eventId, label);
			}
		}
	}
	public void event(Context ctx, String eventId, HashMap<String, String> attributes){
		BaseAnalyticsAgent aga;
		Iterator<BaseAgent> iter = mAgentList.iterator();
		while (iter.hasNext()) {
			aga = (BaseAnalyticsAgent) iter.next();
			if (aga.getInitStatus() == 2) {
				aga.event(ctx, eventId, attributes);
			}
		}
	}
	/**
	 * du is forwarded unchanged along with the attributes map.
	 */
	public void event(Context ctx, String eventId, HashMap<String, String> attributes, int du){
		BaseAnalyticsAgent aga;
		Iterator<BaseAgent> iter = mAgentList.iterator();
		while (iter.hasNext()) {
			aga = (BaseAnalyticsAgent) iter.next();
			if (aga.getInitStatus() == 2) {
				aga.event(ctx, eventId, attributes, du);
			}
		}
	}
	
}
