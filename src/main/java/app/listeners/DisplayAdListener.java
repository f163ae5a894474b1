/*
 * Interstitial ad callbacks for the meaning screen. They share the activity's interstitialAd and
 * progressDialog with DismissProgressRunnable. A load shows the ad only if the reference is still
 * set and the ad reports loaded, closing the dialog first. An error clears the reference and
 * closes the dialog, so a failed ad does not leave it open, and a dismissal clears the reference.
 */
package app.listeners;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import rich.namemeaning.app.AppContent.Activity.DisplayMeaningActivity;

public class DisplayAdListener implements InterstitialAdListener {

    public final DisplayMeaningActivity activity;

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Show the interstitial as soon as it has loaded.
        if (activity.interstitialAd != null && activity.interstitialAd.isAdLoaded()) {
            activity.progressDialog.dismiss();
            activity.interstitialAd.show();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.i("dev", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
        // With the reference null, a later load callback or dismiss task treats the ad as gone.
        activity.interstitialAd = null;
        activity.progressDialog.dismiss();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.interstitialAd = null;
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    public DisplayAdListener(DisplayMeaningActivity activity) {
        this.activity = activity;
    }
}
