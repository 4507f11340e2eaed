// Stand-in for the Pangle ad SDK (not served here): which ad unit to load.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    public String codeId;
    public int orientation;
    public MediationAdSlot mediationAdSlot;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String value) {
            slot.codeId = value;
            return this;
        }

        public Builder setOrientation(int value) {
            slot.orientation = value;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot value) {
            slot.mediationAdSlot = value;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
