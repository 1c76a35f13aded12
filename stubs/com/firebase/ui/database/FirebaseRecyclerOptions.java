// Stand-in for FirebaseUI's FirebaseRecyclerOptions: what an adapter shows, its snapshot array.
package com.firebase.ui.database;

import com.google.firebase.database.Query;

public class FirebaseRecyclerOptions<T> {
    final FirebaseArray<T> snapshots;

    /** The two other arguments are null in every caller and are not kept. */
    public FirebaseRecyclerOptions(FirebaseArray<T> snapshots, Object unused1, Object unused2) {
        this.snapshots = snapshots;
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
