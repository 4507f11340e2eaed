/*
 * Connects the fusion SDK adapter calls to the TapTap SDK. It covers initialization, login gated
 * by real-name compliance, in-app purchases checked against compliance limits, sharing, ads and
 * reporting. Login takes two steps: login() obtains a TapTap account and starts compliance, and
 * only the compliance callback registered in initSDK reports success through afterLoginSDK.
 * Payment runs pay, then checkCanPay, then doPay, then purchaseListener, with mOrderInfo and
 * _canPay carrying state between the asynchronous steps. callFunction dispatches named requests
 * from the game script to helpers that answer through FunsionSdkUtils.callGameFunction. initSDK
 * must run before login or pay, because it creates tapTapIAP and registers the compliance
 * callback.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;
import com.taptap.payment.iap.api.BillingFlowParams;
import com.taptap.payment.iap.api.FinishPurchaseParams;
import com.taptap.payment.iap.api.ProductDetailsResponseListener;
import com.taptap.payment.iap.api.PurchaseUpdatedListener;
import com.taptap.payment.iap.api.PurchasesResponseListener;
import com.taptap.payment.iap.api.QueryProductDetailsParams;
import com.taptap.payment.iap.api.TapTapIAP;
import com.taptap.payment.iap.api.bean.ProductDetails;
import com.taptap.payment.iap.api.bean.Purchase;
import com.taptap.payment.protocol.bean.TapPaymentResponseCode;
import com.taptap.payment.protocol.bean.TapPaymentResult;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.compliance.TapTapComplianceCallback;
import com.taptap.sdk.compliance.bean.CheckPaymentResult;
import com.taptap.sdk.compliance.option.TapTapComplianceOptions;
import com.taptap.sdk.core.TapTapEvent;
import com.taptap.sdk.core.TapTapEventOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.share.TapTapShareBuilder;
import com.taptap.sdk.update.TapTapUpdate;
import com.taptap.sdk.update.TapTapUpdateCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

import w1.FunsionSdkUtils;
import w1.GameUtils;

/**
 * TapTap SDK 适配器
 */
public class SDKtaptapAdapter extends BaseAdapter{

	private static final String TAG = "TapPay";

	/**
	 * Set by onLoginSuccess and read by onComplianceSucc; login clears it first, so a compliance
	 * result that arrives before the new account is stored returns early instead of reporting an
	 * old account.
	 */
	private TapTapAccount mTapTapAccount;  // 当前账号
	/**
	 * Written only by checkCanPay's callbacks and reset by pay before each check; pay's callback
	 * reads it to decide whether doPay runs.
	 */
	private boolean _canPay = false;

	TapTapSdkOptions tapSdkOptions;

	///////////////////////////////////支付相关/////////////////////////////////
	private TapTapIAP tapTapIAP;

	private boolean canLogin = false;  //是否可以登陆

	/**
	 * The ad helper used by callFunction's showRewardAd is chosen by the request's ad_channel
	 * value.
	 */
	ChuanShanJiaAdver chuanShanJiaAdver = new ChuanShanJiaAdver();
	YouLiangHuiAdver youLiangHuiAdver = new YouLiangHuiAdver();
	/**
	 * Initialized in initSDK with this adapter and used by the taptapReport and
	 * getTapTapReportDeviceInfo calls.
	 */
	TapTapReport tapTapReport = new TapTapReport();

	@Override
	public void onCreate(Activity activity) {
		super.onCreate(activity);
	}
	
	///////////////////////////////////////////初始化方法////////////////////////////////////////////

