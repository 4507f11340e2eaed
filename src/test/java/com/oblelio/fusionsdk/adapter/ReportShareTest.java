/*
 * Checks the TapTap report and share functions against the local ReportServer. Activation is sent
 * once with the device's ids and marked in preferences, later event types are filtered, and a 202
 * answer with code 0 still counts. Device info is merged into the caller's JSON. A shared image is
 * used as given, downloaded behind a FileProvider uri, or left as the web address when the
 * download fails.
 */
package com.oblelio.fusionsdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.oblelio.fusionsdk.util.JyUtil;
import com.sun.net.httpserver.HttpServer;
import com.taptap.sdk.share.TapTapShareBuilder;

import org.json.JSONObject;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;

public class ReportShareTest extends AdapterTestBase {

	private boolean reportedActive() {
		// Holds "yes" once activation was accepted, so waiting on it waits for the whole report
		// round trip.
		return "yes".equals(JyUtil.getSharedPreferences(activity, "is_taptap_report_active"));
	}

	@Test
	public void activationIsReportedOnceThenOtherEvents() throws Exception {
		// These ids are set after initSDK yet expected in the report, so the report reads them
		// when it is sent, not at init.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(activity.getSystemService(TelephonyManager.class)).setImei("860000000000001");
		waitUntil(this::reportedActive);
		Map<String, String> report = server.reports.get(0);
		assertEquals("1", report.get("event_type"));
		assertEquals("1001", report.get("fs_app_id"));
		assertEquals("a1b2c3", report.get("anid"));
		assertEquals("860000000000001", report.get("imei"));
		assertEquals(TapTapReport.mOaid, report.get("oaid"));
		assertEquals("android", report.get("os_type"));
		assertEquals("127.0.0.1", report.get("ip"));

		// activated already, then event types that send nothing, then one that is sent
		for (String args : new String[]{"{\"event_type\":1}", "{\"event_type\":0}", "{}", "{\"event_type\":\"x\"}", "{\"event_type\":2}"}) {
			adapter.callFunction(activity, "taptapReport", args);
		}
		waitUntil(() -> server.reports.size() == 2);
		// The second report must be type 2, so none of the four requests before it reached the
		// server.
		assertEquals("2", server.reports.get(1).get("event_type"));
		// is_force_report sends activation again although it is already marked.
		adapter.callFunction(activity, "taptapReport", "{\"event_type\":1,\"is_force_report\":true}");
		waitUntil(() -> server.reports.size() == 3);
	}

	@Test
	public void notOkStatusWithCodeZeroCountsAsSuccess() throws Exception {
		// Port 0 lets the OS pick a free port, read back through getAddress to build the report
		// URL.
		HttpServer accepted = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		accepted.createContext("/", exchange -> {
			// {"code":0} is exactly the 10 bytes declared. 202 is not 200, so success has to come
			// from the body's code.
			exchange.sendResponseHeaders(202, 10);
			exchange.getResponseBody().write("{\"code\":0}".getBytes());
			exchange.close();
		});
		accepted.start();
		System.setProperty("fusionsdk.report_url", "http://127.0.0.1:" + accepted.getAddress().getPort() + "/");
		try {
			waitUntil(this::reportedActive);
		} finally {
			// stop(0) closes at once without waiting for open exchanges.
			accepted.stop(0);
		}
	}

	@Test
	public void deviceInfoIsMergedIntoTheCallersJson() throws Exception {
		// The answer is the caller's object with device fields added, so "a":1 survives next to
		// fs_app_id and os_type.
		JSONObject info = new JSONObject(adapter.callFunction(activity, "getTapTapReportDeviceInfo", "{\"a\":1}"));
		assertEquals(1, info.getInt("a"));
		assertEquals("1001", info.getString("fs_app_id"));
		assertEquals("android", info.getString("os_type"));
	}

	@Test
	public void shareWithLocalOrWebImage() throws Exception {
		// A file: url is used as the image directly and the share happens at once, so lastShared
		// is read with no wait; only the title comes from the call.
		adapter.callFunction(activity, "callTapTapShare", "{\"title\":\"T\",\"imgUrl\":\"file:///sdcard/a.png\"}");
		TapTapShareBuilder shared = TapTapShareBuilder.lastShared;
		assertEquals("T|新游上线，好礼相送|hashtag1,hashtag2|groupLabel|https://www.taptap.cn", shared.title + "|"
				+ shared.contents + "|" + shared.hashtagIds + "|" + shared.groupLabelId + "|" + shared.failUrl);
		assertEquals(Collections.singletonList(Uri.parse("file:///sdcard/a.png")), shared.footerImageUrls);

		TapTapShareBuilder.lastShared = null;  // any 200 body serves as the image
		adapter.callFunction(activity, "callTapTapShare", "{\"imgUrl\":\"" + server.baseUrl() + "/ip\"}");
		waitUntil(() -> TapTapShareBuilder.lastShared != null);
		Uri image = (Uri) TapTapShareBuilder.lastShared.footerImageUrls.get(0);
		// Without a title 分享有礼 is used, and the downloaded file is offered through the authority
		// made of the package name plus .fileprovider.
		assertEquals("分享有礼", TapTapShareBuilder.lastShared.title);
		assertEquals("content://" + activity.getPackageName() + ".fileprovider", image.getScheme() + "://" + image.getAuthority());

		TapTapShareBuilder.lastShared = null;
		String missing = server.baseUrl() + "/missing.png";
		// A failed download still shares, keeping the web address as the image.
		adapter.callFunction(activity, "callTapTapShare", "{\"imgUrl\":\"" + missing + "\"}");
		waitUntil(() -> TapTapShareBuilder.lastShared != null);
		assertEquals(Collections.singletonList(Uri.parse(missing)), TapTapShareBuilder.lastShared.footerImageUrls);
	}
}
