package com.ly.child;

import android.app.Activity;

/**
 * A plugin agent. Its init sets mInitStatus to 2 once it has succeeded; managers call a ready
 * agent only.
 */
public abstract class BaseAgent {
	protected int mInitStatus = 0;

	public int getInitStatus(){
		return mInitStatus;
	}

	public String getAgentName(){
		return getClass().getSimpleName();
	}

	public abstract void init(Activity atv);
}
