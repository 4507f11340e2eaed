/*
 * Loads and shows Tencent GDT rewarded video ads and reports each outcome back to the game. init
 * reads the app id from manifest metadata and starts the ad SDK. loadRewardAd keeps the request
 * JSON as the current request, then takes or creates a cached RewardVideoAD for its adUnitId and
 * loads it. The shared listener shows the ad as soon as it loads. On reward, close or error it
 * adds show_reward_ad_status to the stored JSON and passes it to the game function named by
 * func_name. Only one request is tracked at a time, so a new load replaces the JSON and the ad
 * that later callbacks use.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.util.Log;

import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import w1.FunsionSdkUtils;

public class YouLiangHuiAdver {
    private Activity _appActivity;
    /**
     * Holds one RewardVideoAD per ad unit id, created on first use and reused by later loads.
     */
    private HashMap<String, RewardVideoAD> mRewardVideoADMap = new HashMap<String, RewardVideoAD>();
    /**
     * The ad that onADLoad shows; getRewardVideoAD points it at the ad unit requested most
     * recently.
     */
    private RewardVideoAD mRewardVideoAD = null;
    /**
     * Request JSON from the latest loadRewardAd call; every outcome callback writes its status
     * into this object.
     */
    private JSONObject  mCurrAdJson = null;

    public void init(Activity activity ){
        _appActivity =  activity;

        // The app id is read as an integer metadata value and turned into text.
        String appId = JyUtil.getMetaDataInt(activity, "tencent_you_liang_hui_app_id")+ "";
        JyLog.i("---YouLiangHuiAdver tencent_you_liang_hui_app_id:"+appId);
        // start reports success or failure only to the log; loadRewardAd does not wait for it to
        // succeed.
        GDTAdSdk.initWithoutStart(activity, appId);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                JyLog.i("---YouLiangHuiAdver GDTAdSdk onStartSuccess");
            }

            @Override
            public void onStartFailed(Exception e) {
                JyLog.e("---YouLiangHuiAdver GDTAdSdk gdt onStartFailed:" + e.toString());
            }
        });
    }

    protected RewardVideoAD getRewardVideoAD(String posId) {
        RewardVideoAD rewardVideoAD = this.mRewardVideoADMap.get(posId);
        JyLog.i("---YouLiangHuiAdver getRewardVideoAD posId:" + posId);
        if (rewardVideoAD == null) {
            // All ads share one listener, which acts on mRewardVideoAD and mCurrAdJson rather than
            // on the ad that fired the callback.
            rewardVideoAD = new RewardVideoAD(this._appActivity, posId, rewardVideoADListener,true);
            rewardVideoAD.setNegativeFeedbackListener(new NegativeFeedbackListener() {

                @Override
                public void onComplainSuccess() {
                    JyLog.i("---getRewardVideoAD onComplainSuccess");
                }

            });
            this.mRewardVideoAD  = rewardVideoAD;
            this.mRewardVideoADMap.put(posId, rewardVideoAD);
        } else {
            // 当前广告改为该广告位缓存的广告，供 onADLoad 展示
            this.mRewardVideoAD = rewardVideoAD;
        }

        return rewardVideoAD;
    }

    public void loadRewardAd(JSONObject jsonObject) {

         try {
             mCurrAdJson = jsonObject;
             // A missing adUnitId throws JSONException, which is rethrown unchecked after
             // mCurrAdJson has already been replaced.
             String posId = jsonObject.getString("adUnitId");
             RewardVideoAD rewardVideoAD = getRewardVideoAD(posId);
             Log.w("Tester loadRewardAd youlianghui adUnitId:", posId);
             rewardVideoAD.loadAD();
         } catch (JSONException e) {
             throw new RuntimeException(e);
         }
    }

    private void showRewardAdFinish(JSONObject jsonObject, String status) {
        Log.w("Tester showRewardAdFinish:", status);
        try {
            // Writes into the caller's JSON in place. When both reward and close fire, the same
            // object is sent twice, first with verify and then with close.
            jsonObject.put("show_reward_ad_status", status);
            String name =  jsonObject.getString("func_name");
            FunsionSdkUtils.callGameFunction(name, jsonObject);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    private RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {
            // Shows the ad as soon as it has loaded, using mRewardVideoAD, the ad for the latest
            // request.
            mRewardVideoAD.showAD();
        }

        @Override
        public void onVideoCached() {
            JyLog.i("----YouLiangHuiAdver onVideoCached");
        }

        @Override
        public void onADShow() {
            JyLog.i("----YouLiangHuiAdver onADShow");
        }

        @Override
        public void onADExpose() {
            JyLog.i("----YouLiangHuiAdver onADExpose");
        }

        @Override
        public void onReward(Map<String, Object> map) {
            JyLog.i("----YouLiangHuiAdver onReward");
            showRewardAdFinish(mCurrAdJson, "verify");
        }

        @Override
        public void onADClick() {
            JyLog.i("----YouLiangHuiAdver onADClick");
        }

        @Override
        public void onVideoComplete() {
            JyLog.i("----YouLiangHuiAdver onVideoComplete");
        }

        @Override
        public void onADClose() {
            JyLog.i("----YouLiangHuiAdver onADClose");
            showRewardAdFinish(mCurrAdJson, "close");
        }

        @Override
        public void onError(AdError adError) {
            JyLog.i("----YouLiangHuiAdver onError = " + adError.getErrorMsg());
            // Errors report status error to the game with the current request JSON.
            showRewardAdFinish(mCurrAdJson, "error");
        }
    };
}
