/*
 * Supplies a Firebase Realtime Database child-event listener whose five callbacks all have empty
 * bodies, so it can be registered on a reference without any reaction to adds, changes, moves,
 * removals or cancellation.
 */
package com.sollatro.mira;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

// Child listener that ignores every event.
public final class AnnonceListener implements ChildEventListener {
  /**
   * A cancellation, such as a refused read permission, is dropped here, so the code that registers
   * this listener gets no error signal.
   */
  @Override public void onCancelled(DatabaseError error) {}

  @Override public void onChildAdded(DataSnapshot snapshot, String previousChildName) {}

  @Override public void onChildMoved(DataSnapshot snapshot, String previousChildName) {}

  @Override public void onChildChanged(DataSnapshot snapshot, String previousChildName) {}

  @Override public void onChildRemoved(DataSnapshot snapshot) {
  }
}
