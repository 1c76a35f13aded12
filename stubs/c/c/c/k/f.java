// Stand-in for the Realtime Database's reference (DatabaseReference), base class; every reference made is a DatabaseReference.
package c.c.c.k;

import c.c.c.k.u.Store;
import c.c.c.k.u.x0.j;

import com.google.firebase.database.DatabaseReference;

import java.util.Map;

public class f extends com.google.firebase.database.Query {
    protected f(Store store, String path) {
        super(store, path, new j(), false);
    }

    /** The reference at a path below this one. */
    public f a(String path) {
        return new DatabaseReference(a, Store.join(b, path));
    }

    /** A child with a new key, unique and later in key order than every key pushed before; nothing is written. */
    public f c() {
        return a(a.pushKey());
    }

    /** The last segment of the path, null for the root. */
    public String b() {
        return b.isEmpty() ? null : b.substring(b.lastIndexOf('/') + 1);
    }

    /** Writes each value at its path below this reference (null deletes), all before any listener is told. */
    public void a(Map<String, ?> values) {
        a.update(b, values);
    }
}
