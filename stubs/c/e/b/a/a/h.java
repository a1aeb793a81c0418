/*
 * Stand-in for the ad service's interstitial ad. The ad service is not rebuilt here: a request
 * never loads an ad, so b() stays false, c() shows nothing and the listener is never called.
 */
package c.e.b.a.a;

import android.content.Context;

public final class h {
    public final a_2 a = new a_2();
    public String adUnitId;
    public b_2 listener;

    public h(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public static final class a_2 {
        /** Loads the request: with no ad service, nothing arrives. */
        public void a(d request) {
        }

        public boolean b() {
            return false;
        }

        public void c() {
        }
    }
}
