// Stand-in for the Facebook Audience Network SDK (not served here): it never fills, so no ad is loaded and no listener is called.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    /**
     * The placementId and adSize arguments are dropped; the SDK's banner uses them to request and
     * size its ad.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
