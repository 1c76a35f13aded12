// Stand-in for the Realtime Database (FirebaseDatabase), base class: one in-memory store for the process.
package c.c.c.k;

import c.c.c.k.u.Store;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class i {
    private final Store store = new Store();

    protected i() {
    }

    public static i c() {
        return FirebaseDatabase.getInstance();
    }

    /** The root reference. */
    public f b() {
        return a("");
    }

    public f a(String path) {
        return new DatabaseReference(store, Store.join("", path));
    }
}
