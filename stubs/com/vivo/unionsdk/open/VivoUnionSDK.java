// Stand-in for the vivo union SDK (sign-in and billing service): it only logs what it is given.
package com.vivo.unionsdk.open;

import android.app.Application;
import android.util.Log;

public class VivoUnionSDK {
    public static void initSdk(Application app, String appId, boolean debug) {
        Log.i("VivoUnionSDK", "initSdk appId=" + appId);
    }

    public static void onPrivacyAgreed(Application app) {
        Log.i("VivoUnionSDK", "onPrivacyAgreed");
    }
}
