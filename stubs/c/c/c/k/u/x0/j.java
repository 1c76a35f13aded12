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
    private n startValue;
    private b_2 startName;
    private n endValue;
    private b_2 endName;

    /** A copy. */
    public j a() {
        j copy = new j();
        copy.g_3 = g_3;
        copy.limit = limit;
        copy.startValue = startValue;
        copy.startName = startName;
        copy.endValue = endValue;
        copy.endName = endName;
        return copy;
    }

    public boolean i() {
        return startValue != null;
    }

    public boolean g() {
        return endValue != null;
    }

    public n e() {
        return startValue;
    }

    public n c() {
        return endValue;
    }

    public b_2 d() {
        return startName;
    }

    public b_2 b() {
        return endName;
    }
}
