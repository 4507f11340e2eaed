/*
 * Drives the adapter the way a game would, in order: it registers a receiver that prints each call
 * back to the game, starts a local ReportServer, then runs onCreate, initSDK, login and three
 * callFunction requests. Finally it pumps the main looper until the server holds a report or the
 * loop gives up, prints what arrived and stops the server.
 */
package com.oblelio.fusionsdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.oblelio.fusionsdk.adapter.SDKtaptapAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.ReportServer;
import w1.FunsionSdkUtils;

/**
 * The game's part, on Robolectric's Android: it receives the SDK's calls and prints them, then
 * inits the adapter, logs in and calls a few extra functions.
 * Run: mvn -B -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void play() throws Exception {
		ReportServer server = new ReportServer().start();
		// The receiver is one static field, so it must be set before initSDK; otherwise onInitSDK
		// is only logged and never reaches the game.
		FunsionSdkUtils.setGameFunctionReceiver((name, json) -> System.out.println("game <- " + name + " " + json));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SDKtaptapAdapter adapter = new SDKtaptapAdapter();
		adapter.onCreate(activity);
		adapter.initSDK(activity);
		adapter.login(activity, "");
		adapter.callFunction(activity, "getAgeRange", "{\"func_name\":\"onAgeRange\"}");
		adapter.callFunction(activity, "showRewardAd",
				"{\"ad_channel\":\"chuanshanjia\",\"adUnitId\":\"950001\",\"func_name\":\"onRewardAd\"}");
		System.out.println("game -> getTapTapReportDeviceInfo: "
				+ adapter.callFunction(activity, "getTapTapReportDeviceInfo", "{}"));
		// the activation report goes out once the OAID and the public IP are in
		for (int i = 0; i < 200 && server.reports.isEmpty(); i++) {
			// Each of the 200 rounds moves the looper clock 25 ms so delayed main-thread tasks
			// run, and sleeps 25 ms of real time so background threads can post their results.
			// That bounds the wait near 5 s.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
			Thread.sleep(25);
		}
		System.out.println("report server <- " + server.reports);
		server.stop();
	}
}
