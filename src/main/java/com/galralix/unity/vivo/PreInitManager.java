/*
 * Starts the vivo union SDK from the application, using the app id stored in manifest metadata.
 */
package com.galralix.unity.vivo;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.vivo.unionsdk.open.VivoUnionSDK;

public class PreInitManager {

    /**
     * The app info must carry metadata with a "vivo_appid" string; a missing key or metadata makes
     * the chained calls throw. Any "appid=" text is stripped, so "appid=123" is passed as "123".
     */
    public static void init(Application app, ApplicationInfo appInfo) {
        // 初始化SDK
        VivoUnionSDK.initSdk(app, appInfo.metaData.getString("vivo_appid").replace("appid=", ""), false);
    }
}
