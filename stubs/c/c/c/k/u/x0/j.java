// Stand-in for the Realtime Database's query parameters (QueryParams): the index, bounds and limit.
package c.c.c.k.u.x0;

import c.c.c.k.w.b_2;
import c.c.c.k.w.n;
import c.c.c.k.w.p;

public final class j {
    /**
     * The index, c.c.c.k.w.p.c_4 (priority, the default) or c.c.c.k.w.j.c_4 (key). The store orders children
     * by key under both: nothing here has a priority, and children without one are ordered by key.
     */
    public Object g_3 = p.c_4;
    /** How many of the last children the query sees, 0 for all. */
    public int limit;

    /** A copy. */
    public j a() {
        j copy = new j();
        copy.g_3 = g_3;
        copy.limit = limit;
        return copy;
    }

    /** Whether a start bound is set: the app sets no bounds (no startAt, endAt or equalTo), so never. */
    public boolean i() {
        return false;
    }

    /** Whether an end bound is set: never, as for the start. */
    public boolean g() {
        return false;
    }

    /** The start value: none. */
    public n e() {
        return null;
    }

    /** The end value: none. */
    public n c() {
        return null;
    }

    /** The start name: none. */
    public b_2 d() {
        return null;
    }

    /** The end name: none. */
    public b_2 b() {
        return null;
    }
}
