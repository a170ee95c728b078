/*
 * Neither call reads its argument, and the private constructor blocks instances.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK, which no registry here serves: an ad service that is not
 * rebuilt. It takes the calls the app makes and shows nothing.
 */
public final class StartAppAd {
    private StartAppAd() {
    }

    public static void showAd(Context context) {
    }

    public static void disableSplash() {
    }
}
