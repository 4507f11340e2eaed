// Stand-in for the TapTap SDK's anti-addiction compliance (not served here): startup answers the registered
// callback with startupCode for the user; payments are allowed and submitted amounts are kept.
package com.taptap.sdk.compliance;

import android.app.Activity;

import com.taptap.sdk.compliance.bean.CheckPaymentResult;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;

public class TapTapCompliance {
    /** The answer startup gives; a test may pick another. */
    public static int startupCode = 500;
    public static int ageRange = 18;
    public static int remainingTime = 3600;
    public static final List<Integer> submittedPayments = new CopyOnWriteArrayList<>();
    private static TapTapComplianceCallback callback;
    private static String user;

    public static void registerComplianceCallback(TapTapComplianceCallback complianceCallback) {
        callback = complianceCallback;
    }

    public static void startup(Activity activity, String userId) {
        user = userId;
        if (callback != null) {
            callback.onComplianceResult(startupCode, Collections.emptyMap());
        }
    }

    public static void exit() {
        user = null;
    }

    public static int getAgeRange() {
        return user == null ? -1 : ageRange;
    }

    public static int getRemainingTime() {
        return user == null ? 0 : remainingTime;
    }

    /**
     * Every amount is allowed and the activity is ignored here, unlike TapTap compliance, which
     * can refuse payments over the limits set for a minor's age range.
     */
    public static void checkPaymentLimit(Activity activity, long amount, TapTapCallback<CheckPaymentResult> result) {
        result.onSuccess(new CheckPaymentResult(true));
    }

    public static void submitPayment(long amount, TapTapCallback<JsonElement> result) {
        // The amount is narrowed to int, so amounts beyond the int range are stored wrapped.
        submittedPayments.add((int) amount);
        result.onSuccess(JsonElementKt.JsonPrimitive(amount));
    }
}
