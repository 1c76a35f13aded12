// Stand-in for the Realtime Database's query (Query): a path in the repo and its parameters, child
// listeners, a limit and one-time reads.
package com.google.firebase.database;

import com.google.firebase.database.core.ChildEventRegistration;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.view.QueryParams;
import com.google.firebase.database.core.view.QuerySpec;

public class Query {
    public final Repo repo;
    /** The path, segments joined by "/", "" for the root. */
    public final String path;
    public final QueryParams params;
    /** Whether an order was set already. */
    public final boolean orderByCalled;

    public Query(Repo repo, String path, QueryParams params, boolean orderByCalled) {
        this.repo = repo;
        this.path = path;
        this.params = params;
        this.orderByCalled = orderByCalled;
    }

    /** The query's spec: its path and a copy of its parameters. */
    public QuerySpec getSpec() {
        return new QuerySpec(path, params.copy());
    }

    /** Adds a child registration; the children already there are reported to it as added. */
    private void addEventRegistration(ChildEventRegistration registration) {
        registration.repo.listen(registration);
    }

    /** A query that sees only the last children, limit of them in key order. */
    public Query limitToLast(int limit) {
        QueryParams limited = params.copy();
        limited.limit = limit;
        return new Query(repo, path, limited, orderByCalled);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        addEventRegistration(new ChildEventRegistration(repo, listener, getSpec()));
        return listener;
    }

    /** Removes every registration of the listener on this path. */
    public void removeEventListener(ChildEventListener listener) {
        repo.unlisten(path, listener);
    }

    /** Tells the listener the current value once, before returning. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(repo.read(getSpec()));
    }
}
