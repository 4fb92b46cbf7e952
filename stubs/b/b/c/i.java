/* Stand-in for the AndroidX app-compat activity base class: CutCutActivity uses only Activity API. */
package b.b.c;

import android.app.Activity;

public class i extends Activity {
}
