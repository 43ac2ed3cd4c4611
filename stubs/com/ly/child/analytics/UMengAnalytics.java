/*
 * Each method only records its name and arguments, and init sets status 2 at once, so
 * AnalyticsManager treats this agent as ready right after initialising it; TrackingIOAnalytics
 * reuses all of it.
 */
package com.ly.child.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ly.child.BaseAnalyticsAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the UMeng analytics plugin, whose service can't be had here: it records every call
 * it receives (method and arguments, the Context left out) in calls and the log.
 */
public class UMengAnalytics extends BaseAnalyticsAgent {
	public final List<String> calls = new ArrayList<String>();

	private void record(String method, Object... args){
		String call = method + Arrays.toString(args);
		calls.add(call);
		Log.i(getAgentName(), call);
	}

	public void init(Activity atv){
		record("init");
		mInitStatus = 2;
	}
	public void setDebugMode(boolean isDebugMode){ record("setDebugMode", isDebugMode); }
	public void setOpenGLContext(GL10 gl){ record("setOpenGLContext", gl); }
	public void profileSignIn(Context ctx, String uid){ record("profileSignIn", uid); }
	public void profileSignIn(Context ctx, String provider, String uid){ record("profileSignIn", provider, uid); }
	public void profileSignOff(Context ctx){ record("profileSignOff"); }
	public void setPlayerLevel(Context ctx, int level){ record("setPlayerLevel", level); }
	public void pay(Context ctx, int cash, double coin, String source){ record("pay", cash, coin, source); }
	public void pay(Context ctx, int cash, String item, int number, double price, String source){ record("pay", cash, item, number, price, source); }
	public void buy(Context ctx, String item, int number, double price){ record("buy", item, number, price); }
	public void use(Context ctx, String item, int number, double price){ record("use", item, number, price); }
	public void bonus(Context ctx, double coin, int source){ record("bonus", coin, source); }
	public void bonus(Context ctx, String item, int number, double price, int source){ record("bonus", item, number, price, source); }
	public void startLevel(Context ctx, String level){ record("startLevel", level); }
	public void finishLevel(Context ctx, String level, String attempts){ record("finishLevel", level, attempts); }
	public void failLevel(Context ctx, String level, String attempts){ record("failLevel", level, attempts); }
	public void event(Context ctx, String eventId){ record("event", eventId); }
	public void event(Context ctx, String eventId, String label){ record("event", eventId, label); }
	public void event(Context ctx, String eventId, HashMap<String, String> attributes){ record("event", eventId, attributes); }
	public void event(Context ctx, String eventId, HashMap<String, String> attributes, int du){ record("event", eventId, attributes, du); }
}
