// Stand-in for the Realtime Database's snapshot (DataSnapshot): every snapshot the database hands out is one.
package com.google.firebase.database;

import c.c.c.k.b_2;

public class DataSnapshot extends b_2 {
    public DataSnapshot(String key, Object value) {
        super(key, value);
    }
}
