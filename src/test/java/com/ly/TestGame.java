/*
 * Restarts the SDK for each test from a fresh analytics manager and an empty native-call record,
 * with the given int meta-data added to the manifest.
 */
package com.ly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ly.core.analytics.AnalyticsManager;
import com.ly.core.nativ.JniSdkManager;
import com.ly.core.nativ.ShadowJniAdManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The game's side of a test: sets int meta-data (key, value pairs), then (re)starts the SDK. */
public class TestGame {
	public static Activity start(Object... meta) throws Exception {
		// mInstance is private and static, so reflection clears it; JniSdkManager.init below then
		// works without the previous start's manager.
		Field instance = AnalyticsManager.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		ShadowJniAdManager.calls.clear();
		Application app = RuntimeEnvironment.getApplication();
		Bundle bundle = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
		// Arguments alternate String key and Integer value; an odd count throws
		// ArrayIndexOutOfBoundsException, and other types throw ClassCastException.
		for (int i = 0; i < meta.length; i += 2) {
			bundle.putInt((String) meta[i], (Integer) meta[i + 1]);
		}
		Activity atv = Robolectric.buildActivity(Activity.class).setup().get();
		JniSdkManager.init(atv);
		return atv;
	}
}
