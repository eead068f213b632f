// Stand-in for the interstitial ad SDK, which exists nowhere to be had: every load succeeds on the
// main thread, and show() reports the ad shown, then dismissed, with nothing on screen.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adsdk.AdLoadRequest;
import adsdk.AdScreenCallback;

public class InterstitialAdHandle {

    private AdScreenCallback screenCallback;

    public static void load(Context context, String adUnitId, AdLoadRequest request,
                            final InterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(new InterstitialAdHandle());
            }
        });
    }

    public void setScreenCallback(AdScreenCallback screenCallback) {
        this.screenCallback = screenCallback;
    }

    public void show(Activity activity) {
        screenCallback.onAdShown();
        screenCallback.onAdDismissed();
    }
}
