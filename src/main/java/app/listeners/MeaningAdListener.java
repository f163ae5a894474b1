/*
 * Callback for the meaning screen's interstitialAdHelper. Closing the ad or a failed load both
 * null the helper field, so the activity no longer holds it. The failure logs its error code,
 * leaving the app is only logged, and the open and load events do nothing.
 */
package app.listeners;

import android.util.Log;

import ads.AdCallback;
import rich.namemeaning.app.AppContent.Activity.DisplayMeaningActivity;

public class MeaningAdListener extends AdCallback {

    public final DisplayMeaningActivity activity;

    @Override
    public void onAdClosed() {
        activity.interstitialAdHelper = null;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.interstitialAdHelper = null;
        Log.i("dsityadmobintr", "onAdFailedToLoad: " + errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        Log.i("dsityadmobintr", "onAdLeftApplication: ");
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {

    }

    public MeaningAdListener(DisplayMeaningActivity activity) {
        this.activity = activity;
    }
}
