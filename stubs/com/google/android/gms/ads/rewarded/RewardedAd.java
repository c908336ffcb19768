// Stand-in for AdMob's rewarded ad: every load is answered with an ad, on the main looper, and
// show() of a loaded ad uses the load up, reporting opened, reward earned and then closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        Log.i(MobileAds.TAG, "rewarded load " + adUnitId);
        // Every load succeeds on the next looper turn, unlike AdMob, where loads can fail.
        main.post(() -> {
            loaded = true;
            Log.i(MobileAds.TAG, "rewarded loaded " + adUnitId);
            callback.onRewardedAdLoaded();
        });
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            Log.w(MobileAds.TAG, "rewarded not loaded " + adUnitId);
            return;
        }
        loaded = false;
        Log.i(MobileAds.TAG, "rewarded shown " + adUnitId);
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem() {
        });
        main.post(() -> {
            Log.i(MobileAds.TAG, "rewarded closed " + adUnitId);
            callback.onRewardedAdClosed();
        });
    }
}
