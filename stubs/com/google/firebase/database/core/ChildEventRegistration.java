// Stand-in for the Realtime Database's child event registration (ChildEventRegistration): a listener on a
// query's children.
package com.google.firebase.database.core;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.core.view.QuerySpec;

import java.util.Map;
import java.util.SortedMap;

public class ChildEventRegistration {
    public final Repo repo;
    public final ChildEventListener listener;
    public final QuerySpec spec;

    public ChildEventRegistration(Repo repo, ChildEventListener listener, QuerySpec spec) {
        this.repo = repo;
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
                listener.onChildRemoved(new DataSnapshot(child.getKey(), child.getValue()));
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> child : now.entrySet()) {
            Object old = was.get(child.getKey());
            if (old == null) {
                listener.onChildAdded(new DataSnapshot(child.getKey(), child.getValue()), previous);
            } else if (!old.equals(child.getValue())) {
                listener.onChildChanged(new DataSnapshot(child.getKey(), child.getValue()), previous);
            }
            previous = child.getKey();
        }
    }
}
