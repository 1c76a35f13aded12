// Stand-in for the Realtime Database's snapshot (DataSnapshot), base class: a key and an immutable value tree.
package c.c.c.k;

import c.c.c.k.u.Store;

public class b_2 {
    private final String key;
    private final Object value;

    protected b_2(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    /** The value as the class: a model is built with its no-arg constructor and its public fields filled by name. */
    public <T> T getValue(Class<T> type) {
        return Store.value(value, type);
    }
}
