/*
 * Robolectric tests drive a Crafting activity and its private BuildingG ad helper against the stub
 * AdMob and Unity Ads classes, which log every event under the tags AdMob and UnityAds. Each test
 * reads those messages back through ShadowLog and advances the main looper's clock so that posted
 * callbacks and timers run, then checks the order and timing of loads, shows, closes and the
 * loading dialog.
 */
package com.garlevan.building202;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CraftingTest {
    /**
     * These must equal the unit ids Crafting gives the stub ads, because the assertions build the
     * expected log lines from them.
     */
    private static final String INTER = "ca-app-pub-0000000000000000/1111111111";
    private static final String REWARD = "ca-app-pub-0000000000000000/2222222222";

    private final ActivityController<Crafting> controller = Robolectric.buildActivity(Crafting.class).setup();
    private final Crafting crafting = controller.get();

    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * The trailing space in a prefix matters: "interstitial load " matches a load request but not
     * "interstitial loaded X".
     */
    private static int count(String tag, String prefix) {
        int n = 0;
        for (String message : log(tag)) {
            if (message.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    private static int adsShown() {
        return count("AdMob", "interstitial shown") + count("AdMob", "rewarded shown");
    }

    /**
     * Advances the paused main looper's clock by millis and runs the tasks that fall due,
     * including posted ad callbacks and delayed timers.
     */
    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Reads the activity's private buildingG field by reflection, so renaming or retyping that
     * field breaks every test that calls this.
     */
    private BuildingG buildingG() throws Exception {
        java.lang.reflect.Field field = Crafting.class.getDeclaredField("buildingG");
        field.setAccessible(true);
        return (BuildingG) field.get(crafting);
    }

    @Test
    public void launchLoadsBothAdMobAdsAndStartsUnity() {
        assertEquals("com.garlevan.building202", crafting.getPackageName());
        assertTrue(log("AdMob").contains("initialized"));
        assertTrue(log("AdMob").contains("interstitial loaded " + INTER));
        assertTrue(log("AdMob").contains("rewarded loaded " + REWARD));
        assertEquals("initialized UNITY_GAME_ID", log("UnityAds").get(0));
    }

    @Test
    public void adLoopRunsOneCycleWhileResumed() {
        List<Integer> attempts = new ArrayList<>();
        // Samples once per simulated second for 400 seconds and records each second in which a new
        // AdMob show appeared.
        for (int second = 1; second <= 400; second++) {
            int shown = adsShown();
            run(1000);
            if (adsShown() > shown) {
                attempts.add(second);
            }
        }
        assertTrue(attempts.size() >= 3);
        for (int i = 1; i < attempts.size(); i++) {
            int gap = attempts.get(i) - attempts.get(i - 1);
            assertTrue("gap " + gap, gap >= 100 && gap <= 120);
        }
        // While paused, no AdMob message may appear for 400 seconds; after resume, one must appear
        // within 125 seconds, just past the largest allowed gap of 120.
        controller.pause();
        int before = log("AdMob").size();
        run(400_000);
        assertEquals(before, log("AdMob").size());
        controller.resume();
        run(125_000);
        assertTrue(log("AdMob").size() > before);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void admobPathsShowTheDialogThenTheAdAndLoadTheNext() throws Exception {
        Set<String> seen = new HashSet<>();
        // The test does not choose the ad kind, so it retries up to 50 times until both
        // interstitial and rewarded have been seen.
        for (int attempt = 0; attempt < 50 && seen.size() < 2; attempt++) {
            List<String> before = log("AdMob");
            buildingG().showAd();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The ad follows the dialog by 1200 ms: nothing is logged at 1199 ms, and the show is
            // the first new message one millisecond later.
            run(1199);
            assertEquals(before, log("AdMob"));
            run(1);
            List<String> after = log("AdMob");
            String kind = after.get(before.size()).startsWith("interstitial") ? "interstitial" : "rewarded";
            String unit = kind.equals("interstitial") ? INTER : REWARD;
            assertEquals(kind + " shown " + unit, after.get(before.size()));
            run(400);
            assertFalse(dialog.isShowing());
            assertTrue(log("AdMob").contains(kind + " closed " + unit));
            // Each show triggers a fresh load, and launch made one load, so the shown count stays
            // one below the loaded count; after the first interstitial show it is 1 shown and 2
            // loaded.
            assertEquals(count("AdMob", kind + " shown"), count("AdMob", kind + " loaded") - 1);
            run(6000);
            seen.add(kind);
        }
        assertEquals(2, seen.size());
    }

    @Test
    public void loadingDialogIsASpinnerOverWhiteText() throws Exception {
        buildingG().showAd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(dialog.getWindow().hasFeature(android.view.Window.FEATURE_NO_TITLE));
        // The spinner is found by the view id 11 that the dialog gives it. The message is its
        // sibling at index 1, and 0xFFFFFFFF is opaque white in ARGB.
        ProgressBar progress = dialog.findViewById(11);
        assertTrue(progress.isShown());
        TextView text = (TextView) ((android.view.ViewGroup) progress.getParent()).getChildAt(1);
        assertEquals("Loading Ads...", text.getText().toString());
        assertEquals(0xFFFFFFFF, text.getCurrentTextColor());
    }

    @Test
    public void readyUnityPlacementIsShownWithoutTheDialog() throws Exception {
        // Test mode makes the stub report every placement ready, so showAd takes the Unity path,
        // with no dialog and no AdMob show.
        UnityAds.initialize(crafting, "test", true);
        buildingG().showAd();
        run(7000);
        String shown = log("UnityAds").get(log("UnityAds").size() - 1);
        assertTrue(shown, shown.equals("shown video") || shown.equals("shown rewardedVideo"));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, adsShown());
    }

    @Test
    public void nothingLoadedYetAsksForANewLoadWithoutTheDialog() {
        BuildingG fresh = new BuildingG(crafting);
        // The baseline is taken after construction. Stub loads log their request at once but
        // answer on the looper, which has not run, so nothing is loaded yet and showAd adds
        // exactly one request.
        int loads = count("AdMob", "interstitial load ") + count("AdMob", "rewarded load ");
        fresh.showAd();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(loads + 1, count("AdMob", "interstitial load ") + count("AdMob", "rewarded load "));
    }
}
