// Stand-in for FirebaseUI's class snapshot parser under its short name (c.b.a.c.b); the full name,
// com.firebase.ui.database.ClassSnapshotParser, extends it.
package c.b.a.c;

/** Turns a snapshot into a model of one class. */
public class b_2<T> {
    public final Class<T> a;

    public b_2(Class<T> modelClass) {
        a = modelClass;
    }

    /** The snapshot's value as a model. */
    public T a(c.c.c.k.b_2 snapshot) {
        return snapshot.getValue(a);
    }
}
