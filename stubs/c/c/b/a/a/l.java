/* Stand-in for the ad SDK (outside code no registry here serves): no ad is ever loaded or shown. */
package c.c.b.a.a;

/** A load error; b is its message. */
public class l {
    public String b;

    public l(String message) {
        b = message;
    }
}
