// Stand-in for the Pangle ad SDK (not served here): what the app lets the SDK use.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

public interface TTCustomController {
    boolean isCanUseWifiState();

    boolean isCanUseWriteExternal();

    boolean isCanUseAndroidId();

    MediationPrivacyConfig getMediationPrivacyConfig();

    boolean isCanUseLocation();

    boolean isCanUsePhoneState();
}
