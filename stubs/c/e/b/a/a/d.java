/*
 * Stand-in for the ad service's ad request, made by its builder d.a_2; field a is the request
 * that an interstitial loads.
 */
package c.e.b.a.a;

public final class d {
    public final d a = this;

    public static final class a_2 {
        public d a() {
            return new d();
        }
    }
}
