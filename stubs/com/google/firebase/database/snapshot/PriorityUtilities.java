// Stand-in for the Realtime Database's priority checks (PriorityUtilities).
package com.google.firebase.database.snapshot;

public final class PriorityUtilities {
    private PriorityUtilities() {
    }

    /** A priority is valid when there is none or when it is a string, the only kind of node here. */
    public static boolean isValidPriority(Node priority) {
        return priority == null || priority instanceof StringNode;
    }
}
