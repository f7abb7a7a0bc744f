package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' listener of one ad load. */
public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
