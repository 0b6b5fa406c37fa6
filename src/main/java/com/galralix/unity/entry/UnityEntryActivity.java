/*
 * Launches the game by starting the ad SDK setup through PreInitManager, then handing an empty
 * FrameLayout and the parsed assets/config.json to SplashAD. One static main-thread Handler holds
 * a single pending finish. setTimeout replaces that pending finish, and setIsSplashADShowing
 * decides whether it actually finishes when it fires. The state is static and shared across
 * instances, so a wait always acts on the most recently created activity.
 */
package com.galralix.unity.entry;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.galralix.unity.vivo.PreInitManager;
import com.galralix.unity.vivo.SplashAD;

import org.json.JSONObject;

import java.util.Scanner;

// The launcher: starts the SDKs and the splash ad; finishes after its wait unless an ad shows.
public class UnityEntryActivity extends Activity {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The latest created instance; a wait that fires finishes this one, whichever instance posted
     * it.
     */
    private static UnityEntryActivity current;
    private static boolean splashADShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        // The flag is static and outlives an earlier instance, so it is cleared before this
        // instance's wait and ad load start.
        splashADShowing = false;
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        // the wait for an app with no splash slot; SplashAD replaces it
        setTimeout(3000);
        try {
            PreInitManager.init(getApplication(), getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA));
            // The \A delimiter makes the whole asset one token; an empty file makes next() throw,
            // which is rethrown below like a missing asset or bad JSON.
            SplashAD.init(this, container, new JSONObject(
                    new Scanner(getAssets().open("config.json")).useDelimiter("\\A").next()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Cancels every callback on the shared handler, then posts one check after time ms. For
     * example, the 3000 ms wait from onCreate followed by setTimeout(1000) leaves only a check at
     * 1000 ms, which finishes only if no ad is marked showing.
     */
    public static void setTimeout(int time) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            if (!splashADShowing) current.finish();
        }, time);
    }

    /**
     * Only 1 marks an ad as showing; 0 or any other value clears it.
     */
    public static void setIsSplashADShowing(int show) {
        splashADShowing = show == 1;
    }
}
