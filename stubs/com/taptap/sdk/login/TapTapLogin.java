// Stand-in for the TapTap SDK's sign-in (not served here): signs in a new account at once, keeps it until logout.
package com.taptap.sdk.login;

import android.app.Activity;

import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;

import java.util.UUID;

public class TapTapLogin {
    /** A test may set the failure the next sign-in answers with. */
    public static TapTapException nextFailure;
    private static TapTapAccount current;

    public static TapTapAccount getCurrentTapAccount() {
        return current;
    }

    /**
     * The scopes and activity are ignored and no sign-in screen opens, so onCancel is never called
     * here, unlike TapTap sign-in, where the user can back out.
     */
    public static void loginWithScopes(Activity activity, String[] scopes, TapTapCallback<TapTapAccount> callback) {
        if (nextFailure != null) {
            TapTapException failure = nextFailure;
            nextFailure = null;
            callback.onFail(failure);
            return;
        }
        current = new TapTapAccount(UUID.randomUUID().toString());
        callback.onSuccess(current);
    }

    public static void logout() {
        current = null;
    }
}
