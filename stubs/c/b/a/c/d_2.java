// Stand-in for FirebaseUI's snapshot array under its short name (c.b.a.c.d); the full name,
// com.firebase.ui.database.FirebaseArray, extends it.
package c.b.a.c;

import com.firebase.ui.common.ChangeEventType;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a query's child snapshots in the query's order while started, and tells its adapter each
 * change with the new index and, for a move, the old one (-1 otherwise).
 */
public class d_2<T> {
    private final c.c.c.k.n query;
    private final b_2<T> parser;
    private final List<c.c.c.k.b_2> snapshots = new ArrayList<>();
    /** The adapter told of changes; null while stopped. */
    private FirebaseRecyclerAdapter<T, ?> adapter;

    /** Places each child after the one named as its previous sibling (first when none). */
    private final c.c.c.k.a_2 childListener = new c.c.c.k.a_2() {
        @Override
        public void b(c.c.c.k.b_2 snapshot, String previousChildName) {
            int index = indexAfter(previousChildName);
            snapshots.add(index, snapshot);
            tell(ChangeEventType.ADDED, snapshot, index, -1);
        }

        @Override
        public void a(c.c.c.k.b_2 snapshot, String previousChildName) {
            int index = indexOf(snapshot.getKey());
            snapshots.set(index, snapshot);
            tell(ChangeEventType.CHANGED, snapshot, index, -1);
        }

        @Override
        public void c(c.c.c.k.b_2 snapshot, String previousChildName) {
            int oldIndex = indexOf(snapshot.getKey());
            snapshots.remove(oldIndex);
            int index = indexAfter(previousChildName);
            snapshots.add(index, snapshot);
            tell(ChangeEventType.MOVED, snapshot, index, oldIndex);
        }

        @Override
        public void a(c.c.c.k.b_2 snapshot) {
            int index = indexOf(snapshot.getKey());
            snapshots.remove(index);
            tell(ChangeEventType.REMOVED, snapshot, index, -1);
        }

        @Override
        public void a(c.c.c.k.c_2 error) {
            // The adapters here have no error handling; the rows already shown stay.
        }
    };

    public d_2(c.c.c.k.n query, b_2<T> parser) {
        this.query = query;
        this.parser = parser;
    }

    /** Starts listening, reporting to the adapter; the children already there arrive as added. */
    public void a(FirebaseRecyclerAdapter<T, ?> listener) {
        if (adapter != null) {
            return;
        }
        adapter = listener;
        query.a(new c.c.c.k.u.b_2(query.a, childListener, query.a()));
    }

    /** Stops listening and forgets the snapshots; a later start reads them again. */
    public void b() {
        if (adapter == null) {
            return;
        }
        adapter = null;
        query.a(childListener);
        snapshots.clear();
    }

    public int size() {
        return snapshots.size();
    }

    /** The model at the index. */
    public T a(int index) {
        return parser.a(snapshots.get(index));
    }

    private int indexOf(String key) {
        for (int i = 0; i < snapshots.size(); i++) {
            if (snapshots.get(i).getKey().equals(key)) {
                return i;
            }
        }
        throw new IllegalArgumentException("Key not found: " + key);
    }

    private int indexAfter(String previousChildName) {
        return previousChildName == null ? 0 : indexOf(previousChildName) + 1;
    }

    private void tell(ChangeEventType type, c.c.c.k.b_2 snapshot, int newIndex, int oldIndex) {
        if (adapter != null) {
            adapter.onChildChanged(type, (DataSnapshot) snapshot, newIndex, oldIndex);
        }
    }
}
