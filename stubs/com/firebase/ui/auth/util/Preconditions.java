// Stand-in for FirebaseUI's argument checks (Preconditions).
package com.firebase.ui.auth.util;

public final class Preconditions {
    private Preconditions() {
    }

    /** The value, or a NullPointerException with the message formatted with the args. */
    public static <T> T checkNotNull(T value, String message, Object... args) {
        if (value == null) {
            throw new NullPointerException(String.format(message, args));
        }
        return value;
    }
}
