/*
 * Posted task that closes the meaning screen's progress dialog if it is still up. It also nulls
 * interstitialAd, so a later onAdLoaded in DisplayAdListener finds it null and shows nothing.
 */
package app.listeners;

import rich.namemeaning.app.AppContent.Activity.DisplayMeaningActivity;

public class DismissProgressRunnable implements Runnable {

    public final DisplayMeaningActivity activity;

    @Override
    public void run() {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            activity.interstitialAd = null;
        }
    }

    public DismissProgressRunnable(DisplayMeaningActivity activity) {
        this.activity = activity;
    }
}
