// Stand-in for the Realtime Database's reference (DatabaseReference).
package com.google.firebase.database;

import c.c.c.k.f;
import c.c.c.k.u.Store;

import java.util.Map;

public class DatabaseReference extends f {
    public DatabaseReference(Store store, String path) {
        super(store, path);
    }

    public DatabaseReference child(String path) {
        return (DatabaseReference) a(path);
    }

    public DatabaseReference push() {
        return (DatabaseReference) c();
    }

    public String getKey() {
        return b();
    }

    public void updateChildren(Map<String, ?> values) {
        a(values);
    }
}
