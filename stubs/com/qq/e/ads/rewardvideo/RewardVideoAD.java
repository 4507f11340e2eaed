// Stand-in for Tencent's GDT ad SDK (not served here): an empty position id fails to load; showing plays
// show, expose, reward, complete and close.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;

import java.util.Collections;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    /**
     * The context and volumeOn are ignored in this stub.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The listener is dropped, so it is never called here.
     */
    public void setNegativeFeedbackListener(NegativeFeedbackListener negativeFeedbackListener) {
    }

    /**
     * Load and cache callbacks come back before loadAD returns, unlike GDT, which answers after
     * fetching the ad over the network.
     */
    public void loadAD() {
        if (posId == null || posId.isEmpty()) {
            listener.onError(new AdError(4001, "invalid position id"));
            return;
        }
        loaded = true;
        listener.onADLoad();
        listener.onVideoCached();
    }

    public void showAD() {
        if (!loaded) {
            listener.onError(new AdError(5002, "not loaded"));
            return;
        }
        loaded = false;
        listener.onADShow();
        listener.onADExpose();
        listener.onReward(Collections.singletonMap("transId", posId));
        listener.onVideoComplete();
        listener.onADClose();
    }
}
