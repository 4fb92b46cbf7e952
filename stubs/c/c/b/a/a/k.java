/* Stand-in for the ad SDK (outside code no registry here serves): no ad is ever loaded or shown. */
package c.c.b.a.a;

/** Full-screen callbacks: a() dismissed, b() failed to show, c() shown. */
public class k {
    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}
