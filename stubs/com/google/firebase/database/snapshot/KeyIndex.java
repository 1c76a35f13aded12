// Stand-in for the Realtime Database's key index (KeyIndex).
package com.google.firebase.database.snapshot;

public final class KeyIndex extends Index {
    private static final KeyIndex INSTANCE = new KeyIndex();

    private KeyIndex() {
    }

    public static KeyIndex getInstance() {
        return INSTANCE;
    }
}
