// Stand-in for the Realtime Database's priority index (PriorityIndex).
package com.google.firebase.database.snapshot;

public final class PriorityIndex extends Index {
    private static final PriorityIndex INSTANCE = new PriorityIndex();

    private PriorityIndex() {
    }

    public static PriorityIndex getInstance() {
        return INSTANCE;
    }
}
