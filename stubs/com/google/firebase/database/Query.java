// Stand-in for the Realtime Database's query (Query): child listeners, a limit and one-time reads.
package com.google.firebase.database;

import c.c.c.k.n;
import c.c.c.k.u.Store;
import c.c.c.k.u.x0.j;

import com.google.firebase.database.core.ChildEventRegistration;

public class Query extends n {
    public Query(Store store, String path, j params, boolean ordered) {
        super(store, path, params, ordered);
    }

    /** A query that sees only the last children, limit of them in key order. */
    public Query limitToLast(int limit) {
        j params = c_4.a();
        params.limit = limit;
        return new Query(a, b, params, d);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        a(new ChildEventRegistration(a, listener, a()));
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        a((c.c.c.k.a_2) listener);
    }

    /** Tells the listener the current value once, before returning. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(a.read(a()));
    }
}
