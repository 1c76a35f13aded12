// Stand-in for the Realtime Database's query (Query), base class: a path in the store and its parameters.
package c.c.c.k;

import c.c.c.k.u.Spec;
import c.c.c.k.u.Store;
import c.c.c.k.u.x0.j;

public class n {
    /** The store. */
    public final Store a;
    /** The path, segments joined by "/", "" for the root. */
    public final String b;
    /** The parameters. */
    public final j c_4;
    /** Whether an order was set already. */
    public final boolean d;

    public n(Store store, String path, j params, boolean ordered) {
        a = store;
        b = path;
        c_4 = params;
        d = ordered;
    }

    /** The query's spec: its path and a copy of its parameters. */
    public Spec a() {
        return new Spec(b, c_4.a());
    }

    /** Adds a child registration; the children already there are reported to it as added. */
    public void a(c.c.c.k.u.b_2 registration) {
        registration.store.listen(registration);
    }

    /** Removes every registration of the listener on this path. */
    public void a(a_2 listener) {
        a.unlisten(b, listener);
    }
}
