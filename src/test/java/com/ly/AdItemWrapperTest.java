/*
 * Drives AdItemWrapper through StubNetworkAd and an inline subclass. It checks what reaches the
 * game's native side, as ShadowJniAdManager records it, and which TrackingIO events the video-show
 * counters trigger. Each test begins with TestGame.start, which clears the recorded game calls,
 * resets the analytics manager and sets the TrackingIO thresholds as manifest meta-data.
 */
package com.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.ly.child.ads.StubNetworkAd;
import com.ly.child.analytics.UMengAnalytics;
import com.ly.core.ads.AdItemWrapper;
import com.ly.core.ads.AdParamImpl;
import com.ly.core.analytics.AnalyticsManager;
import com.ly.core.nativ.ShadowJniAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdItemWrapperTest {
	private final List<String> game = ShadowJniAdManager.calls;
	private Activity atv;

	private AdItemWrapper shown(String adType, int ecpm){
		AdItemWrapper ad = new StubNetworkAd(new AdParamImpl(adType, "app", "key", "p1"), ecpm);
		ad.loadAd(atv);
		ad.showAd(atv);
		return ad;
	}

	private static List<String> tracked(){
		// TrackingIOAnalytics extends UMengAnalytics, so the cast gives access to its recorded
		// calls.
		return ((UMengAnalytics) AnalyticsManager.getInstance().getAgentByName("TrackingIOAnalytics")).calls;
	}

	@Test
	public void loadReachesGameAndSecondLoadGives1001() throws Exception {
		atv = TestGame.start();
		AdItemWrapper ad = new StubNetworkAd(new AdParamImpl("video", "app", "key", "p1"), 0);
		ad.loadAd(atv);
		// A second load of an already loaded slot fails with 1001; on the next line, the empty
		// placement id fails in StubNetworkAd with 2001 and leaves two spaces in the recorded
		// line.
		ad.loadAd(atv);
		new StubNetworkAd(new AdParamImpl("banner", "app", "key", ""), 0).loadAd(atv);
		assertEquals(Arrays.asList("onLoadSuccess video p1", "onLoadFail video p1 1001 加载广告状态错误",
				"onLoadFail banner  2001 no placement id"), game);
	}

	@Test
	public void showReachesGameAndUnloadedShowGives3002FromLoadingOrShowingOnly() throws Exception {
		atv = TestGame.start();
		shown("video", 0);
		AdItemWrapper pending = new AdItemWrapper(new AdParamImpl("video", "app", "key", "p2")) {
			protected void load(Context ctx) {}
			protected void show(Context ctx) {}
			protected void destroy() {}
		};
		// No game call is expected for a show before any load; load does nothing here, so the next
		// show, made while loading, is reported as load failure 3002.
		pending.showAd(atv);
		pending.loadAd(atv);
		pending.showAd(atv);
		pending.onLoadSuccess();
		// show does nothing either, so the slot stays showing, and the second show fails with 3002
		// through onShowFailed.
		pending.showAd(atv);
		pending.showAd(atv);
		assertEquals(Arrays.asList("onLoadSuccess video p1", "onShowSuccess video p1",
				"onLoadFail video p2 3002 广告未加载成功", "onLoadSuccess video p2",
				"onShowFailed video p2 3002 广告未加载成功"), game);
	}

	@Test
	public void rewardAndCloseReachGameOncePerShowAndClicksEachTime() throws Exception {
		atv = TestGame.start();
		AdItemWrapper ad = shown("video", 0);
		game.clear();
		// One show yields one reward and one close however often they arrive; a new load and show
		// allow another reward.
		ad.onReward();
		ad.onReward();
		ad.onClicked();
		ad.onClosed();
		ad.onClosed();
		ad.loadAd(atv);
		ad.showAd(atv);
		ad.onReward();
		assertEquals(Arrays.asList("onReward video p1", "onClicked video p1", "onClose video p1",
				"onLoadSuccess video p1", "onShowSuccess video p1", "onReward video p1"), game);
	}

	@Test
	public void destroyAdClosesOnlyAShownAd() throws Exception {
		atv = TestGame.start();
		AdItemWrapper loaded = new StubNetworkAd(new AdParamImpl("video", "app", "key", "p1"), 0);
		loaded.loadAd(atv);
		// destroyAd leaves a never-shown ad open; on a shown ad it marks the ad closed, and
		// StubNetworkAd's destroy then reports onClosed, so onClose is the last game call.
		loaded.destroyAd();
		assertFalse(loaded.isClosed());
		AdItemWrapper ad = shown("video", 0);
		ad.destroyAd();
		assertTrue(ad.isClosed());
		assertEquals("onClose video p1", game.get(game.size() - 1));
	}

	@Test
	public void invalidNumAloneSendsEvent9PastTheCount() throws Exception {
		atv = TestGame.start("TrackingIO_videoInvalidNum", 2);
		// Interstitials are not counted; with a count of 2, the third video show is the first to
		// send event_9, and only to TrackingIO.
		shown("interstitial", 0);
		shown("video", 0);
		shown("video", 0);
		assertFalse(tracked().contains("event[event_9]"));
		shown("video", 0);
		assertEquals("event[event_9]", tracked().get(tracked().size() - 1));
		assertFalse(((UMengAnalytics) AnalyticsManager.getInstance().getAgentByName("UMengAnalytics")).calls.contains("event[event_9]"));
	}

	@Test
	public void ecpmReportAloneSendsEvent10FromEcpm() throws Exception {
		atv = TestGame.start("TrackingIO_videoEcpmReport", 50);
		// ecpm 40 is below the threshold of 50; ecpm 50 equals it and sends event_10.
		shown("video", 40);
		assertFalse(tracked().contains("event[event_10]"));
		shown("video", 50);
		assertEquals("event[event_10]", tracked().get(tracked().size() - 1));
	}

	@Test
	public void bothSendEvent10PastTheCountOnceFlagIsOnAndRestartRestoresThem() throws Exception {
		atv = TestGame.start("TrackingIO_videoEcpmReport", 50, "TrackingIO_videoInvalidNum", 1);
		// Past the count of 1, shows below ecpm 50 send nothing; the show at 60 turns the flag on
		// and sends event_10.
		shown("video", 0);
		shown("video", 0);
		assertFalse(tracked().contains("event[event_10]"));
		shown("video", 60);
		assertEquals("event[event_10]", tracked().get(tracked().size() - 1));

		// The flag and the count of 3 survive the restart, and past the count even a show at ecpm
		// 0 sends event_10.
		atv = TestGame.start();
		assertTrue(AnalyticsManager.getInstance().isTrackingIOEcpmReport());
		assertEquals(3, AnalyticsManager.getInstance().getTrackingIOVideoShowNum());
		shown("video", 0);
		assertEquals("event[event_10]", tracked().get(tracked().size() - 1));
	}
}
