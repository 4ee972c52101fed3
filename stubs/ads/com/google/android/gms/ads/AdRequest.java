// Stand-in for the Google Mobile Ads SDK (not served here): it never fills, so no ad is loaded and no listener is called.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * The deviceId is dropped; the SDK marks that device to get test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
