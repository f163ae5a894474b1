/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not rebuilt here.
 * No ad service is reached: every load answers "no fill" on the main thread, and nothing is ever
 * loaded or shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    public final String placementId;
    public InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always answers no fill after one main-looper post, unlike the SDK, which requests an ad over
     * the network.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    /** Releases the ad: its listener hears nothing more, not even a load still under way. */
    public void destroy() {
        listener = null;
    }
}
