// Stand-in for the Realtime Database's query spec (QuerySpec): what a query reads, its path and parameters.
package com.google.firebase.database.core.view;

import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class QuerySpec {
    public final String path;
    public final QueryParams params;

    public QuerySpec(String path, QueryParams params) {
        this.path = path;
        this.params = params;
    }

    /** The children of the node that the query sees, in key order: the last ones only under a limit. */
    @SuppressWarnings("unchecked")
    public SortedMap<String, Object> window(Object node) {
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
