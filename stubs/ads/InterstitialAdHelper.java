/*
 * Stand-in for the second ad SDK (ads), which is not rebuilt here. No ad service is reached:
 * every load answers "no fill" on the main thread to the listener set by then, and nothing is
 * ever loaded or shown.
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAdHelper {

    public static final int ERROR_CODE_NO_FILL = 3;

    public final Delegate delegate = new Delegate();
    public String adUnitId;
    public AdCallback listener;

    public InterstitialAdHelper(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdCallback listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** The interstitial that the helper wraps. */
    public class Delegate {

        public void loadAd(Object request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                    }
                }
            });
        }

        public void show() {
        }
    }
}
