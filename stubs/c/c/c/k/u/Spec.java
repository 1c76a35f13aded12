// Part of the Realtime Database stand-in: what a query reads, its path and parameters (the SDK's QuerySpec).
package c.c.c.k.u;

import c.c.c.k.u.x0.j;

import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class Spec {
    public final String path;
    public final j params;

    public Spec(String path, j params) {
        this.path = path;
        this.params = params;
    }

    /** The children of the node that the query sees, in key order: the last ones only under a limit. */
    @SuppressWarnings("unchecked")
    SortedMap<String, Object> window(Object node) {
        if (!(node instanceof Map)) {
            return new TreeMap<>();
        }
        TreeMap<String, Object> children = (TreeMap<String, Object>) node;
        int limit = params.limit;
        if (limit <= 0 || children.size() <= limit) {
            return children;
        }
        Iterator<String> keys = children.descendingKeySet().iterator();
        String first = null;
        for (int k = 0; k < limit; k++) {
            first = keys.next();
        }
        return children.tailMap(first, true);
    }
}
