/* Stand-in for the ad SDK (outside code no registry here serves): no ad is ever loaded or shown. */
package c.c.b.a.a;

import android.content.Context;

/** A banner size. */
public class g_2 {
    public final int widthDp;

    public g_2(int widthDp) {
        this.widthDp = widthDp;
    }

    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp);
    }
}
