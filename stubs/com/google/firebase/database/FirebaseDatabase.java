// Stand-in for the Realtime Database (FirebaseDatabase): one in-memory database for the process.
package com.google.firebase.database;

import c.c.c.k.i;

public class FirebaseDatabase extends i {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return (DatabaseReference) b();
    }

    public DatabaseReference getReference(String path) {
        return (DatabaseReference) a(path);
    }
}
