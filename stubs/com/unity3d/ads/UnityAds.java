// Stand-in for Unity Ads. There is no ad server here, so no placement is ready unless it was
// initialised in test mode, where every placement is ready.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
    private static final String TAG = "UnityAds";
    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean testMode;

    public enum FinishState { COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        UnityAds.testMode = testMode;
        Log.i(TAG, "initialized " + gameId + (testMode ? " in test mode" : ""));
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    /**
     * Readiness here ignores placementId and depends only on the test-mode flag, whereas Unity Ads
     * reports the load state of each placement.
     */
    public static boolean isReady(String placementId) {
        return testMode;
    }

    public static void show(Activity activity, String placementId) {
        boolean ready = isReady(placementId);
        Log.i(TAG, (ready ? "shown " : "not ready ") + placementId);
        for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
            if (ready) {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            } else {
                listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready");
            }
        }
    }
}
