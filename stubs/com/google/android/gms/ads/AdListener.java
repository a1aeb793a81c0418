/*
 * Stand-in for the ad service's ad listener: onAdClosed when the ad is closed, onAdLoaded when
 * one has loaded. With no ad service, neither is ever called.
 */
package com.google.android.gms.ads;

/**
 * Keeps only two of the library listener's no-op callbacks.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
