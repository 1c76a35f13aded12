// Stand-in for FirebaseUI's ClassSnapshotParser: turns a snapshot into a model of one class.
package com.firebase.ui.database;

import com.google.firebase.database.DataSnapshot;

public class ClassSnapshotParser<T> {
    private final Class<T> modelClass;

    public ClassSnapshotParser(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    /** The snapshot's value as a model. */
    public T parseSnapshot(DataSnapshot snapshot) {
        return snapshot.getValue(modelClass);
    }
}
