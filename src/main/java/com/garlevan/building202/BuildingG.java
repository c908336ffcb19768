/*
 * Shows ads from Google Mobile Ads and Unity Ads for one activity. The constructor runs initAds on
 * the UI thread, which creates and loads an interstitial, starts loading a rewarded ad,
 * initialises Unity and registers its listener. Two flags record whether each Google ad has
 * loaded; the ad callbacks set and clear them. showAd picks a rewarded or a plain path at random,
 * uses a ready Unity placement first, and otherwise falls back to popA or vidA. Those two show a
 * loading dialog, display the Google ad 1.2 s later, then dismiss the dialog, and each Google ad
 * is reloaded after it closes.
 */
package com.garlevan.building202;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class BuildingG {
    /**
     * Created once in initAds and reused for the helper's whole life; it is reloaded after each
     * close and whenever popA finds it not loaded.
     */
    private InterstitialAd popup = null;
    private Activity mAct;

    private RewardedAd videoAd;
    /**
     * Set true only by a load callback and cleared by open, close, show failure or load failure;
     * vidA and popA read these flags to choose between the Google ad and the Unity fallback.
     */
    private boolean isVideoLoaded = false;
    private boolean isInterLoaded = false;
    // Unity keeps its listeners for the whole app, so a new helper takes out the previous one's
    // listener, and with it the old activity, before adding its own.
    private static IUnityAdsListener unityListener;
    public BuildingG(Activity act) {
        try {
            mAct = act;
            initAds();
        } catch (Exception e){
        }
    }

    /**
     * Must run once, from the constructor. A second run would reuse the existing interstitial and
     * replace the Unity listener.
     */
    private void initAds(){mAct.runOnUiThread(new Runnable() {
        @Override
        public void run() {
            try {
                MobileAds.initialize(mAct);
                // The null check keeps a single interstitial with a single listener even if this
                // runnable runs again.
                if (popup == null) {
                    popup = new InterstitialAd(mAct);
                    popup.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
                    popup.setAdListener(new AdListener() {

                        public void onAdClosed() {
                            isInterLoaded = false;
                            // Reloading right after close lets a later popA see isInterLoaded
                            // become true once onAdLoaded fires; hideDia here closes the dialog
                            // early instead of waiting for popA's 5 s timer.
                            popup.loadAd(new AdRequest.Builder().build());
                            hideDia();
                        }

                        public void onAdFailedToLoad(int error) {
                            isInterLoaded = false;
                        }

                        public void onAdLeftApplication() {
                            isInterLoaded = false;
                        }

                        // Clearing the flag on open sends any popA call made while the ad is
                        // showing to the fallback branch instead of showing the same ad again.
                        public void onAdOpened() {
                            isInterLoaded = false;
                        }

                        public void onAdLoaded() {
                            isInterLoaded = true;
                        }
                    });
                }
                popup.loadAd(new AdRequest.Builder().build());
                // The returned ad loads asynchronously; isVideoLoaded becomes true only when its
                // load callback fires.
                videoAd = createAndLoadRewardedAd("ca-app-pub-0000000000000000/2222222222");

                UnityAds.initialize(mAct, "UNITY_GAME_ID", false);
                UnityAds.removeListener(unityListener);
                unityListener = new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsReady(String s) {

                    }

                    @Override
                    public void onUnityAdsStart(String s) {

                    }

                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

                    }
                };
                UnityAds.addListener(unityListener);
            } catch (Exception e) {
            }
        }
    });}

    public void showAd(){
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each call has an even chance of either path: true tries Unity's
                    // "rewardedVideo" placement and then vidA, false tries Unity's "video"
                    // placement and then popA.
                    boolean isAdsReward = new Random().nextBoolean();
                    if(isAdsReward){
                        if(UnityAds.isReady("rewardedVideo")){
                            UnityAds.show(mAct, "rewardedVideo");
                        } else {
                            vidA();
                        }
                    } else{
                        if(UnityAds.isReady("video")){
                            UnityAds.show(mAct, "video");
                        } else {
                            popA();
                        }
                    }
                } catch (Exception e) {
                }
            }

        });
    }

    private void popA() {
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The loading dialog goes up first; the 1200 ms delay lets it appear before
                    // the interstitial covers the screen.
                    if(isInterLoaded){
                        showDia();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                popup.show();
                            }
                        }, 1200);
                        // The 5000 ms timer dismisses the dialog even if onAdClosed never fires.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                hideDia();
                            }
                        }, 5000);
                    } else{
                        // With no interstitial ready, a ready Unity "video" is shown instead, and
                        // a new interstitial is requested so a later call can find one loaded.
                        if(UnityAds.isReady("video")){
                            UnityAds.show(mAct, "video");
                        }
                        popup.loadAd(new AdRequest.Builder().build());
                    }
                } catch (Exception e){}
            }
        });
    }

    private void vidA() {
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isVideoLoaded){
                        showDia();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // The callback is built at show time. Every event clears the flag,
                                // but only close reloads the ad; after a failed show, videoAd
                                // stays until a later vidA's fallback branch replaces it.
                                RewardedAdCallback adCallback = new RewardedAdCallback() {

                                    public void onRewardedAdOpened() {
                                        isVideoLoaded = false;
                                    }

                                    public void onRewardedAdClosed() {
                                        isVideoLoaded = false;
                                        videoAd = createAndLoadRewardedAd("ca-app-pub-0000000000000000/2222222222");
                                        hideDia();
                                    }

                                    public void onUserEarnedReward(RewardItem reward) {
                                        isVideoLoaded = false;
                                    }

                                    public void onRewardedAdFailedToShow(int errorCode) {
                                        isVideoLoaded = false;
                                    }
                                };
                                videoAd.show(mAct, adCallback);
                            }
                        }, 1200);
                        // This timer is a second away from the one in popA, 6000 ms instead of
                        // 5000, and it also dismisses the dialog if the close callback never
                        // arrives.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                hideDia();
                            }
                        }, 6000);
                    } else{
                        if(UnityAds.isReady("video")){
                            UnityAds.show(mAct, "video");
                        }
                        // This replaces videoAd with a fresh load; the earlier object is no longer
                        // referenced here.
                        videoAd = createAndLoadRewardedAd("ca-app-pub-0000000000000000/2222222222");
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Returns at once with the ad still loading. Its callback writes the shared isVideoLoaded
     * flag, so any ad this method creates can change it.
     */
    public RewardedAd createAndLoadRewardedAd(String idReward) {
        RewardedAd rewardedAd = new RewardedAd(mAct, idReward);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {

            @Override
            public void onRewardedAdLoaded() {
                isVideoLoaded = true;
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                isVideoLoaded = false;
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }

    /**
     * Holds the most recently shown dialog. hideDia dismisses whatever dialog this field holds 400
     * ms after it is called.
     */
    DialogLoading diLoading;
    private void showDia(){
        try{
            mAct.runOnUiThread(  new Runnable() {
                public void run() {
                    diLoading = new DialogLoading(mAct);
                    // A transparent window background leaves only the spinner and text visible
                    // over the activity.
                    diLoading.getWindow().setBackgroundDrawableResource( android.R.color.transparent);
                    // The back key cannot close it; only hideDia does.
                    diLoading.setCancelable(false);
                    diLoading.show();
                }
            });
        } catch (Exception e){
        }
    }

    private void hideDia(){
        try{
            mAct.runOnUiThread( new Runnable() {
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            diLoading.dismiss();
                        }
                    }, 400);
                }
            });
        } catch (Exception e){
        }
    }


}
