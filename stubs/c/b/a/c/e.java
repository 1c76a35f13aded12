// Stand-in for FirebaseUI's recycler adapter options under their short name (c.b.a.c.e); the full
// name, com.firebase.ui.database.FirebaseRecyclerOptions, extends it.
package c.b.a.c;

/** What an adapter shows: its snapshot array. */
public class e<T> {
    public final d_2<T> a;

    /** The two other arguments are null in every caller and are not kept. */
    public e(d_2<T> snapshots, Object unused1, Object unused2) {
        a = snapshots;
    }
}
