/* Stand-in for the ad SDK (outside code no registry here serves): no ad is ever loaded or shown. */
package c.c.b.a.a.z;

import c.c.b.a.a.l;

/** Interstitial load callback: a() on failure, b() with the loaded ad. */
public abstract class b_2 {
    public void a(l error) {
    }

    public void b(Object ad) {
    }
}
