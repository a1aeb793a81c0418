/*
 * Stand-in for the ad service's banner size: BANNER and SMART_BANNER are the two sizes the
 * screens use, and getHeightInPixels gives the slot's height.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Keeps only a height in dp. SMART_BANNER is fixed at 50 here, unlike the library, where its
 * height follows the screen.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    public static final AdSize SMART_BANNER = new AdSize(50);

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
