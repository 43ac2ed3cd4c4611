/*
 * Checks, through the UMeng and TrackingIO recorders, that AnalyticsManager registers the agents
 * the manifest lists and initialises each one once. It also checks that the manager draws and
 * stores whether TrackingIO is used, and passes every analytics call only to agents whose status
 * is 2.
 */
package com.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.ly.child.analytics.TrackingIOAnalytics;
import com.ly.child.analytics.UMengAnalytics;
import com.ly.core.analytics.AnalyticsManager;
import com.ly.core.nativ.JniSdkManager;
import com.ly.core.utils.LocalStorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
	private static UMengAnalytics agent(String name){
		return (UMengAnalytics) AnalyticsManager.getInstance().getAgentByName(name);
	}

	@Test
	public void startRegistersAndInitialisesManifestAgentsOnce() throws Exception {
		Activity atv = TestGame.start();
		// TestGame.start already ran JniSdkManager.init, so this second call must not init the
		// agents again: each one records init[] only once.
		JniSdkManager.init(atv);
		for (String name : new String[] {"UMengAnalytics", "TrackingIOAnalytics"}) {
			assertEquals(2, agent(name).getInitStatus());
			assertEquals(Arrays.asList("init[]"), agent(name).calls);
		}
		assertSame(atv.getApplication(), JniSdkManager.getApplication());
	}

	@Test
	public void getAgentByNameFindsRegisteredAgentOnly() throws Exception {
		TestGame.start();
		assertTrue(agent("TrackingIOAnalytics") instanceof TrackingIOAnalytics);
		// getAgentByName returns null when no agent's simple class name matches.
		assertNull(AnalyticsManager.getInstance().getAgentByName("Missing"));
	}

	@Test
	public void trackingDrawnOnFirstRunIsStoredAndReused() throws Exception {
		// With TrackingPercent 0, the draw stores isTracking as false and TrackingIOAnalytics is
		// not registered; a later restart with 100 keeps the stored false.
		TestGame.start("TrackingPercent", 0);
		assertTrue(LocalStorageUtil.contains("isTracking"));
		assertFalse(AnalyticsManager.getInstance().isTracking());
		assertEquals(2, agent("UMengAnalytics").getInitStatus());
		assertNull(agent("TrackingIOAnalytics"));

		TestGame.start("TrackingPercent", 100);
		assertFalse(AnalyticsManager.getInstance().isTracking());
		assertNull(agent("TrackingIOAnalytics"));
	}

	@Test
	public void everyCallReachesReadyAgentsAndNoAgentBelowStatus2() throws Exception {
		Context ctx = TestGame.start();
		AnalyticsManager m = AnalyticsManager.getInstance();
		// An agent added without init keeps status 0, so it must receive none of the calls below.
		UMengAnalytics notReady = new UMengAnalytics();
		m.addAgent(notReady);
		HashMap<String, String> attrs = new HashMap<String, String>();
		m.event(ctx, "a");
		m.event(ctx, "b", "label");
		m.event(ctx, "c", attrs);
		m.event(ctx, "d", attrs, 3);
		m.pay(ctx, 6, 60, "shop");
		m.pay(ctx, 6, "gem", 1, 6, "shop");
		m.buy(ctx, "gem", 1, 6);
		m.use(ctx, "gem", 1, 6);
		m.bonus(ctx, 5, 1);
		m.bonus(ctx, "gem", 1, 6, 1);
		m.startLevel(ctx, "1");
		m.finishLevel(ctx, "1", "2");
		m.failLevel(ctx, "2", "1");
		m.setPlayerLevel(ctx, 3);
		m.profileSignIn(ctx, "u");
		m.profileSignIn(ctx, "qq", "u");
		m.profileSignOff(ctx);
		m.setDebugMode(true);
		m.setOpenGLContext(null);
		for (String name : new String[] {"UMengAnalytics", "TrackingIOAnalytics"}) {
			// Nineteen calls plus the init[] from start give 20 per ready agent; the int 60
			// arrives as coin 60.0.
			assertEquals(20, agent(name).calls.size());
			assertTrue(agent(name).calls.containsAll(Arrays.asList("event[a]", "pay[6, 60.0, shop]", "setOpenGLContext[null]")));
		}
		assertTrue(notReady.calls.isEmpty());
	}
}
