// Stand-in for AdMob's interstitial: every load is answered with an ad, on the main looper, and
// show() of a loaded ad uses the load up, reporting opened and then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i(MobileAds.TAG, "interstitial load " + adUnitId);
        // Every load succeeds on the next looper turn, unlike AdMob, where loads can fail.
        main.post(() -> {
            loaded = true;
            Log.i(MobileAds.TAG, "interstitial loaded " + adUnitId);
            listener.onAdLoaded();
        });
    }

    public void show() {
        if (!loaded) {
            Log.w(MobileAds.TAG, "interstitial not loaded " + adUnitId);
            return;
        }
        loaded = false;
        Log.i(MobileAds.TAG, "interstitial shown " + adUnitId);
        listener.onAdOpened();
        main.post(() -> {
            Log.i(MobileAds.TAG, "interstitial closed " + adUnitId);
            listener.onAdClosed();
        });
    }
}
