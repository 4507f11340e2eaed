// Stand-in for Tencent's GDT ad SDK (not served here).
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
