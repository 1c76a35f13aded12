// Stand-in for the Realtime Database's query parameters (QueryParams): the index, bounds and limit.
package com.google.firebase.database.core.view;

import com.google.firebase.database.snapshot.ChildKey;
import com.google.firebase.database.snapshot.Index;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.PriorityIndex;

public final class QueryParams {
    /**
     * The index, priority (the default) or key. The repo orders children by key under both: nothing here
     * has a priority, and children without one are ordered by key.
     */
    public Index index = PriorityIndex.getInstance();
    /** How many of the last children the query sees, 0 for all. */
    public int limit;

    public QueryParams copy() {
        QueryParams copy = new QueryParams();
        copy.index = index;
        copy.limit = limit;
        return copy;
    }

    /** Whether a start bound is set: the app sets no bounds (no startAt, endAt or equalTo), so never. */
    public boolean hasStart() {
        return false;
    }

    /** Whether an end bound is set: never, as for the start. */
    public boolean hasEnd() {
        return false;
    }

    /** The start value: none. */
    public Node getIndexStartValue() {
        return null;
    }

    /** The end value: none. */
    public Node getIndexEndValue() {
        return null;
    }

    /** The start name: none. */
    public ChildKey getIndexStartName() {
        return null;
    }

    /** The end name: none. */
    public ChildKey getIndexEndName() {
        return null;
    }
}
