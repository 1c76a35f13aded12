// Stand-in for the Realtime Database's child listener (ChildEventListener). Each short form the database calls
// hands on to the short form with the full types, which hands on to the full name, so a listener that
// implements any one of the three sets gets the events.
package com.google.firebase.database;

import c.c.c.k.a_2;
import c.c.c.k.b_2;
import c.c.c.k.c_2;

public interface ChildEventListener extends a_2 {
    @Override
    default void b(b_2 snapshot, String previousChildName) {
        b((DataSnapshot) snapshot, previousChildName);
    }

    @Override
    default void a(b_2 snapshot, String previousChildName) {
        a((DataSnapshot) snapshot, previousChildName);
    }

    @Override
    default void c(b_2 snapshot, String previousChildName) {
        c((DataSnapshot) snapshot, previousChildName);
    }

    @Override
    default void a(b_2 snapshot) {
        a((DataSnapshot) snapshot);
    }

    @Override
    default void a(c_2 error) {
        a((DatabaseError) error);
    }

    default void b(DataSnapshot snapshot, String previousChildName) {
        onChildAdded(snapshot, previousChildName);
    }

    default void a(DataSnapshot snapshot, String previousChildName) {
        onChildChanged(snapshot, previousChildName);
    }

    default void c(DataSnapshot snapshot, String previousChildName) {
        onChildMoved(snapshot, previousChildName);
    }

    default void a(DataSnapshot snapshot) {
        onChildRemoved(snapshot);
    }

    default void a(DatabaseError error) {
        onCancelled(error);
    }

    default void onChildAdded(DataSnapshot snapshot, String previousChildName) {
    }

    default void onChildChanged(DataSnapshot snapshot, String previousChildName) {
    }

    default void onChildMoved(DataSnapshot snapshot, String previousChildName) {
    }

    default void onChildRemoved(DataSnapshot snapshot) {
    }

    default void onCancelled(DatabaseError error) {
    }
}
