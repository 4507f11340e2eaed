/*
 * Holds the activity given to onCreate and gives every channel call and lifecycle hook an empty
 * default, so a subclass overrides only what its channel needs. Results go back to the game
 * through the after* methods, which all pass through callGame. callGame builds a JSONObject from
 * alternating keys and values and hands it to FunsionSdkUtils.callGameFunction. getSdkParam and
 * afterExitSDK use the stored activity, so onCreate must run before them.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.util.JyUtil;

import org.json.JSONException;
import org.json.JSONObject;

import w1.FunsionSdkUtils;

/**
 * 渠道适配器基类: 保存当前 Activity, 读取 SDK 参数, 并把各结果回调给游戏
 */
public class BaseAdapter {

	/**
	 * Null until onCreate runs; each later onCreate replaces it.
	 */
	protected Activity _appActivity;

	public void onCreate(Activity activity) {
		_appActivity = activity;
	}

	public Activity getAppActivity() {
		return _appActivity;
	}

	public void initSDK(Activity activity) {}
	public void login(Activity activity, String auth_code) {}
	public void logout(Activity activity) {}
	public void pay(Activity activity, FsOrderInfo orderInfo, GameRoleInfo gameRoleInfo, JSONObject jsPayArgs) {}
	public void exit(Activity activity) {}
	public void showFloatView(Activity activity, boolean show_it) {}
	public void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {}
	/**
	 * The base answers every function name with the empty string; subclasses return their own
	 * text.
	 */
	public String callFunction(Activity activity, String funcName, String strJsonArgs) { return ""; }

	//////////////////   生命周期对应接口  ///////////////////////////////
	public void onDestroy(Activity activity) {}
	public void onRestart(Activity activity) {}
	public void onStart(Activity activity) {}
	public void onResume(Activity activity) {}
	public void onPause(Activity activity) {}
	public void onStop(Activity activity) {}
	public void onNewIntent(Intent intent) {}
	public void onConfigurationChanged(Configuration newConfig) {}
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
	public void onSaveInstanceState(Bundle outState) {}

	/**
	 * Both are false in the base; AccountTest shows the TapTap adapter answering true to both.
	 */
	public boolean isCheckPrivacy() { return false; }
	public boolean isShowExitDialog() { return false; }

	/**
	 * 读取 AndroidManifest 中的 meta-data, 数字等非文本值转为文本; 没有时返回 null
	 */
	public String getSdkParam(String key) {
		// getMetaData gives Bundle.EMPTY when the app has no meta-data, so an absent key and
		// absent meta-data both end in null; an integer entry 5001234 comes back as the text
		// "5001234".
		Object value = JyUtil.getMetaData(_appActivity).get(key);
		return value == null ? null : String.valueOf(value);
	}

	//////////////////   回调游戏  ///////////////////////////////
	public void afterInitSDK() {
		callGame("onInitSDK");
	}

	public void afterLoginSDK(ApiLoginAccount account) {
		// The extInfo map becomes a nested object, e.g. {"uid":"u1","extInfo":{"openId":"u1"}}.
		callGame("onLoginSDK", "uid", account.getUid(), "extInfo", new JSONObject(account.getExtInfo()));
	}

	public void afterLoginSDKFailed(int code, String msg) {
		callGame("onLoginSDKFailed", "code", code, "msg", msg);
	}

	public void afterLogoutSDK() {
		callGame("onLogoutSDK");
	}

	public void afterPaySDK() {
		callGame("onPaySDK");
	}

	public void afterPaySDKFailed(int code, String msg) {
		callGame("onPaySDKFailed", "code", code, "msg", msg);
	}

	public void afterExitSDK() {
		callGame("onExitSDK");
		// The receiver runs synchronously inside callGame, so the game handles onExitSDK before
		// finish is requested.
		_appActivity.finish();
	}

	/**
	 * keyValues must alternate String key and value: an odd count fails with an index error and a
	 * non-String key with ClassCastException. No pairs sends "{}"; ("onPaySDKFailed", "code", -1,
	 * "msg", "x") sends {"code":-1,"msg":"x"}.
	 */
	private void callGame(String funcName, Object... keyValues) {
		try {
			JSONObject json = new JSONObject();
			for (int i = 0; i < keyValues.length; i += 2) {
				json.put((String) keyValues[i], keyValues[i + 1]);
			}
			FunsionSdkUtils.callGameFunction(funcName, json);
		} catch (JSONException e) {
			// put throws JSONException for a null key or a non-finite number. Rethrowing it
			// unchecked spares every after* method a throws clause.
			throw new RuntimeException(e);
		}
	}
}
