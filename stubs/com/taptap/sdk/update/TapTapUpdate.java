// Stand-in for the TapTap SDK's update (not served here): records the update requests.
package com.taptap.sdk.update;

import android.app.Activity;

public class TapTapUpdate {
    public static int forceUpdateChecks;
    public static Activity updatedGame;

    public static void checkForceUpdate() {
        forceUpdateChecks++;
    }

    /**
     * The callback is never invoked and no update screen is shown in this stub.
     */
    public static void updateGame(Activity activity, TapTapUpdateCallback callback) {
        updatedGame = activity;
    }
}
