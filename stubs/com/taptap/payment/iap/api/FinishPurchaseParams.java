// Stand-in for the TapTap SDK's in-app purchase (not served here): which purchase to finish.
package com.taptap.payment.iap.api;

public class FinishPurchaseParams {
    public String id;
    public String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final FinishPurchaseParams params = new FinishPurchaseParams();

        public Builder setId(String id) {
            params.id = id;
            return this;
        }

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public FinishPurchaseParams build() {
            return params;
        }
    }
}
