/*
 * Shows a game's use of the SDK: start it with JniSdkManager.init, send analytics calls, and take
 * a video slot through load, show, reward and destroy. It then prints what the native side and
 * each analytics agent received.
 */
package com.ly;

import android.app.Activity;

import com.ly.child.analytics.UMengAnalytics;
import com.ly.child.ads.StubNetworkAd;
import com.ly.core.ads.AdItemWrapper;
import com.ly.core.ads.AdParamImpl;
import com.ly.core.analytics.AnalyticsManager;
import com.ly.core.nativ.JniSdkManager;
import com.ly.core.nativ.ShadowJniAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game's part: start the SDK, make analytics calls, take a video slot through its lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() {
		// Unlike TestGame.start, this resets neither the analytics manager nor the recorded native
		// calls, and it sets no meta-data.
		Activity atv = Robolectric.buildActivity(Activity.class).setup().get();
		JniSdkManager.init(atv);
		AnalyticsManager analytics = AnalyticsManager.getInstance();
		analytics.event(atv, "a");
		analytics.pay(atv, 6, 60, "shop");
		analytics.startLevel(atv, "1");

		AdItemWrapper ad = new StubNetworkAd(new AdParamImpl("video", "app", "key", "p1"), 0);
		ad.loadAd(atv);
		ad.showAd(atv);
		ad.onReward();
		// On a shown ad this closes it, so onClose is the last native call printed.
		ad.destroyAd();

		System.out.println("game native side received: " + ShadowJniAdManager.calls);
		for (String name : new String[] {"UMengAnalytics", "TrackingIOAnalytics"}) {
			System.out.println(name + " received: " + ((UMengAnalytics) analytics.getAgentByName(name)).calls);
		}
	}
}
