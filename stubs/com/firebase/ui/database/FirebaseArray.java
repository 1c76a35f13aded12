// Stand-in for FirebaseUI's snapshot array (FirebaseArray).
package com.firebase.ui.database;

import com.firebase.ui.common.ChangeEventType;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a query's child snapshots in the query's order while started, and tells its adapter each
 * change with the new index and, for a move, the old one (-1 otherwise).
 */
public class FirebaseArray<T> {
    private final Query query;
    private final ClassSnapshotParser<T> parser;
    private final List<DataSnapshot> snapshots = new ArrayList<>();
    /** The adapter told of changes; null while stopped. */
    private FirebaseRecyclerAdapter<T, ?> adapter;

    /** Places each child after the one named as its previous sibling (first when none). */
    private final ChildEventListener childListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
            int index = indexAfter(previousChildName);
            snapshots.add(index, snapshot);
            tell(ChangeEventType.ADDED, snapshot, index, -1);
        }

        @Override
        public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
            int index = indexOf(snapshot.getKey());
            snapshots.set(index, snapshot);
            tell(ChangeEventType.CHANGED, snapshot, index, -1);
        }

        @Override
        public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
            int oldIndex = indexOf(snapshot.getKey());
            snapshots.remove(oldIndex);
            int index = indexAfter(previousChildName);
            snapshots.add(index, snapshot);
            tell(ChangeEventType.MOVED, snapshot, index, oldIndex);
        }

        @Override
        public void onChildRemoved(DataSnapshot snapshot) {
            int index = indexOf(snapshot.getKey());
            snapshots.remove(index);
            tell(ChangeEventType.REMOVED, snapshot, index, -1);
        }

        @Override
        public void onCancelled(DatabaseError error) {
            // The adapters here have no error handling; the rows already shown stay.
        }
    };

    public FirebaseArray(Query query, ClassSnapshotParser<T> parser) {
        this.query = query;
        this.parser = parser;
    }

    /** Starts listening, reporting to the adapter; the children already there arrive as added. */
    public void addChangeEventListener(FirebaseRecyclerAdapter<T, ?> listener) {
        if (adapter != null) {
            return;
        }
        adapter = listener;
        query.addChildEventListener(childListener);
    }

    /** Stops listening and forgets the snapshots; a later start reads them again. */
    public void removeChangeEventListener() {
        if (adapter == null) {
            return;
        }
        adapter = null;
        query.removeEventListener(childListener);
        snapshots.clear();
    }

    public int size() {
        return snapshots.size();
    }

    /** The model at the index. */
    public T getObject(int index) {
        return parser.parseSnapshot(snapshots.get(index));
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

    private void tell(ChangeEventType type, DataSnapshot snapshot, int newIndex, int oldIndex) {
        if (adapter != null) {
            adapter.onChildChanged(type, snapshot, newIndex, oldIndex);
        }
    }
}
