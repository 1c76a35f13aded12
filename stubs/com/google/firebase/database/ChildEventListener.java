// Stand-in for the Realtime Database's child listener (ChildEventListener); the database calls these.
package com.google.firebase.database;

public interface ChildEventListener {
    /** A child was added; previousChildName is the key before it, or null for the first. */
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    /** A child's value changed. */
    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    /** A child moved in the order. */
    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    /** A child was removed. */
    void onChildRemoved(DataSnapshot snapshot);

    /** The listening was cancelled. */
    void onCancelled(DatabaseError error);
}
