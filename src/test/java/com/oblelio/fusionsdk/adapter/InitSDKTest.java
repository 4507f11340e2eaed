/*
 * Checks what startGame's initSDK alone leaves behind: one onInitSDK call, manifest ids in the
 * TapTapSdk, TTAdSdk and GDTAdSdk settings, and compliance options. Moving the looper 5 s ahead
 * then adds exactly one device login event carrying the OAID that TapTapReport holds.
 */
package com.oblelio.fusionsdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.taptap.sdk.core.TapTapEvent;
import com.taptap.sdk.core.TapTapSdk;

import org.junit.Test;

import java.time.Duration;

public class InitSDKTest extends AdapterTestBase {

	@Test
	public void initSDKStartsEverySdkAndTellsTheGame() {
		assertEquals("onInitSDK", callNames());
		assertEquals("sample_client_id", TapTapSdk.sdkOptions.clientId);
		assertEquals("sample_client_token", TapTapSdk.sdkOptions.clientToken);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, TapTapSdk.sdkOptions.screenOrientation);
		assertNotNull(TapTapSdk.complianceOptions);
		assertEquals("5001234", TTAdSdk.config.appId);
		assertEquals("FusionSDK TapTap", TTAdSdk.config.appName);
		assertEquals("1200000001", GDTAdSdk.appId);

		int logins = TapTapEvent.deviceLoginEvents;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(logins + 1, TapTapEvent.deviceLoginEvents);
		assertEquals(TapTapReport.mOaid, TapTapEvent.oaid);
		// Non-empty shows the OAID callback ran; MdidSdkHelper derives it from the package name
		// and ANDROID_ID.
		assertFalse(TapTapEvent.oaid.isEmpty());
	}
}
