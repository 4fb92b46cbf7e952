/* Stand-in for the ad SDK (outside code no registry here serves): no ad is ever loaded or shown. */
package c.c.b.a.a;

/** An ad request, made by its builder. */
public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
        public a_2() {
        }
    }
}
