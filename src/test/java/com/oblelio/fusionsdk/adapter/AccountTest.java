/*
 * Checks the adapter's account flows: login and compliance, logout, age and time queries, the exit
 * dialog, exitGame, forced update and the host flags. Each test starts from AdapterTestBase, with
 * initSDK done and onInitSDK already recorded. The game's side is read back through lastCall and
 * callNames.
 */
package com.oblelio.fusionsdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.core.TapTapEvent;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.update.TapTapUpdate;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

public class AccountTest extends AdapterTestBase {

	@Test
	public void loginSignsInThenPassesCompliance() throws Exception {
		adapter.login(activity, "");
		String openId = TapTapLogin.getCurrentTapAccount().getOpenId();
		// 500 is the startupCode set in startGame; here it goes with a successful login whose uid,
		// extInfo openId and event user id all equal the signed-in account's openId.
		assertEquals(500, lastCall("onComplianceResult").getInt("code"));
		JSONObject login = lastCall("onLoginSDK");
		assertEquals(openId, login.getString("uid"));
		assertEquals(openId, login.getJSONObject("extInfo").getString("openId"));
		assertEquals(openId, TapTapEvent.userId);

		gameCalls.clear();  // signed in already: straight to compliance
		adapter.login(activity, "");
		// Exactly these two calls, in this order, follow a second login.
		assertEquals("onLoginSDK,onComplianceResult", callNames());
		assertEquals(openId, lastCall("onLoginSDK").getString("uid"));
	}

	@Test
	public void loginFailuresReachTheGame() throws Exception {
		// With a different startupCode the game gets that code and a toast, and login is not
		// reported.
		TapTapCompliance.startupCode = 1030;
		adapter.login(activity, "");
		assertEquals(1030, lastCall("onComplianceResult").getInt("code"));
		assertNull(lastCall("onLoginSDK"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("实名认证失败"));

		// Signing out first makes the next login sign in again and meet nextFailure; its message
		// reaches onLoginSDKFailed with code -1.
		TapTapLogin.logout();
		TapTapLogin.nextFailure = new TapTapException("network down");
		adapter.login(activity, "");
		JSONObject failed = lastCall("onLoginSDKFailed");
		assertEquals(-1, failed.getInt("code"));
		assertEquals("network down", failed.getString("msg"));
	}

	@Test
	public void logoutClearsTheAccount() throws Exception {
		adapter.login(activity, "");
		adapter.logout(activity);
		// The logout callback carries an empty object, compared as the text "{}".
		assertEquals(new JSONObject().toString(), lastCall("onLogoutSDK").toString());
		assertNull(TapTapLogin.getCurrentTapAccount());
		assertNull(TapTapEvent.userId);
	}

	@Test
	public void ageRangeAndRemainingTimeGoToFuncName() throws Exception {
		adapter.login(activity, "");
		adapter.callFunction(activity, "getAgeRange", "{\"func_name\":\"onAge\"}");
		assertEquals("18", lastCall("onAge").getString("ageRange"));
		adapter.callFunction(activity, "getRemainingTime", "{\"func_name\":\"onTime\"}");
		assertEquals("3600", lastCall("onTime").getString("remainingTime"));
		// With no func_name the answer has no target, and the adapter throws instead of replying.
		assertThrows(RuntimeException.class, () -> adapter.callFunction(activity, "getAgeRange", "{}"));
	}

	@Test
	public void exitDialogContinuesOrExits() throws Exception {
		adapter.exit(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出确认", shadowOf(dialog).getTitle().toString());
		assertEquals("继续", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The button's listener and the dismiss go through a Handler on the main looper, so the
		// looper is idled before checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Continue closes the dialog and leaves the game running.
		assertNull(lastCall("onExitSDK"));

		adapter.exit(activity);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出游戏", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The exit button matches BaseAdapter.afterExitSDK: the game is told, then the activity
		// finishes.
		assertTrue(lastCall("onExitSDK") != null && activity.isFinishing());
	}

	@Test
	public void exitGameFinishesAndExitsWithZero() {
		// A one-element array lets the anonymous SecurityManager record the exit status.
		int[] status = {-1};
		// Turns System.exit into a SecurityException carrying the status so the test JVM keeps
		// running. checkPermission allows everything else, including setting the manager back to
		// null.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			assertThrows(SecurityException.class, () -> adapter.callFunction(activity, "exitGame", "{}"));
		} finally {
			// Removed in finally so a failed assertion cannot leave exit blocked for later tests.
			System.setSecurityManager(null);
		}
		assertEquals(0, status[0]);
		// Finishing is already seen although exit threw, so finish is called before System.exit.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void forceUpdateFollowsTheManifestAndTheGame() throws Exception {
		// startGame reset the count to 0 before its initSDK ran.
		assertEquals(0, TapTapUpdate.forceUpdateChecks);  // tap_force_update false
		// This edits the meta-data that JyUtil.getMetaData reads, so the second initSDK sees the
		// flag and checks once.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putBoolean("tap_force_update", true);
		adapter.initSDK(activity);
		assertEquals(1, TapTapUpdate.forceUpdateChecks);

		adapter.callFunction(activity, "taptapForceUpdate", "{}");
		// The update receives the same activity that onCreate stored.
		assertSame(activity, TapTapUpdate.updatedGame);
	}

	@Test
	public void answersTheHost() {
		assertTrue(adapter.isCheckPrivacy() && adapter.isShowExitDialog());
		// Robolectric builds the application class the test manifest names, so this shows the
		// manifest declares SDKtaptapApplication.
		assertTrue(RuntimeEnvironment.getApplication() instanceof SDKtaptapApplication);
	}
}
