// Stand-in for Tencent's GDT ad SDK (not served here).
package com.qq.e.comm.util;

public class AdError {
    private final String errorMsg;

    /**
     * The error code is dropped and has no getter in this stub, unlike GDT's AdError, which offers
     * getErrorCode.
     */
    public AdError(int errorCode, String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
