// Stand-in for the Pangle ad SDK (not served here).
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    public boolean muted;

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setMuted(boolean value) {
            slot.muted = value;
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
