// Stand-in for the TapTap SDK (not served here): events are recorded, not sent.
package com.taptap.sdk.core;

import org.json.JSONObject;

public class TapTapEvent {
    public static String oaid;
    public static String userId;
    public static int deviceLoginEvents;

    public static void setOAID(String value) {
        oaid = value;
    }

    public static void logDeviceLoginEvent() {
        deviceLoginEvents++;
    }

    /**
     * The properties are ignored in this stub.
     */
    public static void setUserId(String id, JSONObject properties) {
        userId = id;
    }

    public static void clearUser() {
        userId = null;
    }
}
