/* Stand-in for an outside colour-picker dialog library: a small working picker built in code. */
package g.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A dialog in field a: a swatch and one bar each for alpha (when asked for), red, green and blue,
 * starting from the given colour. OK calls h.a(this, colour), Cancel h.b(this).
 */
public class a {

    public interface h {
        void a(a dialog, int color);

        void b(a dialog);
    }

    public final AlertDialog a;
    public final SeekBar[] bars = new SeekBar[4];
    private final View swatch;
    private int color;

    public a(Context context, int initialColor, boolean withAlpha, final h listener) {
        color = withAlpha ? initialColor : (initialColor | 0xff000000);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        swatch = new View(context);
        swatch.setBackgroundColor(color);
        box.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        int[] parts = {Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 4; i++) {
            SeekBar bar = new SeekBar(context);
            bar.setMax(255);
            bar.setProgress(parts[i]);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    color = Color.argb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress(), bars[3].getProgress());
                    swatch.setBackgroundColor(color);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            bars[i] = bar;
            if (i > 0 || withAlpha) {
                box.addView(bar);
            }
        }
        a = new AlertDialog.Builder(context)
                .setView(box)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.a(a.this, color);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.b(a.this);
                        }
                    }
                })
                .create();
    }
}
