// Stand-in for AdMob's ad request: the stand-in network needs nothing from it.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
