// Stand-in for the TapTap SDK's payment module (not served here).
package com.taptap.payment.protocol.config;

public class TapPaymentConfig {
    public static boolean enableLog;
}
