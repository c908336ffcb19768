// Stand-in for the AdMob network's entry point: there is no ad server here, so it only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static final String TAG = "AdMob";

    public static void initialize(Context context) {
        Log.i(TAG, "initialized");
    }
}
