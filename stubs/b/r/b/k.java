/* Stand-in for the RecyclerView library's default item animator under its shrunk name. */
package b.r.b;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class k extends DefaultItemAnimator {
}
