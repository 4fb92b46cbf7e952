/* Stand-in for the ad SDK (outside code no registry here serves): no ad is ever loaded or shown. */
package c.c.b.a.a.x;

/** Told when initialising is complete. */
public interface c_2 {
    void a(b_2 status);
}
