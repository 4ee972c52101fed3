// Stand-in for the Facebook Audience Network SDK (not served here): it never fills, so no ad is loaded and no listener is called.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
    }

    public String getAdBodyText() {
        return null;
    }

    /**
     * Nothing is registered, unlike the SDK, which makes clickableViews respond as clicks on the
     * ad.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }
}
