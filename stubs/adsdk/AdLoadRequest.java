// Stand-in for the interstitial ad SDK's load request: it carries nothing.
package adsdk;

public class AdLoadRequest {

    public static class Builder {
        public AdLoadRequest build() {
            return new AdLoadRequest();
        }
    }
}
