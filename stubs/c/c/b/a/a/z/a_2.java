/* Stand-in for the ad SDK (outside code no registry here serves): no ad is ever loaded or shown. */
package c.c.b.a.a.z;

import android.app.Activity;
import android.content.Context;

import c.c.b.a.a.f_2;
import c.c.b.a.a.k;
import c.c.b.a.a.l;

/** An interstitial ad. Every load reports failure, so none is ever shown. */
public class a_2 {
    public static void a(Context context, String unitId, f_2 request, b_2 callback) {
        callback.a(new l("No ad available: the ad service is a stand-in"));
    }

    public void b(k callback) {
    }

    public void d(Activity activity) {
    }
}
