// Stand-in for FirebaseUI's FirebaseRecyclerOptions: the full name of c.b.a.c.e.
package com.firebase.ui.database;

import com.google.firebase.database.Query;

public class FirebaseRecyclerOptions<T> extends c.b.a.c.e<T> {
    public FirebaseRecyclerOptions(c.b.a.c.d_2<T> snapshots, Object unused1, Object unused2) {
        super(snapshots, unused1, unused2);
    }

    public static class Builder<T> {
        private FirebaseArray<T> snapshots;

        /** Shows the query's children, each read as the model class. */
        public Builder<T> setQuery(Query query, Class<T> modelClass) {
            snapshots = new FirebaseArray<>(query, new ClassSnapshotParser<>(modelClass));
            return this;
        }

        public FirebaseRecyclerOptions<T> build() {
            return new FirebaseRecyclerOptions<>(snapshots, null, null);
        }
    }
}
