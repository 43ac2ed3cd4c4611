/*
 * Contract of an analytics plugin: the reporting calls a game makes (sign-in, player level,
 * payments, items, bonuses, levels and custom events), on top of BaseAgent's init and readiness
 * status. AnalyticsManagerTest expects AnalyticsManager to pass every one of these calls to each
 * agent whose init status is 2 and to none whose status is lower.
 */
package com.ly.child;

import android.content.Context;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

public abstract class BaseAnalyticsAgent extends BaseAgent {
	public abstract void setDebugMode(boolean isDebugMode);
	public abstract void setOpenGLContext(GL10 gl);
	public abstract void profileSignIn(Context ctx, String uid);
	public abstract void profileSignIn(Context ctx, String provider, String uid);
	public abstract void profileSignOff(Context ctx);
	public abstract void setPlayerLevel(Context ctx, int level);
	/**
	 * coin is a double, so an int given for it widens: pay(ctx, 6, 60, "shop") reaches the agents
	 * with coin 60.0.
	 */
	public abstract void pay(Context ctx, int cash, double coin, String source);
	public abstract void pay(Context ctx, int cash, String item, int number, double price, String source);
	public abstract void buy(Context ctx, String item, int number, double price);
	public abstract void use(Context ctx, String item, int number, double price);
	public abstract void bonus(Context ctx, double coin, int source);
	public abstract void bonus(Context ctx, String item, int number, double price, int source);
	public abstract void startLevel(Context ctx, String level);
	public abstract void finishLevel(Context ctx, String level, String attempts);
	public abstract void failLevel(Context ctx, String level, String attempts);
	public abstract void event(Context ctx, String eventId);
	public abstract void event(Context ctx, String eventId, String label);
	public abstract void event(Context ctx, String eventId, HashMap<String, String> attributes);
	public abstract void event(Context ctx, String eventId, HashMap<String, String> attributes, int du);
}
