package com.sollatro.mira;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each callback only rejects a null first argument and otherwise does nothing. The String
 * arguments are never read.
 */
public final class AnnonceMessagesListener implements ChildEventListener {

  @Override
  public void onChildRemoved(DataSnapshot p0) {
    if (p0 == null) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      throw null;
    }
  }

  @Override
  public void onChildAdded(DataSnapshot p0, String p1) {
    if (p0 == null) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      throw null;
    }
  }

  @Override
  public void onChildMoved(DataSnapshot p0, String p1) {
    if (p0 == null) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      throw null;
    }
  }

  @Override
  public void onChildChanged(DataSnapshot p0, String p1) {
    if (p0 == null) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      throw null;
    }
  }

  @Override
  public void onCancelled(DatabaseError p0) {
    if (p0 == null) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      throw null;
    }
  }
}
