/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which is not rebuilt here:
 * only the members that the app calls. No ad service is reached.
 */
package com.facebook.ads;

/**
 * Declares nothing here; the SDK's Ad declares loadAd and destroy.
 */
public interface Ad {
}
