/*
 * Posted task for the name-entry screen that closes a progress dialog still showing and nulls
 * interstitialAd, so EnterNameAdListener will not show a late ad.
 */
package app.listeners;

import rich.namemeaning.app.AppContent.Activity.EnterNameActivity;

public class EnterNameDismissRunnable implements Runnable {

    public final EnterNameActivity activity;

    @Override
    public void run() {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
            activity.interstitialAd = null;
        }
    }

    public EnterNameDismissRunnable(EnterNameActivity activity) {
        this.activity = activity;
    }
}