	@Override
	public void initSDK(Activity activity) {
		String clientId = getSdkParam("client_id");
		String clientToken = getSdkParam("client_token");
		// Tokens longer than 8 characters are logged as their first and last four characters, e.g.
		// a 12-character "abcdefghijkl" logs as "abcd...ijkl".
		Log.d(TAG, "initSDK clientId=" + clientId
				+ " clientToken=" + (clientToken != null && clientToken.length() > 8
				? clientToken.substring(0, 4) + "..." + clientToken.substring(clientToken.length() - 4)
				: clientToken != null ? clientToken : "null"));
		TapTapEventOptions eventOptions = TapTapEventOptions.builder()
				.autoIAPEventEnabled(true) //内购事件自动打点
				.overrideBuiltInParameters(true)  // 覆盖内置事件
				.build();
		tapSdkOptions = new TapTapSdkOptions(clientId, clientToken, 0);
		// FS_IS_LANDSCAPE 为 true 时设为竖屏，否则设为横屏
		if (JyUtil.getMetaDataBool(activity, "FS_IS_LANDSCAPE")) {
			tapSdkOptions.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			tapSdkOptions.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		tapSdkOptions.setEnableLog(false);
		TapTapComplianceOptions complianceOptions = new TapTapComplianceOptions(
				true,
				true
		);
		TapTapSdk.init(activity, tapSdkOptions, eventOptions, complianceOptions);
		Log.d(TAG, "TapTapSdk.init done");
		// Created only after TapTapSdk.init; pay returns and onResume skips its query while this
		// is null, so calls made before initSDK do nothing.
		tapTapIAP = TapTapIAP.newBuilder().build();
		Log.d(TAG, "TapTapIAP instance created: " + (tapTapIAP != null));

		// The device login event waits 5000 ms; the OAID sent is element 2 of the array returned
		// by get_androidId_imei_customOaid.
		JyUtil.delayCallback(activity, 5000, new JyUtil.JySimpleCallback() {
			@Override
			public void onCallback() {
				String[] deviceIds = TapTapReport.get_androidId_imei_customOaid(activity);
				TapTapEvent.setOAID(deviceIds[2]);
				TapTapEvent.logDeviceLoginEvent();
			}
		});

		// Every compliance result passes through this single callback, including results from
		// startup in onLoginSuccess; only code 500 completes login via onComplianceSucc.
		TapTapCompliance.registerComplianceCallback(new TapTapComplianceCallback() {
			@Override
			public void onComplianceResult(int code, Map<String, ?> extra) {
				if(code == 500){
					onComplianceSucc();
				}

				// 1000 (退出) 和 1001 (切换账号) 不是认证失败, 不提示
				if ( code != 500 && code != 1000 && code != 1001 ) {
					Toast.makeText(activity,"实名认证失败,请重新登录或者切换账号,错误码:"+code, Toast.LENGTH_LONG).show();
				}

				{
					try {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("code", code);
						// Runs for every code, including 500 after onComplianceSucc, so the game
						// script always receives {"code": code}.
						FunsionSdkUtils.callGameFunction("onComplianceResult", jsonObject);  // 回调js函数
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
		chuanShanJiaAdver.initMediationAdSdk(activity);
		youLiangHuiAdver.init(activity);

		tapTapReport.init(activity,this);

		// Initialization is reported after the ad and report helpers are set up, and before the
		// optional force-update check.
		afterInitSDK();

		// 强制更新
		if (JyUtil.getMetaDataBool(activity, "tap_force_update")) {
			TapTapUpdate.checkForceUpdate();
		}
	}




	///////////////////////////////////////////登陆相关////////////////////////////////////////////

	@Override
	public void login(Activity activity, String auth_code) {
		mTapTapAccount = null;
		TapTapAccount currentAccount = TapTapLogin.getCurrentTapAccount();

		// An existing cached session skips the login UI and goes straight to the compliance step.
		if (currentAccount != null) {
			onLoginSuccess(currentAccount);
		} else {
			// 需要登录
			TapTapLogin.loginWithScopes(activity, new String[]{ "basic_info"}, new TapTapCallback<TapTapAccount>() {
				@Override
				public void onSuccess(TapTapAccount tapTapAccount) {
					// 登录成功
					onLoginSuccess(tapTapAccount);
				}

				// Cancelling reports nothing, so the caller receives neither afterLoginSDK nor
				// afterLoginSDKFailed.
				@Override
				public void onCancel() {
					// 取消登录
				}

				@Override
				public void onFail(TapTapException e) {
					// Login failures reach the caller with code -1 and the exception message.
					afterLoginSDKFailed(-1, e.getMessage());
				}
			});
		}
	}

	/**
	 * Stores the account and starts compliance for the current account's openId using
	 * _appActivity; success is reported later by onComplianceSucc, not here. If
	 * getCurrentTapAccount returns null, the flow stops silently.
	 */
	private void onLoginSuccess(TapTapAccount tapTapAccount) {
		mTapTapAccount = tapTapAccount;
		TapTapAccount currentAccount = TapTapLogin.getCurrentTapAccount();
		if(currentAccount != null){
			String openId = currentAccount.getOpenId();
			TapTapCompliance.startup(_appActivity, openId);
			return;
		}

	}

	/**
	 * Reached only from the compliance callback with code 500. The openId serves as the login
	 * account id and as the single extInfo entry, e.g. {"openId": id}, and is also set as the
	 * event user id with an empty data object.
	 */
	private void onComplianceSucc() {
		if(mTapTapAccount == null){
			return;
		}
		HashMap<String, String> extInfoMap = new HashMap<>();
		extInfoMap.put("openId", mTapTapAccount.getOpenId());
		afterLoginSDK(new ApiLoginAccount(mTapTapAccount.getOpenId(),extInfoMap));

		// 成功
		JSONObject eventData = new JSONObject();
		TapTapEvent.setUserId(mTapTapAccount.getOpenId(),eventData);
	}

	///////////////////////////////////////////注销方法////////////////////////////////////////////


	@Override
	public void logout(Activity activity) {
		// afterLogoutSDK is reported synchronously after the event user, login session and
		// compliance state are cleared, without waiting for any callback.
		TapTapEvent.clearUser();
		//退出登录
		TapTapLogin.logout();
		//退出合规认证
		TapTapCompliance.exit();

		afterLogoutSDK();
	}





	/**
	 * Stores the compliance remaining time as a string under remainingTime and echoes the whole
	 * request to the game function named by func_name. For example, {"func_name":"f"} with a value
	 * of 30 calls f with {"func_name":"f","remainingTime":"30"}; a missing func_name becomes a
	 * RuntimeException.
	 */
	private void getRemainingTime(JSONObject jsonObject) {
		int remainingTime = TapTapCompliance.getRemainingTime();
		try {
			jsonObject.put("remainingTime", "" + remainingTime);
			String funcName = jsonObject.getString("func_name");
			FunsionSdkUtils.callGameFunction(funcName, jsonObject);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Follows the same pattern as getRemainingTime, adding ageRange as a string and calling the
	 * function named by func_name.
	 */
	private void getAgeRange(JSONObject jsonObject) {
		int ageRange = TapTapCompliance.getAgeRange();
		try {
			jsonObject.put("ageRange", "" + ageRange);
			String funcName = jsonObject.getString("func_name");
			FunsionSdkUtils.callGameFunction(funcName, jsonObject);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Set by pay before the limit check and kept afterwards, so submitPay does nothing until pay
	 * has run at least once.
	 */
	private FsOrderInfo mOrderInfo;

	private void submitPay(JSONObject jsonObject) {
		if(mOrderInfo == null){
			return;
		}
		int money = (int) mOrderInfo.getPayMoneyLong();
		// The outcome is only logged; neither success nor failure is passed on to the game.
		TapTapCompliance.submitPayment(money, new TapTapCallback<JsonElement>() {
			@Override
			public void onSuccess(JsonElement result) {
				JyLog.i("---------SDKtaptapAdapter submitPay success");
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onFail(TapTapException exception) {
				JyLog.i("---------SDKtaptapAdapter submitPay fail");
			}
		});
	}

	/**
	 * Asks compliance whether the amount is allowed and records the answer in _canPay. The
	 * callback is invoked exactly once on success, cancel or failure, so callers must read _canPay
	 * rather than assume the payment is allowed. A false status, a cancel and a failure all leave
	 * _canPay false.
	 */
	private void checkCanPay(int money, GameUtils.JySimpleCallback callback){
		TapTapCompliance.checkPaymentLimit(_appActivity, money, new TapTapCallback<CheckPaymentResult>() {
			@Override
			public void onSuccess(CheckPaymentResult result) {
				if(result.getStatus()){
					_canPay = true;
					JyLog.i("---------SDKtaptapAdapter checkCanPay success");
					callback.onCallback();
				}else{
					_canPay = false;
					JyLog.i("---------SDKtaptapAdapter checkCanPay failed111");
					callback.onCallback();
				}
			}

			@Override
			public void onCancel() {
				_canPay = false;
				JyLog.i("---------SDKtaptapAdapter checkCanPay onCancel");
				callback.onCallback();
			}

			@Override
			public void onFail(TapTapException exception) {
				_canPay = false;
				JyLog.i("---------SDKtaptapAdapter checkCanPay failed222");
				callback.onCallback();
			}
		});
	}

	@Override
	public void pay(Activity activity, FsOrderInfo orderInfo, GameRoleInfo gameRoleInfo, JSONObject jsPayArgs) {
		// Returns without afterPaySDKFailed when initSDK has not created the IAP client.
		if (tapTapIAP == null) {
			return;
		}
		// 检查用户是否登录
		TapTapAccount account = TapTapLogin.getCurrentTapAccount();
		if (account == null) {
			Log.e(TAG, "User not logged in, cannot pay");
			afterPaySDKFailed(-1, "请先登录");
			return;
		}
		// Reset before the check, so a true left from an earlier payment cannot let this one
		// through.
		_canPay = false;
		mOrderInfo = orderInfo;
		checkCanPay((int) orderInfo.getPayMoneyLong(), new GameUtils.JySimpleCallback() {
			@Override
			public void onCallback() {
				// When the limit check refuses, only a log line is written; afterPaySDKFailed is
				// not called.
				if (_canPay) {
					doPay(activity, mOrderInfo, gameRoleInfo, jsPayArgs);
				} else {
					JyLog.i("---------SDKtaptapAdapter checkCanPay failed");
				}
			}
		});
	}

	private void doPay( Activity activity, FsOrderInfo orderInfo, GameRoleInfo gameRoleInfo, JSONObject jsPayArgs) {
		// 查询商品详情
		String productId = orderInfo.getGoodsId();
		Log.d(TAG, "pay productId=" + productId + " fsBillNo=" + orderInfo.getFsBillNo());
		QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
				.setProductId(productId)
				.setProductType("inapp")
				.build();
		QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
				.setProductList(Collections.singletonList(product))
				.build();
		tapTapIAP.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
			@Override
			public void onProductDetailsResponse(TapPaymentResult result, List<ProductDetails> productDetailsList, List<String> unavailableProducts) {
				if (result.getResponseCode() == TapPaymentResponseCode.OK
						&& productDetailsList != null && !productDetailsList.isEmpty()) {
					ProductDetails details = productDetailsList.get(0);
					Log.d(TAG, "queryProductDetails OK, count=" + productDetailsList.size()
							+ " firstId=" + details.getProductId());
					// 获取到商品详情，发起支付
					BillingFlowParams.ProductDetailsParams pdParams = BillingFlowParams.ProductDetailsParams.newBuilder()
							.setProductDetails(details)
							.build();
					BillingFlowParams billingParams = BillingFlowParams.newBuilder()
							.setProductDetailsParams(pdParams)
							.setObfuscatedAccountId(orderInfo.getFsBillNo())
							.build();
					// The purchase outcome arrives later in purchaseListener, not here.
					tapTapIAP.launchBillingFlow(activity, billingParams, purchaseListener);
					Log.d(TAG, "launchBillingFlow called");
				} else {
					Log.e(TAG, "queryProductDetails failed, code=" + result.getResponseCode()
							+ " result=" + result.toString()
							+ " unavailable=" + unavailableProducts);
					afterPaySDKFailed(-1, "商品查询失败或商品不存在");
				}
			}
		});
	}

	/**
	 * TapTap SDK 支付结果监听
	 */
	private final PurchaseUpdatedListener purchaseListener = new PurchaseUpdatedListener() {
		@Override
		public void onPurchaseUpdated(TapPaymentResult result, Purchase purchase) {
			// A successful purchase reports afterPaySDK before finishing it. A user cancel reports
			// neither success nor failure. Any other code fails with -1 and the response code in
			// the message.
			if (result.getResponseCode() == TapPaymentResponseCode.OK && purchase != null) {
				Log.d(TAG, "purchase OK orderId=" + purchase.getOrderId()
						+ " productId=" + purchase.getProductId()
						+ " token=" + purchase.getPurchaseToken());
				afterPaySDK();
				FinishPurchaseParams finishParams = FinishPurchaseParams.newBuilder()
						.setId(purchase.getOrderId())
						.setPurchaseToken(purchase.getPurchaseToken())
						.build();
				// Purchases left unfinished are reported again by the query in onResume, so every
				// successful purchase is finished right after afterPaySDK.
				tapTapIAP.finishPurchaseAsync(finishParams);
			} else if (result.getResponseCode() == TapPaymentResponseCode.USER_CANCELED) {
				Log.d(TAG, "purchase cancelled by user");
			} else {
				Log.e(TAG, "purchase failed, code=" + result.getResponseCode()
						+ " result=" + result.toString());
				afterPaySDKFailed(-1, "支付失败: " + result.getResponseCode());
			}
		}
	};


	/**
	 * 退出游戏
	 */
	@Override
	public void exit(Activity activity) {
		showDefaultExitDialog(activity);
	}

	/**
	 * 默认的退出界面
	 */
	public void showDefaultExitDialog(Activity activity) {
		// The dialog can be cancelled, and "继续" only dismisses it; afterExitSDK is reached only
		// through the neutral "退出游戏" button.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("退出确认");
		builder.setMessage("确定要退出游戏吗？");
		builder.setCancelable(true);
		builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		builder.setNeutralButton("退出游戏", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				afterExitSDK();
			}
		});
		builder.show();
	}

	/**
	 * 浮窗显示或隐藏
	 */
	@Override
	public void showFloatView(Activity activity, boolean show_it) {
	}

	///////////////////////////////////////////提交角色信息////////////////////////////////////////////
	/**
	 * 提交角色信息
	 */
	@Override
	public void submitGameRoleInfo(Activity activity,GameRoleInfo gameRoleInfo) {
		int dataType = gameRoleInfo.getDataType();
	}


	///////////////////////////////////////调用原生方法//////////////////////////////////////////////
	@Override
	public String callFunction(final Activity activity, String funcName, String strJsonArgs) {
		// Parses strJsonArgs once and dispatches on funcName. Only getTapTapReportDeviceInfo
		// returns data directly; every other branch returns "" and answers, if at all, through
		// callGameFunction. Unknown names and unknown ad_channel values do nothing. Malformed JSON
		// or a missing ad_channel throws a RuntimeException wrapping the JSONException.
		JyLog.i("---------SDKtaptapAdapter callFUnction, funcName = "+ funcName + ", strJsonArgs = " + strJsonArgs);
		try {
			final JSONObject jsonObject = new JSONObject(strJsonArgs);
			if (funcName.equals("showRewardAd")) {
				String ad_channel = jsonObject.getString("ad_channel");
				if("chuanshanjia".equals(ad_channel)){
					chuanShanJiaAdver.loadRewardAd(jsonObject);
				}else if("youlianghui".equals(ad_channel)){
					youLiangHuiAdver.loadRewardAd(jsonObject);
				}
			} else if (funcName.equals("getAgeRange")) {
				getAgeRange(jsonObject);
			} else if(funcName.equals("getRemainingTime")) {
				getRemainingTime(jsonObject);
			} else if(funcName.equals("submitPay")) {
				submitPay(jsonObject);
			} else if(funcName.equals("exitGame")) {
				exitGame();
			} else if(funcName.equals("taptapReport")) {
				tapTapReport.taptapReport(jsonObject);
			} else if(funcName.equals("getTapTapReportDeviceInfo")) {
				JSONObject info = tapTapReport.getTapTapReportDeviceInfo();
				if (info != null) {
					// Report keys overwrite keys of the same name in the request, e.g. {"a":1}
					// merged with {"a":2,"b":3} returns {"a":2,"b":3}.
					java.util.Iterator<String> it = info.keys();
					while (it.hasNext()) {
						String key = it.next();
						jsonObject.put(key, info.get(key));
					}
				}
				return jsonObject.toString();
			} else if(funcName.equals("taptapForceUpdate")) {
				// The update callback defines only onCancel, which does nothing.
				TapTapUpdate.updateGame(activity, new TapTapUpdateCallback() {
					@Override
					public void onCancel() {
					}
				});
			} else if(funcName.equals("callTapTapShare")) {
				callTapTapShare(jsonObject);
			}
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return "";
	}


	/**
	 * URLs starting with "http" are downloaded on a new thread, and the share is then posted to
	 * the UI thread. Other non-empty strings are parsed directly as a Uri, and an empty string
	 * shares with no image.
	 */
	private void callTapTapShare(JSONObject jsonObject) {
		String imgUrl = jsonObject.optString("imgUrl", "");
		if (imgUrl != null && imgUrl.startsWith("http")) {
			// 网络图片需要在子线程下载
			new Thread(new Runnable() {
				@Override
				public void run() {
					Uri imageUri = downloadImageToLocal(imgUrl);
					getAppActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							doTapTapShare(jsonObject, imageUri);
						}
					});
				}
			}).start();
		} else {
			Uri imageUri = (imgUrl != null && !imgUrl.isEmpty()) ? Uri.parse(imgUrl) : null;
			doTapTapShare(jsonObject, imageUri);
		}
	}

	/**
	 * Uses 5000 ms connect and read timeouts. A non-200 response or any exception returns the
	 * original URL as a Uri, so the share still proceeds. Each download overwrites the same
	 * taptap_share_temp.png in the external cache, or in the internal cache when external storage
	 * is unavailable. The file is exposed through a FileProvider with authority packageName +
	 * ".fileprovider".
	 */
	private Uri downloadImageToLocal(String imgUrl) {
		java.net.HttpURLConnection c = null;
		try {
			java.net.URL url = new java.net.URL(imgUrl);
			c = (java.net.HttpURLConnection) url.openConnection();
			c.setConnectTimeout(5000);
			c.setReadTimeout(5000);
			c.connect();
			if (c.getResponseCode() != java.net.HttpURLConnection.HTTP_OK) {
				return Uri.parse(imgUrl);
			}
			java.io.File dir = getAppActivity().getExternalCacheDir();
			if (dir == null) {
				dir = getAppActivity().getCacheDir();
			}
			java.io.File file = new java.io.File(dir, "taptap_share_temp.png");
			try (java.io.InputStream is = c.getInputStream();
					java.io.FileOutputStream fos = new java.io.FileOutputStream(file)) {
				// Copies in 1024-byte chunks until read returns -1; try-with-resources closes both
				// streams before the Uri is built.
				byte[] buf = new byte[1024];
				int len;
				while ((len = is.read(buf)) != -1) {
					fos.write(buf, 0, len);
				}
			}
			return androidx.core.content.FileProvider.getUriForFile(
					getAppActivity(),
					getAppActivity().getPackageName() + ".fileprovider",
					file
			);
		} catch (Exception e) {
			e.printStackTrace();
			return Uri.parse(imgUrl);
		} finally {
			// Disconnects on every path, including the early non-200 return and the exception
			// fallback.
			if (c != null) {
				c.disconnect();
			}
		}
	}

	/**
	 * Missing keys fall back to the defaults shown, and hashtagIds is passed as one
	 * comma-separated string. The image list is empty when imageUri is null. Exceptions are only
	 * printed, so share errors never reach the game.
	 */
	private void doTapTapShare(JSONObject jsonObject, Uri imageUri) {
		try {
			String title = jsonObject.optString("title", "分享有礼");
			String content = jsonObject.optString("content", "新游上线，好礼相送");
			String hashTagId = jsonObject.optString("hashtagIds", "hashtag1,hashtag2");
			String groupLabelId = jsonObject.optString("groupLabelId", "groupLabel");
			String failUrl = jsonObject.optString("failUrl", "https://www.taptap.cn");

			java.util.List images = new java.util.ArrayList<>();
			if (imageUri != null) {
				images.add(imageUri);
			}

			TapTapShareBuilder builder = new TapTapShareBuilder()
					.addTitle(title)
					.addContents(content)
					.addHashtagIds(hashTagId)
					.addGroupLabelId(groupLabelId)
					.addFailUrl(failUrl)
					.addFooterImageUrls(images);

			// The share result is only logged.
			Object shareResult = builder.build().share(getAppActivity());
			JyLog.i("---callTapTapShare resultCode = " + shareResult);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	///////////////////////////////////////调用原生方法//////////////////////////////////////////////

	private void exitGame() {
		// System.exit ends the process right after finish is requested.
		_appActivity.finish();
		System.exit(0);
	}

	//////////////////   生命周期对应接口  ///////////////////////////////
	@Override
	public void onDestroy(Activity activity) {  super.onDestroy(activity);	}
	@Override
	public void onRestart(Activity activity) {  super.onRestart(activity);	}
	@Override
	public void onStart(Activity activity) {    super.onStart(activity);		}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		if(tapTapIAP != null){
			// Each resume calls afterPaySDK once per unfinished purchase; they are not finished
			// here, so the same purchase is reported on every resume until it is finished.
			tapTapIAP.queryUnfinishedPurchaseAsync(new PurchasesResponseListener() {
				@Override
				public void onQueryPurchasesResponse(TapPaymentResult result, List<Purchase> unfinishedPurchases) {
					Log.d(TAG, "unfinishedPurchase result=" + result.getResponseCode()
							+ " count=" + (unfinishedPurchases != null ? unfinishedPurchases.size() : 0));
					if (unfinishedPurchases != null && !unfinishedPurchases.isEmpty()) {
						for (Purchase purchase : unfinishedPurchases) {
							Log.d(TAG, "unfinished orderId=" + purchase.getOrderId());
							afterPaySDK();
						}
					}
				}
			});
		}
	}
	@Override
	public void onPause(Activity activity) {	super.onPause(activity);		}
	@Override
	public void onStop(Activity activity) {		super.onStop(activity);		}



	@Override
	public void onNewIntent(Intent intent) {	super.onNewIntent(intent);	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {  super.onConfigurationChanged(newConfig);	}
	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {	super.onActivityResult(activity, requestCode, resultCode, data);	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {	super.onRequestPermissionsResult(requestCode, permissions, grantResults);	}
	@Override
	public void onSaveInstanceState(Bundle outState) { super.onSaveInstanceState(outState);	}






	//////////////////   SDK对应接口  ///////////////////////////////
	//是否显示隐私政策弹框
	@Override
	public boolean isCheckPrivacy(){
		return true;
	}
	//是否显示自定义退出游戏界面
	@Override
	public boolean isShowExitDialog(){ return true; }
}
