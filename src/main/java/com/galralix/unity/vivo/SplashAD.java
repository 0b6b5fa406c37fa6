/*
 * Shows a vivo splash ad inside a caller-supplied container and finishes the hosting activity when
 * the ad ends. The static init reads a JSON config, picks the media id and splash slot from the
 * ads list, then starts the ad SDK. Only after the SDK reports success is the splash built and
 * loaded, so every step is chained through callbacks. Progress is reported to a separate entry
 * activity through reflective static calls, and the listener tears the ad down on failure, timeout
 * or skip.
 */
package com.galralix.unity.vivo;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class SplashAD {
    /**
     * Holds the most recent instance, which keeps its activity and container referenced until
     * replaced.
     */
    private static SplashAD instance;
    private Activity splashActivity;

    private FrameLayout container;

    //广告相关
    private String mediaid;
    /**
     * Stays null when the chosen vivo entry gives no usable slot, which suppresses the splash.
     */
    private String splashId;
    private String orientation;
    /**
     * Static, so each new instance's config overwrites the values read by any earlier one.
     */
    public static String title;
    public static String desc;
    private UnifiedVivoSplashAd vivoSplashAd;
    private UnifiedVivoSplashAdListener adListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdReady(@NonNull View view) {
            // The returned ad view goes into the container given to init.
            container.addView(view);
        }

        @Override
        public void onAdShow() {
            setIsSplashADShowing(true);
        }

        @Override
        public void onAdFailed(@NonNull VivoAdError vivoAdError) {
            // Failure, timeout and skip all destroy the ad and finish the activity; vivoSplashAd
            // is already set because it is assigned before loadAd.
            vivoSplashAd.destroy();
            splashActivity.finish();
        }

        @Override
        public void onAdTimeOver() {
            vivoSplashAd.destroy();
            splashActivity.finish();
        }

        @Override
        public void onAdClick() {
        }

        @Override
        public void onAdSkip() {
            vivoSplashAd.destroy();
            splashActivity.finish();
        }
    };

    /**
     * Privacy agreement is reported on every call, but only the first call for an activity builds
     * the instance and reads the config.
     */
    public static void init(Activity activity, FrameLayout container, JSONObject jsonObj) {
        VivoUnionSDK.onPrivacyAgreed(activity.getApplication());
        // A call with the same activity reuses the instance and does not reload the ad.
        if (instance == null || instance.splashActivity != activity) {
            instance = new SplashAD();
            instance.getData(activity, container, jsonObj);
        }
    }

    private void getData(Activity activity, FrameLayout container, JSONObject jsonObj) {
        splashActivity = activity;
        this.container = container;

        try {
            // These reads come first, so a missing key throws before mediaid is set and initAD
            // then does nothing.
            orientation = jsonObj.getString("orientation");
            title = jsonObj.getString("title");
            desc = jsonObj.getString("desc");

            JSONArray array = jsonObj.getJSONArray("ads");
            // set once an earlier platform entry already provides a splash slot
            boolean got = false;
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                if (object.getString("platform").equals("vivo")) {
                    mediaid = object.getString("mediaid");
                    // Example: ads [{platform "x", splash "a"}, {platform "vivo", mediaid "m",
                    // splash "b"}] sets got on the first entry, so mediaid becomes "m" but
                    // splashId stays null and no splash is shown.
                    if (got == false)
                        splashId = object.getString("splash");

                    // Only the first vivo entry is used; later entries are ignored.
                    break;
                } else {
                    if (object.has("splash") && got == false) {
                        got = true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        initAD();
    }

    private void initAD() {
        // Null when no vivo entry exists or parsing failed before reaching it.
        if (mediaid == null)
            return;

        VAdConfig adConfig = new VAdConfig.Builder()
                .setMediaId(mediaid)
                .setDebug(false)
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }
                })
                .build();

        // Initialisation is asynchronous; on failure it only logs, and the activity is not
        // finished here.
        VivoAdManager.getInstance().init(splashActivity.getApplication(), adConfig, new VInitCallback() {
            @Override
            public void failed(VivoAdError vivoAdError) {
                VOpenLog.e("SDKInit", "failed: " + vivoAdError.toString());
            }

            @Override
            public void suceess() {
                VOpenLog.d("SDKInit", "suceess");
                showAD();
            }
        });

        VOpenLog.setEnableLog(false);
    }

    private void showAD() {
        if (splashId == null)
            return;

        // Passes 7000 to the entry activity before loading, while the fetch itself is limited to
        // 5000.
        setTimeout(7000);
        showSplash();
    }

    private void showSplash() {
        AdParams adParams = new AdParams.Builder(splashId)
                .setFetchTimeout(5000)
                .setAppTitle(title)
                .setAppDesc(desc)
                .setSplashOrientation(orientation.equals("portrait") ? 1 : 2)
                .build();
        vivoSplashAd = new UnifiedVivoSplashAd(splashActivity, adListener, adParams);
        vivoSplashAd.loadAd();
    }

    private void setTimeout(int time) {
        callStaticMethod("com.galralix.unity.entry.UnityEntryActivity", "setTimeout", time);
    }

    private void setIsSplashADShowing(boolean show) {
        // The boolean becomes 1 or 0 because the reflective helper only looks up int-parameter
        // methods.
        callStaticMethod("com.galralix.unity.entry.UnityEntryActivity", "setIsSplashADShowing", show ? 1 : 0);
    }

    // invokes a static int-parameter method on the given class by reflection
    private void callStaticMethod(String className, String method, int param) {
        try {
            Class<?> cl = Class.forName(className);
            Method m = cl.getMethod(method, int.class);
            // The receiver is ignored for a static method; any lookup or invocation error is
            // caught and printed, so the ad flow continues.
            m.invoke(cl, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showTip(String tip) {
        Toast.makeText(splashActivity.getApplicationContext(), tip, Toast.LENGTH_SHORT).show();
    }
}
