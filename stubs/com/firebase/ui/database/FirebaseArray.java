// Stand-in for FirebaseUI's FirebaseArray: the full name of c.b.a.c.d_2.
package com.firebase.ui.database;

import com.google.firebase.database.Query;

public class FirebaseArray<T> extends c.b.a.c.d_2<T> {
    public FirebaseArray(Query query, ClassSnapshotParser<T> parser) {
        super(query, parser);
    }
}
