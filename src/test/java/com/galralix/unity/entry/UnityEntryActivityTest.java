/*
 * Robolectric tests that start UnityEntryActivity from the package's launch intent and advance the
 * paused main looper with idle so the posted waits fire. They then read logs, view trees and
 * isFinishing to check SDK start, the splash ad and when the activity ends. splash() runs
 * SplashAD.init on a plain Activity with an inline ads list, testing slot choice apart from
 * config.json. The expectations rest on the stub ad SDK: a text view, a 5 s time-over, skip on
 * click, and failure on an empty slot id.
 */
package com.galralix.unity.entry;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;

import com.galralix.parking.vivo.Manifest;
import com.galralix.unity.vivo.SplashAD;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UnityEntryActivityTest {
    private FrameLayout container;

    /**
     * Moves the looper clock forward and runs every delayed post due within that span; this is how
     * the 3 s and 5 s waits fire.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * setup() runs create, start and resume, so SDK init and the ad load are done when this
     * returns.
     */
    private static UnityEntryActivity launch() {
        return Robolectric.buildActivity(UnityEntryActivity.class, getApplication().getPackageManager()
                .getLaunchIntentForPackage(getApplication().getPackageName())).setup().get();
    }

    private Activity splash(String ads) throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        container = new FrameLayout(activity);
        // The unquoted keys and values rely on org.json's lenient tokenizer; container is kept in
        // a field so tests can inspect what SplashAD adds.
        SplashAD.init(activity, container, new JSONObject("{orientation: portrait, title: T, desc: D, ads: " + ads + "}"));
        return activity;
    }

    @Test
    public void launchStartsSdksAndShowsShippedSplashUntilTimeOver() {
        UnityEntryActivity entry = launch();
        // The union SDK stub logs its init line first, so entry 0 carries the app id it was given.
        assertEquals("initSdk appId=105000000", ShadowLog.getLogsForTag("VivoUnionSDK").get(0).msg);
        ViewGroup content = entry.findViewById(android.R.id.content);
        // Content's first child is the FrameLayout set in onCreate, and its first child is the
        // stub's ad TextView.
        TextView ad = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("Parking Jam\nSlide the cars out and clear the lot", ad.getText().toString());
        // At 4 s the 3 s entry wait has passed, yet the activity must still be up while the ad
        // shows; the stub's time-over at 5 s then ends it.
        idle(4);
        assertFalse(entry.isFinishing());
        idle(1);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void customPermissionIsDeclaredAndUsed() throws Exception {
        PackageInfo info = getApplication().getPackageManager()
                .getPackageInfo(getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
        // Both checks expect the custom permission to be first in the declared list and in the
        // requested list.
        assertEquals(Manifest.permission.TT_PANGOLIN, info.permissions[0].name);
        assertEquals(Manifest.permission.TT_PANGOLIN, info.requestedPermissions[0]);
    }

    @Test
    public void splashLoadsOnlyForVivoEntryWithNoEarlierSlot() throws Exception {
        // The csj entry has a splash slot but no media id and comes before the vivo one, so
        // nothing loads; the second call has no vivo entry at all.
        splash("[{platform: csj, splash: 1}, {platform: vivo, mediaid: m, splash: s}]");
        assertEquals(0, container.getChildCount());
        splash("[{platform: csj, mediaid: m, splash: 1}]");
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void failedAndSkippedAdsFinishTheSplash() throws Exception {
        // The empty slot id makes the stub fail at once, so the activity is already finishing with
        // no idle needed.
        assertTrue(splash("[{platform: vivo, mediaid: m, splash: ''}]").isFinishing());
        Activity activity = splash("[{platform: vivo, mediaid: m, splash: s}]");
        // A click on the stub's view reports a skip.
        container.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void entryWaitFinishesOnlyWhileNoAdShows() {
        UnityEntryActivity entry = launch();
        // The first launch's ad is showing, so this 1 s wait passes without finishing.
        UnityEntryActivity.setTimeout(1000);
        idle(1);
        assertFalse(entry.isFinishing());
        // a relaunch in the same process shows its own ad
        entry = launch();
        // 3 s passes with the relaunched instance's ad up, and the stub's 5 s time-over is still
        // pending.
        idle(3);
        assertFalse(entry.isFinishing());
        // Clearing the flag and arming a 1 s wait finishes the activity at 4 s, before the ad's
        // time-over, so the entry wait is what ends it.
        UnityEntryActivity.setIsSplashADShowing(0);
        UnityEntryActivity.setTimeout(1000);
        idle(1);
        assertTrue(entry.isFinishing());
    }
}
