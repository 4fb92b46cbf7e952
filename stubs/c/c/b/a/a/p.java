/* Stand-in for the ad SDK (outside code no registry here serves): no ad is ever loaded or shown. */
package c.c.b.a.a;

import java.util.List;

/** Request configuration. */
public class p {
    public p(int childDirected, int underAge, String maxRating, List<String> testDeviceIds) {
    }
}
