package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (no ad network here): the ad events, each doing
 * nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
