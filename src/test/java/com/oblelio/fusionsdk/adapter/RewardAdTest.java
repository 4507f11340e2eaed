/*
 * Checks showRewardAd for both ad channels by listing, for each game call, its name and its
 * show_reward_ad_status.
 */
package com.oblelio.fusionsdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class RewardAdTest extends AdapterTestBase {

	private String showRewardAd(String channel, String adUnitId) {
		gameCalls.clear();
		adapter.callFunction(activity, "showRewardAd",
				"{\"ad_channel\":\"" + channel + "\",\"adUnitId\":\"" + adUnitId + "\",\"func_name\":\"onAd\"}");
		StringBuilder statuses = new StringBuilder();
		for (String[] call : gameCalls) {
			// Keeps only the status: {"adUnitId":"950001","show_reward_ad_status":"verify"} gives
			// verify. Text without that key stays whole.
			statuses.append(call[0]).append(':').append(call[1].replaceAll(".*\"show_reward_ad_status\":\"(\\w+)\".*", "$1")).append(' ');
		}
		return statuses.toString().trim();
	}

	@Test
	public void chuanShanJiaRewardAd() throws Exception {
		// A good unit id gives verify then close, in that order; an empty one gives a single
		// error.
		assertEquals("onAd:verify onAd:close", showRewardAd("chuanshanjia", "950001"));
		assertEquals("950001", lastCall("onAd").getString("adUnitId"));
		assertEquals("onAd:error", showRewardAd("chuanshanjia", ""));
	}

	@Test
	public void youLiangHuiRewardAd() {
		assertEquals("onAd:verify onAd:close", showRewardAd("youlianghui", "8001"));
		// Shown twice to check that a second show of the same unit still rewards.
		assertEquals("onAd:verify onAd:close", showRewardAd("youlianghui", "8001"));
		assertEquals("onAd:error", showRewardAd("youlianghui", ""));
	}

	@Test
	public void badRequests() {
		// An unknown channel answers nothing and does not throw.
		assertEquals("", showRewardAd("other", "1"));
		for (String channel : new String[]{"chuanshanjia", "youlianghui"}) {
			// A missing adUnitId or a missing func_name throws, for both channels.
			assertThrows(RuntimeException.class, () -> adapter.callFunction(activity, "showRewardAd",
					"{\"ad_channel\":\"" + channel + "\",\"func_name\":\"onAd\"}"));
			assertThrows(RuntimeException.class, () -> adapter.callFunction(activity, "showRewardAd",
					"{\"ad_channel\":\"" + channel + "\",\"adUnitId\":\"1\"}"));
		}
	}
}
