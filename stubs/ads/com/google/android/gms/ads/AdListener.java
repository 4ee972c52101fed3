// Stand-in for the Google Mobile Ads SDK (not served here): it never fills, so no ad is loaded and no listener is called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
