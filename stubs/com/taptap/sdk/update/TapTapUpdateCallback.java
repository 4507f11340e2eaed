// Stand-in for the TapTap SDK's update (not served here).
package com.taptap.sdk.update;

public interface TapTapUpdateCallback {
    void onCancel();
}
