// Stand-in for the Realtime Database's string node (StringNode).
package com.google.firebase.database.snapshot;

public final class StringNode implements Node {
    private final String value;

    public StringNode(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
