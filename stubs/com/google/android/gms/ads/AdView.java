/* Stand-in for the ad SDK (outside code no registry here serves): no ad is ever loaded or shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import c.c.b.a.a.f_2;
import c.c.b.a.a.g_2;

/** A banner that stays empty. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String unitId) {
    }

    public void setAdSize(g_2 size) {
    }

    /** destroy */
    public void a() {
    }

    /** load */
    public void b(f_2 request) {
    }

    /** pause */
    public void c() {
    }

    /** resume */
    public void d() {
    }
}
