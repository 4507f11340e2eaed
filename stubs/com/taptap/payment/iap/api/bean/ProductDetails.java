// Stand-in for the TapTap SDK's in-app purchase (not served here).
package com.taptap.payment.iap.api.bean;

public class ProductDetails {
    private final String productId;

    public ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
