// Stand-in for the Realtime Database's child key (ChildKey), with the lowest and highest keys.
package com.google.firebase.database.snapshot;

public final class ChildKey {
    private static final ChildKey MIN_KEY = new ChildKey("[MIN_NAME]");
    private static final ChildKey MAX_KEY = new ChildKey("[MAX_NAME]");

    private final String key;

    private ChildKey(String key) {
        this.key = key;
    }

    /** The key before every key. */
    public static ChildKey getMinName() {
        return MIN_KEY;
    }

    /** The key after every key. */
    public static ChildKey getMaxName() {
        return MAX_KEY;
    }

    @Override
    public String toString() {
        return key;
    }
}
