// Stand-in for the interstitial ad SDK's show error.
package adsdk;

public class AdShowError {
}
