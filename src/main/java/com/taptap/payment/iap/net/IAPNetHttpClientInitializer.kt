/*
 * Builds a TapHttp client for payment requests each time it is invoked, with logging set from
 * TapPaymentConfig and authorization enabled.
 */
package com.taptap.payment.iap.net

import com.taptap.payment.protocol.config.TapPaymentConfig
import com.taptap.sdk.kit.internal.http.TapHttp

private object IAPNetHttpClientInitializer : () -> TapHttp {

    override fun invoke(): TapHttp {
        return TapHttp.newBuilder("TapPayment", "4.10.4")
            .setLogEnable(TapPaymentConfig.enableLog)
            .enableAuthorization()
            .build()
    }

}
