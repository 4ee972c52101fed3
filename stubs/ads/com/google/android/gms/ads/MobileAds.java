// Stand-in for the Google Mobile Ads SDK (not served here): it never fills, so no ad is loaded and no listener is called.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Nothing is started, unlike the SDK's initialize.
     */
    public static void initialize(Context context, String appId) {
    }
}
