// Stand-in for FirebaseUI's ClassSnapshotParser: the full name of c.b.a.c.b_2.
package com.firebase.ui.database;

public class ClassSnapshotParser<T> extends c.b.a.c.b_2<T> {
    public ClassSnapshotParser(Class<T> modelClass) {
        super(modelClass);
    }
}
