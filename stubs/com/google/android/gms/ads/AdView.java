/*
 * Stand-in for the ad service's banner view. The ad service is not rebuilt here: the view only
 * keeps its size and unit id, and a request never loads an ad, so it stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Extends View rather than the library's ViewGroup, and it never shows an ad.
 */
public class AdView extends View {
    public AdSize adSize;
    public String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads the request: with no ad service, nothing arrives. */
    public void loadAd(AdRequest request) {
    }
}
