// Stand-in for the Realtime Database's priority index (PriorityIndex).
package c.c.c.k.w;

public final class p {
    public static final p c_4 = new p();

    private p() {
    }
}
