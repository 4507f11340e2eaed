// Stand-in for the MSA OAID SDK (not served here): answers at once with ids derived from this device's ANDROID_ID.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {
    public static final int INIT_OK = 0;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        // Every id mixes in the package name, so even the OAID differs between apps here, while
        // the MSA SDK's OAID is one id per device.
        String device = context.getPackageName() + "/"
                + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        listener.OnSupport(true, new IdSupplier() {
            public boolean isSupported() {
                return true;
            }

            public String getOAID() {
                return id("oaid");
            }

            public String getVAID() {
                return id("vaid");
            }

            public String getAAID() {
                return id("aaid");
            }

            private String id(String kind) {
                return UUID.nameUUIDFromBytes((kind + device).getBytes(StandardCharsets.UTF_8)).toString();
            }
        });
        return INIT_OK;
    }
}
