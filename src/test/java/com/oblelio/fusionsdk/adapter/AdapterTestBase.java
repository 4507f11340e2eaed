/*
 * Gives each adapter test the same start: the TapTap classes' static fields reset, a fresh
 * ReportServer, and a receiver recording every game call as a name and JSON text pair. It also
 * builds an activity on which onCreate and then initSDK have run. lastCall, callNames and
 * waitUntil read that record. stopServer shuts the server after each test.
 */
package com.oblelio.fusionsdk.adapter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.taptap.payment.iap.api.TapTapIAP;
import com.taptap.payment.protocol.bean.TapPaymentResponseCode;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.share.TapTapShareBuilder;
import com.taptap.sdk.update.TapTapUpdate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.ReportServer;
import w1.FunsionSdkUtils;

/** Drives SDKtaptapAdapter as the game does: onCreate, initSDK, then the call; records what reaches the game. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdapterTestBase {
	/**
	 * Callbacks may come from threads other than the test's; this list lets them add while the
	 * test iterates without a ConcurrentModificationException.
	 */
	protected final List<String[]> gameCalls = new CopyOnWriteArrayList<>();
	protected ReportServer server;
	protected Activity activity;
	protected SDKtaptapAdapter adapter;

	@Before
	public void startGame() throws Exception {
		// the stand-ins' state is static and outlives a test
		TapTapLogin.logout();
		TapTapLogin.nextFailure = null;
		TapTapCompliance.startupCode = 500;
		TapTapCompliance.submittedPayments.clear();
		// Starting from ERROR means a pay attempt fails unless a test sets OK.
		TapTapIAP.billingResponseCode = TapPaymentResponseCode.ERROR;
		TapTapIAP.unfinishedPurchases.clear();
		TapTapUpdate.forceUpdateChecks = 0;
		TapTapShareBuilder.lastShared = null;
		server = new ReportServer().start();
		// The receiver is static, so each test replaces the previous test's with one writing to
		// its own list.
		FunsionSdkUtils.setGameFunctionReceiver((name, json) -> gameCalls.add(new String[]{name, json}));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		adapter = new SDKtaptapAdapter();
		adapter.onCreate(activity);
		// Every test therefore begins with onInitSDK in gameCalls, as InitSDKTest checks.
		adapter.initSDK(activity);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The json of the last call of funcName that reached the game, or null. */
	protected JSONObject lastCall(String funcName) throws Exception {
		// Searches from the end so the newest call of a repeated name wins; each call parses the
		// text afresh.
		for (int i = gameCalls.size() - 1; i >= 0; i--) {
			if (gameCalls.get(i)[0].equals(funcName)) {
				return new JSONObject(gameCalls.get(i)[1]);
			}
		}
		return null;
	}

	protected String callNames() {
		StringBuilder names = new StringBuilder();
		for (String[] call : gameCalls) {
			// Names only, comma-separated without spaces, e.g. "onLoginSDK,onComplianceResult";
			// the empty string when nothing was recorded.
			names.append(names.length() == 0 ? "" : ",").append(call[0]);
		}
		return names.toString();
	}

	/** Runs the main looper until done, for at most 10 s. */
	protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// 400 rounds of 25 ms sleep give the 10 s bound. idle runs only tasks already due and does
		// not move the looper clock; the sleep gives background threads time to post.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		// Checked once more after the loop so a condition met during the last sleep still passes.
		assertTrue("timed out", done.getAsBoolean());
	}
}
