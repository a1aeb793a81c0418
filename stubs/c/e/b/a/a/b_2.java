/*
 * Stand-in for the ad service's interstitial listener: a() when the ad is closed, d() when one
 * has loaded. With no ad service, neither is ever called.
 */
package c.e.b.a.a;

public abstract class b_2 {
    public void a() {
    }

    public void d() {
    }
}
