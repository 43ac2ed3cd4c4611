/*
 * Loads the plugin agents named in manifest meta-data and keeps them in list order, for init and
 * for lookup by simple class name. Subclasses give the meta-data key, which is also used as the
 * package segment, and the base class an agent must extend. JniSdkManager.init must run first,
 * because the meta-data is read through its Application.
 */
package com.ly.core.base;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ly.child.BaseAgent;
import com.ly.utils.AppInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the plugins that the manifest meta-data named getPluginsPackagePath() lists (comma
 * separated), as classes com.ly.child.<path>.<Name>, and keeps them as agents.
 */
public abstract class BaseManager {
	protected List<BaseAgent> mAgentList = new ArrayList<BaseAgent>();

	public void init(Context ctx){
		String path = getPluginsPackagePath();
		// An absent key gives "", which splits into one empty name; that class lookup fails and is
		// only logged, so nothing loads.
		for (String name : AppInfoUtil.getProperty(path, "").split(",")) {
			try {
				Class<?> cls = Class.forName("com.ly.child." + path + "." + name.trim());
				if (getPluginBaseClass().isAssignableFrom(cls)) {
					addAgent((BaseAgent) cls.newInstance());
				}
			} catch (Exception e) {
				Log.e("BaseManager", "plugin " + name + " not loaded", e);
			}
		}
	}

	public void initAgents(Activity atv){
		for (BaseAgent aga : mAgentList) {
			initAgent(aga, atv);
		}
	}

	public void initAgent(BaseAgent aga, Activity atv){
		aga.init(atv);
	}

	public void addAgent(BaseAgent aga){
		mAgentList.add(aga);
	}

	/**
	 * The first match in registration order wins, and null comes back when no agent matches.
	 */
	public BaseAgent getAgentByName(String name){
		for (BaseAgent aga : mAgentList) {
			if (aga.getAgentName().equals(name)) {
				return aga;
			}
		}
		return null;
	}

	protected abstract String getPluginsPackagePath();
	protected abstract Class getPluginBaseClass();
}
