// Stand-in for the ad SDK's banner size: an adaptive banner is 50 dp high, across its container.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    final int height;

    AdSize(int height) {
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(50);
    }
}
