// Stand-in for the Facebook Audience Network SDK (not served here): it never fills, so no ad is loaded and no listener is called.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    /**
     * The nativeAd and expandable arguments are ignored; the SDK's view shows that ad's AdChoices
     * icon.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
