// Stand-in for the Pangle ad SDK (not served here): showing plays show, reward, complete and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {
    private final String codeId;
    private RewardAdInteractionListener listener;
    private boolean shown;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name, int errorCode, String errorMsg);

        void onRewardArrived(boolean verified, int rewardType, Bundle extra);

        void onSkippedVideo();
    }

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener value) {
        listener = value;
    }

    public MediationBaseManager getMediationManager() {
        // The eCPM reported after a show is always 0 in this stub, whatever the unit, and before
        // any show the info is null.
        return new MediationBaseManager(shown ? new MediationAdEcpmInfo("pangle", codeId, 0) : null);
    }

    /**
     * Every callback fires inside this call with no user input, so onAdVideoBarClick,
     * onSkippedVideo and onVideoError never fire here, unlike the real ad, which plays full screen
     * and reports clicks and skips as they happen.
     */
    public void showRewardVideoAd(Activity activity) {
        shown = true;
        listener.onAdShow();
        listener.onRewardVerify(true, 1, "reward", 0, "");
        listener.onRewardArrived(true, 0, new Bundle());
        listener.onVideoComplete();
        listener.onAdClose();
    }
}
