/*
 * Stand-in for the ad service's banner size: k and m are the two banner sizes the screens use,
 * and a(Context) gives the slot's height in pixels.
 */
package c.e.b.a.a;

import android.content.Context;

public final class e {
    public static final e k = new e(50);
    public static final e m = new e(50);

    private final int heightDp;

    private e(int heightDp) {
        this.heightDp = heightDp;
    }

    public int a(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
