/* Stand-in for Google Mobile Ads, which no registry here serves: only what the app calls; nothing goes over the network. */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad: loadAd marks it loaded, show uses it up. */
public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
