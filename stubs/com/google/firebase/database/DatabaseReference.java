// Stand-in for the Realtime Database's reference (DatabaseReference).
package com.google.firebase.database;

import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.view.QueryParams;

import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(Repo repo, String path) {
        super(repo, path, new QueryParams(), false);
    }

    /** The reference at a path below this one. */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(repo, Repo.join(path, pathString));
    }

    /** A child with a new key, unique and later in key order than every key pushed before; nothing is written. */
    public DatabaseReference push() {
        return child(repo.pushKey());
    }

    /** The last segment of the path, null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Writes each value at its path below this reference (null deletes), all before any listener is told. */
    public void updateChildren(Map<String, ?> values) {
        repo.update(path, values);
    }
}
