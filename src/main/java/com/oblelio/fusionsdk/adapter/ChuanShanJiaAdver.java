/*
 * Wraps the TTAdSdk mediation SDK to load and show rewarded video ads, and reports each outcome
 * back to game code through FunsionSdkUtils.callGameFunction. initMediationAdSdk must run first,
 * because it stores the Activity that buildConfig, loadRewardAd and showRewardAd all use, and it
 * then initializes and starts the SDK with settings read from manifest meta-data. loadRewardAd
 * reads the ad unit from the caller's JSON. Once the video is cached, showRewardAd attaches a
 * listener and displays it. Each outcome event writes a status string into that same JSON object
 * and passes the object to the game function it names.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.oblelio.fusionsdk.util.JyUtil;

import org.json.JSONException;
import org.json.JSONObject;

import w1.FunsionSdkUtils;

public class ChuanShanJiaAdver {
    /**
     * Set only by initMediationAdSdk and null until then, so buildConfig, loadRewardAd and
     * showRewardAd depend on init having run.
     */
    private Activity _appActivity;

    public void initMediationAdSdk(Activity context) {
        // Must be assigned before buildConfig runs on the next line, since buildConfig reads this
        // field rather than its parameter.
        _appActivity = context;
        TTAdSdk.init(context, buildConfig(context));
        // The start result is only logged. loadRewardAd does not wait for it, and showRewardAd
        // checks isSdkReady before showing instead.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.w("Alina", "TTAdSdk init success");

            }

            @Override
            public void fail(int code, String msg) {
                Log.w("Alina", "TTAdSdk init fail," + code + "," + msg);
            }
        });
    }

    private TTAdConfig buildConfig(Context context) {
        // Concatenating with an empty string turns the int meta-data into its decimal text, so a
        // value of 5001 becomes "5001".
        String appid = "" + JyUtil.getMetaDataInt(_appActivity, "chuan_shan_jia_app_id");
        return new TTAdConfig.Builder()
                .appId(appid)
                .appName(JyUtil.getAppName(_appActivity, _appActivity.getPackageName()))
                .useMediation(true)
                .debug(false)
                .themeStatus(0)
                .supportMultiProcess(false)
                .customController(getTTCustomController())
                .build();
    }

    private TTCustomController getTTCustomController() {

        // Answers the SDK's capability queries: every method here returns true. The privacy config
        // reports personal ads as not limited and programmatic recommendation as allowed.
        return new TTCustomController() {

            @Override
            public boolean isCanUseWifiState() {
                return true;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return true;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return true;
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        return false;
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        return true;
                    }
                };
            }

            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

        };
    }

    private AdSlot buildRewardAdSlot(String adUnitId) {
        return new AdSlot.Builder()
                .setCodeId(adUnitId)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(false)
                        .build())
                .build();
    }

    /**
     * Expects json to hold "adUnitId" and, for status reports, "func_name". A missing adUnitId
     * makes getString throw, and it is rethrown unchecked before any load starts. Every callback
     * captures this same json object and later mutates it.
     */
    public void loadRewardAd(JSONObject json) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(_appActivity);
        String adUnitId = "";
        try {
            adUnitId = json.getString("adUnitId");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Log.w("Alina loadRewardAd chuanshanjia adUnitId:", adUnitId);
        adNative.loadRewardVideoAd(buildRewardAdSlot(adUnitId), new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // A load failure is reported with status "error" through the same path as the
                // playback outcomes.
                showRewardAdFinish(json, "error");
                Log.w("Alina onError:" + code, message);
            }

            // Nothing happens on load; display waits until the video is cached.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

                // Shows the ad as soon as caching completes, so from the caller's view loading and
                // showing are one step.
                showRewardAd(ttRewardVideoAd, json);

            }
        });
    }

    private void showRewardAd(TTRewardVideoAd ttRewardVideoAd, JSONObject json) {
        // If the ad is null or the SDK is not ready, nothing is shown and no status is reported to
        // the game.
        if (ttRewardVideoAd != null && TTAdSdk.isSdkReady()) {
            //给广告设置监听器
            ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    MediationBaseManager mediationManager = ttRewardVideoAd.getMediationManager();
                    if (mediationManager != null) {
                        if (mediationManager.getShowEcpm() != null) {
                            MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();

                            // 读取展示广告的ecpm信息
                            double ecpm = showEcpm.getEcpm();
                            String sdkName = showEcpm.getSdkName();
                            String slotId = showEcpm.getSlotId();
                        }
                    }
                }

                @Override
                public void onAdVideoBarClick() {

                }

                @Override
                public void onAdClose() {
                    //激励视频广告关闭回调
                    showRewardAdFinish(json, "close");
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onVideoError() {
                    showRewardAdFinish(json, "error");

                }

                @Override
                public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {

                }

                @Override
                public void onRewardArrived(boolean verified, int rewardType, Bundle extra) {
                    // 验证通过
                    if (verified) {
                        showRewardAdFinish(json, "verify");
                    } else {
                        showRewardAdFinish(json, "complete");
                    }

                }

                @Override
                public void onSkippedVideo() {
                    showRewardAdFinish(json, "skipped");

                }
            });

            // The listener is set before this call so that callbacks from this display reach it.
            // The ad is shown on the Activity stored at init.
            ttRewardVideoAd.showRewardVideoAd(_appActivity);


        }

    }

    /**
     * Writes status under "show_reward_ad_status" into the caller's json, overwriting any earlier
     * status, then calls the game function named by "func_name" with that object. Several
     * callbacks can reach here for one ad, for example onRewardArrived followed by onAdClose, and
     * each makes its own call. A missing "func_name" throws, and it is rethrown unchecked.
     */
    private void showRewardAdFinish(JSONObject json, String status) {
        Log.w("Alina showRewardAdFinish:", status);
        try {
            json.put("show_reward_ad_status", status);
            FunsionSdkUtils.callGameFunction(json.getString("func_name"), json);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

}
