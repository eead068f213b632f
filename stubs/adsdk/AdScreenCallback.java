// Stand-in for the interstitial ad SDK's full-screen callback.
package adsdk;

public interface AdScreenCallback {

    void onAdDismissed();

    void onAdFailedToShow(AdShowError adError);

    void onAdShown();
}
