// Stand-in for the TapTap SDK's in-app purchase (not served here): products with a non-empty id exist;
// the billing flow answers billingResponseCode (unpaid unless a test sets OK), and a paid purchase stays
// unfinished until finishPurchaseAsync.
package com.taptap.payment.iap.api;

import android.app.Activity;

import com.taptap.payment.iap.api.bean.ProductDetails;
import com.taptap.payment.iap.api.bean.Purchase;
import com.taptap.payment.protocol.bean.TapPaymentResponseCode;
import com.taptap.payment.protocol.bean.TapPaymentResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class TapTapIAP {
    /** What the billing flow answers; only a test's own call may set OK. */
    public static int billingResponseCode = TapPaymentResponseCode.ERROR;
    public static final List<Purchase> unfinishedPurchases = new CopyOnWriteArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public TapTapIAP build() {
            return new TapTapIAP();
        }
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        List<String> unavailable = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            if (product.productId == null || product.productId.isEmpty()) {
                unavailable.add(product.productId);
            } else {
                details.add(new ProductDetails(product.productId));
            }
        }
        listener.onProductDetailsResponse(new TapPaymentResult(TapPaymentResponseCode.OK, "ok"), details, unavailable);
    }

    /**
     * No payment screen opens and the activity is ignored; the answer comes back before this
     * method returns.
     */
    public void launchBillingFlow(Activity activity, BillingFlowParams params, PurchaseUpdatedListener listener) {
        Purchase purchase = null;
        if (billingResponseCode == TapPaymentResponseCode.OK) {
            purchase = new Purchase(UUID.randomUUID().toString(), params.productDetailsParams.productDetails.getProductId(),
                    UUID.randomUUID().toString(), params.obfuscatedAccountId);
            unfinishedPurchases.add(purchase);
        }
        listener.onPurchaseUpdated(new TapPaymentResult(billingResponseCode, purchase == null ? "unpaid" : "ok"), purchase);
    }

    public void finishPurchaseAsync(FinishPurchaseParams params) {
        unfinishedPurchases.removeIf(p -> p.getOrderId().equals(params.id) && p.getPurchaseToken().equals(params.purchaseToken));
    }

    public void queryUnfinishedPurchaseAsync(PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new TapPaymentResult(TapPaymentResponseCode.OK, "ok"), new ArrayList<>(unfinishedPurchases));
    }
}
