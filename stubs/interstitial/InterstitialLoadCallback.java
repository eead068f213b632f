// Stand-in for the interstitial ad SDK's load callback.
package interstitial;

import adsdk.AdLoadError;

public interface InterstitialLoadCallback {

    void onLoadFailed(AdLoadError loadAdError);

    void onLoaded(InterstitialAdHandle ad);
}
