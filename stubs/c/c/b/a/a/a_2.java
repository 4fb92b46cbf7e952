/* Stand-in for the ad SDK (outside code no registry here serves): no ad is ever loaded or shown. */
package c.c.b.a.a;

/** A show error. */
public class a_2 {
}
