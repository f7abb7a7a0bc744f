package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' load error; the stand-in AdView never fails. */
public final class LoadAdError {
    private LoadAdError() {}
}
