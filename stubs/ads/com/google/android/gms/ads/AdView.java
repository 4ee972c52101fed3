// Stand-in for the Google Mobile Ads SDK (not served here): it never fills, so no ad is loaded and no listener is called.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * This never checks that a size and unit id were set, unlike the SDK, which throws then.
     */
    public void loadAd(AdRequest request) {
    }
}
