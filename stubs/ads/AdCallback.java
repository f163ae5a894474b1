/*
 * Stand-in for the second ad SDK (ads), which is not rebuilt here: the callbacks of an
 * interstitial, each doing nothing unless overridden.
 */
package ads;

public abstract class AdCallback {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
