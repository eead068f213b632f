// Stand-in for the interstitial ad SDK's load error.
package adsdk;

public class AdLoadError {

    private final String message;

    public AdLoadError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
