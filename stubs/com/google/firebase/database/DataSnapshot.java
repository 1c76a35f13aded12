// Stand-in for the Realtime Database's snapshot (DataSnapshot): a key and an immutable value tree.
package com.google.firebase.database;

import com.google.firebase.database.core.Repo;

public class DataSnapshot {
    private final String key;
    private final Object value;

    public DataSnapshot(String key, Object value) {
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
        return Repo.value(value, type);
    }
}
