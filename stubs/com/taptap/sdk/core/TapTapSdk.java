// Stand-in for the TapTap SDK (not served here): init keeps the options it was given.
package com.taptap.sdk.core;

import android.content.Context;

import com.taptap.sdk.compliance.option.TapTapComplianceOptions;

public class TapTapSdk {
    public static TapTapSdkOptions sdkOptions;
    public static TapTapEventOptions eventOptions;
    public static TapTapComplianceOptions complianceOptions;

    /**
     * The context is unused and nothing is started; the options are only kept.
     */
    public static void init(Context context, TapTapSdkOptions options, TapTapEventOptions events, TapTapComplianceOptions compliance) {
        sdkOptions = options;
        eventOptions = events;
        complianceOptions = compliance;
    }
}
