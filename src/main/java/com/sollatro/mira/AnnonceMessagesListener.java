/*
 * Child-event listener for a Realtime Database location whose five callbacks each check only that
 * their argument is not null. A null argument makes Kotlin's runtime check throw a
 * NullPointerException; for any real snapshot or error nothing happens and no state is kept.
 */
package com.sollatro.mira;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import kotlin.jvm.internal.Intrinsics;

/**
 * MessagesAnnonces registers one instance on its annonce reference and removes that same instance
 * in onStop.
 */
public final class AnnonceMessagesListener implements ChildEventListener {

  @Override
  public void onChildRemoved(DataSnapshot snapshot) {
    if (snapshot == null) {
      Intrinsics.checkNotNullParameter(snapshot, "p0");
      throw null;
    }
  }

  @Override
  public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
    if (snapshot == null) {
      Intrinsics.checkNotNullParameter(snapshot, "p0");
      throw null;
    }
  }

  @Override
  public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
    if (snapshot == null) {
      Intrinsics.checkNotNullParameter(snapshot, "p0");
      throw null;
    }
  }

  @Override
  public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
    if (snapshot == null) {
      Intrinsics.checkNotNullParameter(snapshot, "p0");
      throw null;
    }
  }

  @Override
  public void onCancelled(DatabaseError error) {
    if (error == null) {
      Intrinsics.checkNotNullParameter(error, "p0");
      throw null;
    }
  }
}
