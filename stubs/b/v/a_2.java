/* Stand-in for the ad SDK (outside code no registry here serves): no ad is ever loaded or shown. */
package b.v;

import android.content.Context;

import c.c.b.a.a.p;
import c.c.b.a.a.x.b_2;
import c.c.b.a.a.x.c_2;

/** The SDK facade: initialising reports completion at once. */
public class a_2 {
    public static void y(Context context, c_2 listener) {
        if (listener != null) {
            listener.a(new b_2());
        }
    }

    public static void P(p configuration) {
    }
}
