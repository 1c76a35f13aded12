// Stand-in for the Realtime Database (FirebaseDatabase): one in-memory repo for the process.
package com.google.firebase.database;

import com.google.firebase.database.core.Repo;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Repo repo = new Repo();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The root reference. */
    public DatabaseReference getReference() {
        return getReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(repo, Repo.join("", path));
    }
}
