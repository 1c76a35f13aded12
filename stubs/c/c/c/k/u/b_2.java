// Stand-in for the Realtime Database's child event registration, base class: a listener on a query's children.
package c.c.c.k.u;

import c.c.c.k.a_2;

import com.google.firebase.database.DataSnapshot;

import java.util.Map;
import java.util.SortedMap;

public class b_2 {
    public final Store store;
    public final a_2 listener;
    public final Spec spec;

    public b_2(Store store, a_2 listener, Spec spec) {
        this.store = store;
        this.listener = listener;
        this.spec = spec;
    }

    /**
     * Tells the listener how the children it sees differ between two states of its node: removed ones
     * first, then added and changed ones in key order with the key before them. Children are ordered by
     * key, so none ever moves.
     */
    void changed(Object before, Object after) {
        SortedMap<String, Object> was = spec.window(before);
        SortedMap<String, Object> now = spec.window(after);
        for (Map.Entry<String, Object> child : was.entrySet()) {
            if (!now.containsKey(child.getKey())) {
                listener.a(new DataSnapshot(child.getKey(), child.getValue()));
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> child : now.entrySet()) {
            Object old = was.get(child.getKey());
            if (old == null) {
                listener.b(new DataSnapshot(child.getKey(), child.getValue()), previous);
            } else if (!old.equals(child.getValue())) {
                listener.a(new DataSnapshot(child.getKey(), child.getValue()), previous);
            }
            previous = child.getKey();
        }
    }
}
