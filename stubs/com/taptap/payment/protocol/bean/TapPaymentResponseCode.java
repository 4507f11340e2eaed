// Stand-in for the TapTap SDK's in-app purchase (not served here): result codes.
package com.taptap.payment.protocol.bean;

public class TapPaymentResponseCode {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ERROR = 6;
}
