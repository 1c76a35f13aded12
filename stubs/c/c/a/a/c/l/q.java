// Stand-in for the Firebase SDK's small checking helpers: equality, the valid-priority check and a list of items.
package c.c.a.a.c.l;

import c.c.c.k.w.n;
import c.c.c.k.w.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class q {
    private q() {}

    public static boolean b(Object x, Object y) {
        return Objects.equals(x, y);
    }

    /** A priority is valid when there is none or when it is a string, the only kind of node here. */
    public static boolean a(n node) {
        return node == null || node instanceof r;
    }

    /** A mutable list of the items. */
    @SafeVarargs
    public static <T> List<T> d(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
