// Stand-in for the Pangle ad SDK (not served here).
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    private final String sdkName;
    private final String slotId;
    private final double ecpm;

    public MediationAdEcpmInfo(String sdkName, String slotId, double ecpm) {
        this.sdkName = sdkName;
        this.slotId = slotId;
        this.ecpm = ecpm;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getSlotId() {
        return slotId;
    }

    public double getEcpm() {
        return ecpm;
    }
}
