// Stand-in for the Realtime Database's child listener (ChildEventListener), short names; the database calls these.
package c.c.c.k;

public interface a_2 {
    /** A child was added; previousChildName is the key before it, or null for the first. */
    void b(b_2 snapshot, String previousChildName);

    /** A child's value changed. */
    void a(b_2 snapshot, String previousChildName);

    /** A child moved in the order. */
    void c(b_2 snapshot, String previousChildName);

    /** A child was removed. */
    void a(b_2 snapshot);

    /** The listening was cancelled. */
    void a(c_2 error);
}
